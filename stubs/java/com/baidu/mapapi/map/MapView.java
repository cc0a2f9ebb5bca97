// Stands in for the Baidu map SDK's MapView: a plain placeholder area holding one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EFE4);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
