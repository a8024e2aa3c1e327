/*
 * Shows one of three inspection-list views under a tab bar, swapping the content of a single
 * container whenever the visible tab changes. Each tab position (0, 1, 2) maps to a view built by
 * a static `showView` factory, and every switch first empties the container so only one view is
 * ever shown. The container is rebuilt in three places: when a tab is selected, in `onResume` for
 * the remembered tab, and through the two public refresh methods. The static `instance` lets other
 * code reach the live fragment to call those refresh methods, so it is set in `onCreateView`
 * before `initView` runs.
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
import com.brisaren.wxwp.ui.activity.mycheck.view.CompletedView;
import com.brisaren.wxwp.ui.activity.mycheck.view.StayInspectionView;
import com.brisaren.wxwp.ui.activity.mycheck.view.StayReplyView;

@SuppressLint("ValidFragment")
public class CheckInspectionFragment extends Fragment {
    private static final int PLAN_REPLY = 0; //计划回复
    private static final int PLAN_EXAMINE = 1; //计划审批
    private static final int PLAN_FINISH = 2; //计划结束
    /**
     * Points at the most recently created fragment. It is cleared when that fragment's view is destroyed.
     */
    public static CheckInspectionFragment instance;

    private RelativeLayout rl_layout;
    private TabLayout tab_layout;

    /**
     * Starting tab position passed to the constructor; -1 means none was given. Any other value
     * must be a valid tab index, because `getTabAt(item).select()` is called on it directly.
     */
    int item = -1;

    public CheckInspectionFragment() {
    }

    public CheckInspectionFragment(int index) {
        item = index;
    }

    /**
     * Remembered so that `onResume` can rebuild the view for whichever tab was last selected.
     */
    private int curTabPosition = 0; //Tab位置信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_inspection, null);
        instance = this;
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Another fragment may have replaced `instance` since this one was created, so only a
        // reference to this fragment is cleared.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after every return to the fragment, including the first one, so the view that
        // `initView` added is removed and rebuilt once more here. Positions outside 0–2 leave the
        // container as it is.
        switch (curTabPosition) {
            case PLAN_REPLY:
                rl_layout.removeAllViews();
                rl_layout.addView(StayReplyView.showView(getContext()));
                break;
            case PLAN_EXAMINE:
                rl_layout.removeAllViews();
                rl_layout.addView(StayInspectionView.showView(getContext()));
                break;
            case PLAN_FINISH:
                rl_layout.removeAllViews();
                rl_layout.addView(CompletedView.showView(getContext()));
                break;
        }
    }

    /**
     * Rebuilds the reply view without changing the selected tab or `curTabPosition`, so it should
     * only be called while tab 0 is showing.
     */
    public void refreshForStayReplyView() {
        rl_layout.removeAllViews();
        rl_layout.addView(StayReplyView.showView(getContext()));
    }

    /**
     * Same as the reply refresh, but for the tab-1 view.
     */
    public void refreshForStayInspectionView() {
        rl_layout.removeAllViews();
        rl_layout.addView(StayInspectionView.showView(getContext()));
    }

    private void initView(View view) {
        // When item is -1, tab 1 is selected below, so curTabPosition is set to match it.
        curTabPosition = item == -1 ? PLAN_EXAMINE : item;
        rl_layout = (RelativeLayout) view.findViewById(R.id.check_list_layout);
        tab_layout = (TabLayout) view.findViewById(R.id.docheck_tablayout);

        if (item != -1) {
            rl_layout.removeAllViews();
            // The tab is selected before the listener is attached further down, so no callback
            // fires here and the matching view has to be added by hand below.
            tab_layout.getTabAt(item).select();
            if(item == PLAN_REPLY){
                rl_layout.addView(StayReplyView.showView(getContext()));
            }
            if(item == PLAN_EXAMINE){
                rl_layout.addView(StayInspectionView.showView(getContext()));
            }
            if(item == PLAN_FINISH){
                rl_layout.addView(CompletedView.showView(getContext()));
            }

        }else {
            tab_layout.getTabAt(PLAN_EXAMINE).select();
            rl_layout.addView(StayInspectionView.showView(getContext()));
        }

        // Attached only after the initial selection, so later user taps are the only events that
        // reach it.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // There is no default case, so a position outside 0–2 changes neither
                // `curTabPosition` nor the container.
                switch (tab.getPosition()) {
                    case PLAN_REPLY:
                        curTabPosition = PLAN_REPLY;
                        rl_layout.removeAllViews();
                        rl_layout.addView(StayReplyView.showView(getContext()));
                        break;
                    case PLAN_EXAMINE:
                        curTabPosition = PLAN_EXAMINE;
                        rl_layout.removeAllViews();
                        rl_layout.addView(StayInspectionView.showView(getContext()));
                        break;
                    case PLAN_FINISH:
                        curTabPosition = PLAN_FINISH;
                        rl_layout.removeAllViews();
                        rl_layout.addView(CompletedView.showView(getContext()));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not refresh the
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
