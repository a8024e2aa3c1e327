/*
 * Shows one of three inspection lists under a tab bar. Whenever the tab changes or the fragment
 * resumes, a fresh list view is swapped into rl_layout. The starting tab comes from the
 * constructor argument item, and curTabPosition tracks the tab last picked so that onResume
 * rebuilds that list. instance points at the most recently created fragment, so other code can
 * call reFreshList, which always reloads the list of tab 0.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.mycheck.view.CheckedView;
import com.brisaren.wxwp.ui.activity.mycheck.view.ConfirmedView;
import com.brisaren.wxwp.ui.activity.mycheck.view.WaitCheckView;

/**
 * This is needed because the fragment has a constructor with an argument. If the system recreates
 * it through the no-argument constructor, item is back to -1.
 */
@SuppressLint("ValidFragment")
public class ReceivingInspectionFragment extends Fragment {
    private static final int PLAN_COUNTERSIGN = 0;
    private static final int PLAN_EXAMINE = 1;
    private static final int PLAN_FINISH = 2;
    public static ReceivingInspectionFragment instance;
    private RelativeLayout rl_layout;
    private TabLayout tab_layout;
    /**
     * Tab index whose list onResume rebuilds: 0, 1 or 2 after a tab is picked, otherwise whatever
     * value item had.
     */
    private int curTabPosition = 0;
    //要选中的标签，-1 表示未指定
    int item = -1;

    public ReceivingInspectionFragment() {
    }

    public ReceivingInspectionFragment(int item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiving_inspection, null);
        initView(view);
        // Set after initView, so code using instance gets a fragment whose rl_layout and
        // tab_layout are already looked up.
        instance = this;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //按当前标签重新加载列表
        switch (curTabPosition) {
            case 0:
                rl_layout.removeAllViews();
                rl_layout.addView(ConfirmedView.showView(getContext()));
                break;
            case 1:
                rl_layout.removeAllViews();
                rl_layout.addView(WaitCheckView.showView(getContext()));
                break;
            case 2:
                rl_layout.removeAllViews();
                rl_layout.addView(CheckedView.showView(getContext()));
                break;
            default:
                break;
        }
    }

    /**
     * Reloads tab 0's list but neither selects tab 0 nor changes curTabPosition, so the tab bar
     * can show another tab while this list is displayed.
     */
    public void reFreshList() {
        rl_layout.removeAllViews();
        rl_layout.addView(ConfirmedView.showView(getContext()));
    }

    private void initView(View view) {
        curTabPosition = item;
        rl_layout = (RelativeLayout) view.findViewById(R.id.check_list_layout);
        tab_layout = (TabLayout) view.findViewById(R.id.docheck_tablayout);
        // The tab is selected before the listener is attached, so the selection does not reach
        // onTabSelected and the list has to be added by hand. getTabAt assumes the layout defines
        // at least three tabs. A value other than -1, 0, 1 or 2 adds no list at all.
        if (item != -1) {
            if (item == 0) {
                rl_layout.removeAllViews();
                tab_layout.getTabAt(0).select();
                rl_layout.addView(ConfirmedView.showView(getContext()));
            }
            if (item == 1) {
                rl_layout.removeAllViews();
                tab_layout.getTabAt(1).select();
                rl_layout.addView(WaitCheckView.showView(getContext()));
            }
            if (item == 2) {
                rl_layout.removeAllViews();
                tab_layout.getTabAt(2).select();
                rl_layout.addView(CheckedView.showView(getContext()));
            }
        } else {
            rl_layout.addView(ConfirmedView.showView(getContext()));
        }
        // Each selection empties rl_layout first, so it holds only one list view at a time;
        // reselecting the current tab does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        curTabPosition = 0;
                        rl_layout.removeAllViews();
                        rl_layout.addView(ConfirmedView.showView(getContext()));
                        break;
                    case 1:
                        curTabPosition = 1;
                        rl_layout.removeAllViews();
                        rl_layout.addView(WaitCheckView.showView(getContext()));
                        break;
                    case 2:
                        curTabPosition = 2;
                        rl_layout.removeAllViews();
                        rl_layout.addView(CheckedView.showView(getContext()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
