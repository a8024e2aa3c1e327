/*
 * Runs the work center screen. It titles the page and shows a report-table entry unless the stored
 * region code is longer than six characters. It places a task video list in the fl_videolist
 * container, and swaps that container's fragment each time a tab is selected. Tab positions 0 to 3
 * load the task, equipment, warehouse and car lists, each as a new fragment instance.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.CarVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.EquipVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.TaskVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.WarehouseVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.push.VideoLoginUtil;

public class VideoCenterListAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tl_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_sponsor_examine;

    private VideoLoginUtil videoLoginUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_center;
    }

    /**
     * Read from the "SessionId" preferences under key "region" each time setTitle runs.
     */
    private String region;
    @Override
    protected void setTitle() {

        tv_title.setText("作业中心");
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_sponsor_examine.setText("任务统计表");
        SharedPreferences shared = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        region = shared.getString("region","");
        // 区域编码超过6位时不显示任务统计表入口
        if(region.length() > 6){
            // For example, a seven-character region code hides the entry, while a six-character
            // one keeps it visible.
            tv_sponsor_examine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {
        // Binding must come before setListener, because setListener calls tabLayout, which stays
        // null until the binder assigns it.
        ButterKnife.bind(this);
        setListener();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The starting list is the same fragment type that tab 0 installs. Later switches go
        // through replace.
        Fragment fragment = new TaskVideoListFrag();
        ft.add(R.id.fl_videolist, fragment);
        ft.commit();
    }

    /**
     * The click listeners are attached by the binder. This switch tells the two views apart by id.
     */
    @OnClick({R.id.title_back, R.id.tv_sponsor_examine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_sponsor_examine:
                startActivity(new Intent(this, ReportFormAct.class));
                break;
        }
    }

    private void setListener() {
        // Each selection builds a new fragment, so the previous list's paging and search state are
        // lost. Positions outside 0 to 3 match no case and change nothing. Selecting the current
        // tab again does nothing, because onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        replace(new TaskVideoListFrag());
                        break;
                    case 1:
                        replace(new EquipVideoListFrag());
                        break;
                    case 2:
                        replace(new WarehouseVideoListFrag());
                        break;
                    case 3:
                        replace(new CarVideoListFrag());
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

    /**
     * 将视频列表区域替换为指定的fragment
     */
    private void replace(Fragment fragment) {
        // replace removes whatever fragments fl_videolist holds and adds the new one. commit
        // schedules the change rather than running it at once.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_videolist, fragment);
        ft.commit();
    }


}
