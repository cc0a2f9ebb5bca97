/*
 * Lazily created singleton that hands out two shared lists of city records, cities and areas,
 * which start empty; the lists are static and returned directly, so every caller reads and fills
 * the same two lists.
 */
package unnamed;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityDataHolder {

    private static volatile CityDataHolder instance;
    private static List<CityInfoBean> cities = new ArrayList<>();
    private static List<CityInfoBean> areas = new ArrayList<>();

    public List<CityInfoBean> getCities() {
        return cities;
    }

    public List<CityInfoBean> getAreas() {
        return areas;
    }

    private CityDataHolder() {
    }

    public static CityDataHolder getInstance() {
        if (instance == null) {
            synchronized (CityDataHolder.class) {
                if (instance == null) {
                    instance = new CityDataHolder();
                }
            }
        }
        return instance;
    }
}
