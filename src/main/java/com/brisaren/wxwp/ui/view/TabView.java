package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.Item.BottomTabItem;

/**
 * One tab of the bottom bar: icon over label, with the hidden tab_hint dot. The icon and label
 * follow the tab's selected state.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
        View.inflate(context, R.layout.tab_view, this);
    }

    public void initData(BottomTabItem item) {
        ((ImageView) findViewById(R.id.tab_view_icon)).setImageResource(item.imageResId);
        ((TextView) findViewById(R.id.tab_view_label)).setText(item.lableResId);
    }
}
