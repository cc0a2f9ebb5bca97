package unnamed;

/**
 * A city shown in the CityPicker: its name, province and city code.
 */
public class CityItem {
    private final String name;
    protected final String province;
    protected final String code;

    public CityItem(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
