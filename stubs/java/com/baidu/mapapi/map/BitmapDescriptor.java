// Stands in for the Baidu map SDK's BitmapDescriptor: keeps the resource or the view that the
// image was made from (the stand-in map draws nothing), and the view's measured size.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    int resourceId;
    View view;

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        view = null;
    }
}
