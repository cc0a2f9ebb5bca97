package unnamed;

/**
 * One of the cities the CityPicker lists.
 */
public class CityInfo extends CityItem {

    public CityInfo(String name, String province, String code) {
        super(name, province, code);
    }
}
