// Stands in for the Baidu map SDK's BitmapDescriptorFactory (see BitmapDescriptor).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.resourceId = resourceId;
        return descriptor;
    }

    public static BitmapDescriptor fromView(View view) {
        BitmapDescriptor descriptor = new BitmapDescriptor();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        descriptor.view = view;
        return descriptor;
    }
}
