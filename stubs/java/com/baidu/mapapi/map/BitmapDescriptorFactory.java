// Stand-in for Baidu map's BitmapDescriptorFactory: an icon made from a view takes the view's measured size.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new BitmapDescriptor(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
