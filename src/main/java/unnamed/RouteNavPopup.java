package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The navigation choice of NavSelectPopup (layout popup_daohang_select) wired to a route from
 * begin to end: 百度地图 or 高德地图 opens that app's route, or a toast if it is not installed.
 * Tapping outside the rows cancels.
 */
public class RouteNavPopup extends NavSelectPopup {
    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";

    private final GeoPoint begin;
    private final GeoPoint end;

    public RouteNavPopup(Context context, GeoPoint begin, GeoPoint end) {
        super(context);
        this.begin = begin;
        this.end = end;
    }

    @Override
    public View onCreateContentView() {
        // The rows of popup_daohang_select carry no ids: child 0 is 百度地图, child 1 高德地图.
        ViewGroup rows = (ViewGroup) super.onCreateContentView();
        rows.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapNavigator.isAppInstalled(getContext(), BAIDU_MAP)) {
                    MapNavigator.openBaiduRoute(getContext(), end.getAddress(), begin.getLatitude(), begin.getLongitude(),
                            end.getLatitude(), end.getLongitude());
                    dismiss();
                } else {
                    AppUtil.showToast("您未安装百度地图");
                }
            }
        });
        rows.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapNavigator.isAppInstalled(getContext(), AMAP)) {
                    MapNavigator.openAmapNavigation(getContext(), end.getAddress(), begin.getLatitude(), begin.getLongitude(),
                            end.getLatitude(), end.getLongitude());
                    dismiss();
                } else {
                    AppUtil.showToast("您未安装高德地图");
                }
            }
        });
        return rows;
    }

    public void show() {
        showPopupWindow();
    }
}
