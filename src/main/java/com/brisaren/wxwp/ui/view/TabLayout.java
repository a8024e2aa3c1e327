/*
 * Lays out a horizontal bar of equally wide tab views, one per BottomTabItem, on a dark
 * background, and tracks which one is selected. initData must run before the index methods,
 * because it adds the children and sets tabCount, which those methods check against. Each child
 * carries its item as its tag, so a click hands that item back to the OnTabClickListener.
 * setCurrentTab moves the selected state from one child to another, while showHint and hideHint
 * toggle a hint image inside a chosen child.
 */
package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.Item.BottomTabItem;

import java.util.ArrayList;

public class TabLayout extends LinearLayout implements View.OnClickListener {
    private int tabCount;
    private ArrayList<BottomTabItem> tabs;
    private OnTabClickListener listener;
    private View selectView;

    public TabLayout(Context context) {
        super(context);
        initView();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFF111111);
    }

    public void initData(ArrayList<BottomTabItem> tabs, OnTabClickListener listener) {
        tabCount = tabs.size();
        this.tabs = tabs;
        this.listener = listener;
        // Width 0 with weight 1 makes the tabs share the bar's width equally; this single params
        // object is passed to every child.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        if (tabs == null || tabs.size() <= 0)
            throw new IllegalArgumentException("tabs can not be empty");

        // Children are added in list order, so child index i corresponds to tabs.get(i) for the
        // index methods below.
        for (int i = 0; i < tabs.size(); i++) {
            TabView tabView = new TabView(getContext());
            tabView.setTag(tabs.get(i));
            tabView.initData(tabs.get(i));
            tabView.setOnClickListener(this);
            addView(tabView, params);
        }
    }

    /**
     * @param index the position of tabview to select
     */
    public void setCurrentTab(int index) {
        // Out-of-range indexes are ignored. Reselecting the current child does nothing; otherwise
        // the new child is selected before the old one is cleared, and selectView remembers it for
        // the next call.
        if (index < tabCount && index >= 0) {
            View tabV = getChildAt(index);
            if (selectView != tabV) {
                tabV.setSelected(true);
                if (selectView != null)
                    selectView.setSelected(false);
                selectView = tabV;
            }
        }
    }

    /**
     * @param index the position of tabview
     */
    public void showHint(int index) {
        if (index < tabCount && index >= 0) {
            View tabV = getChildAt(index);
            // The hint is looked up inside the chosen child, so each TabView's content must
            // contain a view with id tab_hint.
            ImageView hint = (ImageView) tabV.findViewById(R.id.tab_hint);
            hint.setVisibility(VISIBLE);
        }
    }

    /**
     * @param index the position of tabview
     */
    public void hideHint(int index) {
        if (index < tabCount && index >= 0) {
            View tabV = getChildAt(index);
            ImageView hint = (ImageView) tabV.findViewById(R.id.tab_hint);
            hint.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the item set in initData, so the listener gets that same BottomTabItem; a
        // click does not change the selection, so the caller must call setCurrentTab itself.
        BottomTabItem tabItem = (BottomTabItem) v.getTag();
        listener.onTabClick(tabItem);
    }

    public interface OnTabClickListener {
        void onTabClick(BottomTabItem tab);
    }
}
