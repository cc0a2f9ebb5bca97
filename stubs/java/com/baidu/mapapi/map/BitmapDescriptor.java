// Stands in for the Baidu map SDK's BitmapDescriptor: a marker image, kept as the view it was made from (nothing is rendered).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    /** The view the image was made from, or null for a resource image. */
    public View getView() {
        return view;
    }
}
