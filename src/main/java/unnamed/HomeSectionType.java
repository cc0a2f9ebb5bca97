/*
 * Declaration order fixes each viewType number, so inserting or reordering constants renumbers
 * them.
 */
package unnamed;

/**
 * 首页各区块的类型，HomeAdapter用ordinal()作为条目的viewType
 */
public enum HomeSectionType {
    BANNER_TYPE,
    CLASSIFICATION_TYPE,
    CAR_MENU_ONE,
    SECOND_KILL,
    CAR_MENU_TWO,
    BAO_XIAN,
    CAR_MENU_THREE
}
