package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.widget.WordsNavigation;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen city choice: the located city first, then the given cities grouped under their
 * pinyin initial (SortListAdapter) with a letter index (WordsNavigation). A tap reports the city
 * to the listener and closes the picker.
 */
public class CityPicker {
    /**
     * First GB2312 code of each initial (啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝),
     * then the end of the pinyin-ordered level-1 characters.
     */
    private static final int[] INITIAL_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private FragmentManager fragmentManager;
    private boolean canLocate;
    private List<CityInfo> cityList;
    private CityPickListener listener;
    private LocationInfo locationInfo;
    private PickerDialog dialog;

    public static CityPicker newBuilder() {
        return new CityPicker();
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * With true the picker asks the listener to locate (onLocate) while it has no located city.
     */
    public CityPicker setCanLocate(boolean canLocate) {
        this.canLocate = canLocate;
        return this;
    }

    public CityPicker setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
        return this;
    }

    public CityPicker setListener(CityPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Kept for later shows, and shown at once if the picker is open.
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        if (dialog != null) {
            dialog.showLocation();
        }
    }

    public void show() {
        dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(fragmentManager, "CityPicker");
    }

    private void select(int position, CityItem city) {
        listener.onCitySelected(position, city);
        dialog.dismiss();
    }

    /**
     * Upper-case initial of the name: a Latin first letter as it is, a Chinese one by its place in
     * GB2312's pinyin-ordered level 1 (北京 gives "B"); anything else gives "#".
     */
    private static String initialOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
            for (int i = 0; i < INITIALS.length(); i++) {
                if (code >= INITIAL_CODES[i] && code < INITIAL_CODES[i + 1]) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return "#";
    }

    public static class PickerDialog extends DialogFragment {
        private CityPicker picker;
        private TextView locatedView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A non-floating theme makes the dialog fill the screen.
            setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_city_picker, container, false);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            view.findViewById(R.id.ll_located).setVisibility(picker.canLocate || picker.locationInfo != null ? View.VISIBLE : View.GONE);
            locatedView = view.findViewById(R.id.tv_located_city);
            // Tapping the located city picks it; while there is none it asks to locate again.
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker.locationInfo != null) {
                        picker.select(0, picker.locationInfo);
                    } else if (picker.canLocate) {
                        picker.listener.onLocate();
                    }
                }
            });
            showLocation();
            if (picker.locationInfo == null && picker.canLocate) {
                picker.listener.onLocate();
            }

            final List<SortModel> models = new ArrayList<>();
            final Map<SortModel, CityInfo> cities = new HashMap<>();
            for (CityInfo city : picker.cityList) {
                SortModel model = new SortModel();
                model.setName(city.getName());
                model.setSortLetters(initialOf(city.getName()));
                models.add(model);
                cities.put(model, city);
            }
            Collections.sort(models, new SortModelComparator());

            final ListView listView = view.findViewById(R.id.lv_city);
            listView.setAdapter(new SortListAdapter(getContext(), models));
            // The located city is position 0, so the listed cities count from 1.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    picker.select(position + 1, cities.get(models.get(position)));
                }
            });

            final WordsNavigation wordsNavigation = view.findViewById(R.id.words_nav_view);
            wordsNavigation.setOnWordsChangeListener(new WordsNavigation.OnWordsChangeListener() {
                @Override
                public void onWordChanged(String word) {
                    for (int i = 0; i < models.size(); i++) {
                        if (word.equals(models.get(i).getSortLetters())) {
                            listView.setSelection(i);
                            return;
                        }
                    }
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0) {
                        wordsNavigation.setTouchIndex(models.get(firstVisibleItem).getSortLetters());
                    }
                }
            });
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            locatedView = null;
        }

        private void showLocation() {
            if (locatedView != null) {
                locatedView.setText(picker.locationInfo != null ? picker.locationInfo.getName() : "定位中...");
            }
        }
    }
}
