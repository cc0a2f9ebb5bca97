// Stands in for the Baidu map SDK's BitmapDescriptor: a marker image, kept as its resource or view (nothing is rendered).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable resource, or 0 for a view image. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view the image was made from, or null for a resource image. */
    public View getView() {
        return view;
    }
}
