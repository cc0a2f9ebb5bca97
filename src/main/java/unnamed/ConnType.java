/*
 * Maps integer codes to connection kinds; fromValue scans values() one by one.
 */
package unnamed;

/**
 * 连接类型，未知的值按DEFAULT处理
 */
public enum ConnType {
    DEFAULT(0);

    private final int value;

    ConnType(int value) {
        this.value = value;
    }

    public static ConnType fromValue(int value) {
        for (ConnType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any unmatched code, such as 7, falls back here.
        return DEFAULT;
    }
}
