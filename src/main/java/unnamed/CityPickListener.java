package unnamed;

/**
 * Events of the CityPicker.
 */
public interface CityPickListener {

    /**
     * A city was tapped: position 0 is the located city, the listed cities follow from 1.
     */
    void onCitySelected(int position, CityItem city);

    /**
     * The picker needs the located city; answer with CityPicker.setLocationInfo.
     */
    void onLocate();
}
