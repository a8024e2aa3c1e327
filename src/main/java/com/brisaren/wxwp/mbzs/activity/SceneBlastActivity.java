/*
 * Shows the detail screen for one on-site blasting task. initView reads the task id from the
 * extras, loads its DetailInfo through DatabaseClient, and takes the upload status and an optional
 * serialized Progress from the intent. showDetailInfo then sets which controls are visible. With a
 * Progress present, the submit, continue, scroll and bottom bar views are hidden and a termination
 * notice is shown, carrying the end time when the Progress's link report has one. Without a
 * Progress, the same controls are hidden and the tip text is left as the layout defines it.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;

/**
 * 现场爆破单详情
 */
public class SceneBlastActivity extends AbsActivity {

    @Bind(R.id.scene_blast_continue)
    TextView continueText;
    @Bind(R.id.scene_blast_listview)
    CursorListView checkListview;
    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    @Bind(R.id.scene_blast_warehouse_name)
    TextView warehouseNameText;
    @Bind(R.id.scene_blast_detonator)
    TextView detonatorText;
    @Bind(R.id.scene_blast_explosive)
    TextView explosiveText;
    @Bind(R.id.scene_blast_receive)
    TextView receiveText;
    private String taskId;
    @Bind(R.id.scene_stop_submit)
    Button stopBtn;
    @Bind(R.id.scene_relative_submit)
    Button sumbitBtn;
    @Bind(R.id.scene_receive_finish_tip)
    TextView finishTipText;
    private DetailInfo detailInfo;
    private Progress progresses;
    private boolean isBlastfinish;
    private int uploadTaskStatus;
    @Bind(R.id.scene_relative_stop)
    RelativeLayout stopRelative;
    @Bind(R.id.scene_relative_bottom)
    RelativeLayout sumbitRelative;

    @Override
    protected void initView() {
        titleText.setText("现场爆破详情");
        backIbt.setVisibility(View.VISIBLE);

        // This assigns the id field, which holds "" until this point. The id is the key passed to
        // the database lookup.
        id = getIntent().getExtras().getString("taskid");
        detailInfo = DatabaseClient.getInstance(this).getDetailInfo(id);
        // The upload status falls back to 0 when the extra is missing.
        uploadTaskStatus = getIntent().getExtras().getInt("uploadTaskStatus", 0);
        // This is null when the intent carries no "progressDetails", and that choice decides which
        // branch showDetailInfo takes.
        progresses = (Progress) getIntent().getSerializableExtra("progressDetails");

        // The numeric id of the loaded record is turned into a string by concatenating it with "".
        taskId = detailInfo.getId() + "";

        showDetailInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private int niDetonator = 0;
    private float flExplosive = 0;

    private void showDetailInfo() {
        if (progresses != null) {//显示详情
            sumbitBtn.setVisibility(View.GONE);
            continueText.setVisibility(View.GONE);
            sceneScroll.setVisibility(View.GONE);
            finishTipText.setVisibility(View.VISIBLE);
            // The end time is used only when both the link report and its end time are non-null.
            // It is parsed as a long millisecond value, so a non-numeric string throws
            // NumberFormatException. It is then formatted with the pattern "yyyy-MM-dd HH:mm:ss".
            if (progresses.getLinkReport() != null && progresses.getLinkReport().getEndTime()!=null) {
                finishTipText.setText("本次任务由于天气等原因终止爆破，终止爆破时间:" + TimeUtils.longToString(Long.parseLong(progresses.getLinkReport().getEndTime()), "yyyy-MM-dd HH:mm:ss"));
            }else {
                finishTipText.setText("本次任务由于天气等原因终止爆破。");
            }
            stopRelative.setVisibility(View.GONE);
            sumbitRelative.setVisibility(View.GONE);

        } else {
            // Without progress details, every action view is hidden the same way, but the finish
            // tip is not made visible.
            sumbitBtn.setVisibility(View.GONE);
            continueText.setVisibility(View.GONE);
            sceneScroll.setVisibility(View.GONE);
            stopRelative.setVisibility(View.GONE);
            sumbitRelative.setVisibility(View.GONE);

        }
    }

    /**
     * Four views send their clicks here, but only the back arrow acts by finishing the screen. The
     * stop, submit and continue clicks fall through to default and do nothing.
     */
    @OnClick({R.id.layout_title_back, R.id.scene_stop_submit, R.id.scene_relative_submit, R.id.scene_blast_continue})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private String id = "", personId = "";
    private int mIndex = 0;
    @Bind(R.id.scene_blast_scroll)
    ScrollView sceneScroll;

    /**
     * Supplies the layout that the base activity inflates and binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_blast;
    }

}
