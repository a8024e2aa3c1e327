/*
 * Hosts two tabs in fl_layout, swapping between TodayBurstingFragment and DistrictProjectFragment.
 * curSelect records which tab is shown, so a tap on the current tab does nothing. As a
 * Notification, it lets fragments write counts into the tab labels. initView adds the list
 * fragment only when none was restored.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

public class TodayBustingAct extends AbsActivity implements Notification {
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;

    @Bind(R.id.tv_today_bursting)
    TextView tv_today_bursting;
    @Bind(R.id.tv_district_project)
    TextView tv_district_project;
    /**
     * Holds 1 or 2, set in initView and onClick.
     */
    private int curSelect;

    @Override
    protected void setTitle() {
        tv_title.setText("爆破工程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_todaybursting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the previous
        // fragment. Adding another one would stack two in the container.
        android.support.v4.app.Fragment restored = fm.findFragmentById(R.id.fl_layout);
        if (restored == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_layout, new TodayBurstingFragment());
            transaction.commit();
        }
        // Matches the fragment shown, so a click on that tab is ignored.
        curSelect = restored instanceof DistrictProjectFragment ? 2 : 1;
        // Only the district case restyles the tabs here; for tab 1 the layout's own styling is
        // left as it is.
        if (curSelect == 2) {
            tv_today_bursting.setBackgroundResource(R.color.white);
            tv_today_bursting.setTextColor(getResources().getColor(R.color.common_color));
            tv_district_project.setBackgroundResource(R.color.common_color);
            tv_district_project.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 0 两个按钮的初始状态，1 今日爆破，2 辖区工程
    @OnClick({R.id.title_back, R.id.tv_today_bursting, R.id.tv_district_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_today_bursting:
                // Returning early avoids replacing the fragment, which would discard its list and
                // load again from page 1.
                if (curSelect == 1) return;
                tv_district_project.setBackgroundResource(R.color.white);
                tv_district_project.setTextColor(getResources().getColor(R.color.common_color));

                tv_today_bursting.setBackgroundResource(R.color.common_color);
                tv_today_bursting.setTextColor(getResources().getColor(R.color.white));

                // replace discards the current fragment; the new fragment starts its own load.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_layout, new TodayBurstingFragment())
                        .commit();
                curSelect=1;
                break;
            case R.id.tv_district_project:
                if (curSelect == 2) return;
                tv_today_bursting.setBackgroundResource(R.color.white);
                tv_today_bursting.setTextColor(getResources().getColor(R.color.common_color));

                tv_district_project.setBackgroundResource(R.color.common_color);
                tv_district_project.setTextColor(getResources().getColor(R.color.white));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_layout, new DistrictProjectFragment())
                        .commit();
                curSelect=2;
                break;
        }
    }


    @Override
    public void setTotal(int count) {
        // TodayBurstingFragment calls this on each successful reply with the task total.
        tv_today_bursting.setText("在爆作业" + "(" + count + ")");
    }

    @Override
    public void setProjectToal(int count) {
        // The count is written into the district tab label.
        tv_district_project.setText("辖区工程" + " 在建" + "(" + count + ")");
    }
}
