package unnamed;

/**
 * The located city, shown first in the CityPicker.
 */
public class LocationInfo extends CityItem {

    public LocationInfo(String name, String province, String code) {
        super(name, province, code);
    }
}
