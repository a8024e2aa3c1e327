/*
 * Shows the result of one enterprise self-check task. initView reads the task id from the "taskId"
 * extra and asks CheckResultInterfaceImp for the data. The answer comes back through
 * checkResultInterface: getCheckResultData fills the labels and passes the satisfied and
 * unsatisfied counts to initCircle, which drives the two percentage rings. Tapping the ring area
 * opens the task's list in TaskListDetailActivity.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckResultInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckResultInterfaceImp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckResultModel;
import com.brisaren.wxwp.ui.view.PercentageRing;

/**
 * 企业自查_检查情况
 */

public class SelfCheckResultAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_hd_result_taskName)
    TextView tvHdResultTaskName;
    @Bind(R.id.tv_hd_result_hdtype)
    TextView tvHdResultHdtype;
    @Bind(R.id.tv_hd_check_object_title)
    TextView tvHdCheckObjectTitle;
    @Bind(R.id.tv_hd_check_oject_name)
    TextView tvHdCheckOjectName;
    @Bind(R.id.tv_hd_check_date)
    TextView tvHdCheckDate;
    @Bind(R.id.tv_hd_person)
    TextView tvHdPerson;
    @Bind(R.id.satisfyRing)
    PercentageRing satisfyRing;
    @Bind(R.id.satisfyRing_percent)
    TextView satisfyRingPercent;
    @Bind(R.id.unSatisfyRing)
    PercentageRing unSatisfyRing;
    @Bind(R.id.unSatisfyRing_percent)
    TextView unSatisfyRingPercent;
    @Bind(R.id.tv_hd_check_summary)
    TextView tvHdCheckSummary;
    @Bind(R.id.layout_hd_check_object)
    LinearLayout layoutHdCheckObject;

    /**
     * Performs the request; both results and failures arrive on checkResultInterface.
     */
    private CheckResultInterfaceImp interfaceImp = new CheckResultInterfaceImp();
    /**
     * Sent to the loader as a decimal string and passed on to TaskListDetailActivity.
     */
    private int taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selfcheck_result;
    }

    private void getExtraData() {
        // The field serves as its own default, so a missing extra leaves 0 on the first call.
        taskId = getIntent().getIntExtra("taskId", taskId);
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("企业自查详情");
    }

    @Override
    protected void initView() {
        getExtraData();
        // Must run after getExtraData, otherwise taskId is still 0 when the request is built.
        interfaceImp.setCheckResultData(this, checkResultInterface, taskId + "");
    }

    /**
     * Created together with the activity, so it already exists when initView hands it to the
     * loader.
     */
    CheckResultInterface checkResultInterface = new CheckResultInterface() {
        @Override
        public void getCheckResultData(CheckResultModel.BodyBean taskBean) {
            tvHdResultTaskName.setText(taskBean.getTASK_TITLE());
            // Types 1 (仓库) and 2 (工地) also show the checked object's name and unhide its row. Type
            // 3 only sets the type label, and unknown types change neither label nor row, leaving
            // them as the layout set them.
            switch (taskBean.getTASK_TYPE()) {
                case 1:
                    tvHdResultHdtype.setText("仓库检查");
                    tvHdCheckObjectTitle.setText("检查仓库：");
                    layoutHdCheckObject.setVisibility(View.VISIBLE);
                    tvHdCheckOjectName.setText(taskBean.getENT_NAME());
                    break;
                case 2:
                    tvHdResultHdtype.setText("工地检查");
                    tvHdCheckObjectTitle.setText("检查工地：");
                    layoutHdCheckObject.setVisibility(View.VISIBLE);
                    tvHdCheckOjectName.setText(taskBean.getENT_NAME());
                    break;
                case 3:
                    tvHdResultHdtype.setText("日常检查");
                    break;
                default:
                    break;
            }
            tvHdCheckDate.setText(taskBean.getTASK_START_TIME() + " - " + taskBean.getTASK_END_TIME());
            // LAWER is cast to String, and a null or empty value shows 无. TASK_RESULT below
            // follows the same rule.
            String judge = (String) taskBean.getLAWER();
            String lawer = TextUtils.isEmpty(judge) ? "无" : (String) taskBean.getLAWER();
            tvHdPerson.setText(lawer);
            String taskInfo = TextUtils.isEmpty(taskBean.getTASK_RESULT()) ? "无" : taskBean.getTASK_RESULT();
            tvHdCheckSummary.setText(taskInfo);
            int fulfilnum = taskBean.getFULFILNUM();
            int dissnum = taskBean.getDISSNUM();
            initCircle(fulfilnum, dissnum);
        }

        @Override
        public void getCheckResultImageData(CheckResultModel.BodyBean taskBean) {

        }

        @Override
        public void onError() {
            ToastUtils.show(SelfCheckResultAct.this, "请求发送失败！");
        }
    };

    @OnClick({R.id.title_back, R.id.unSatisfyRing, R.id.satisfyRing, R.id.ll_cicyleLayout})
    public void onViewClicked(View view) {
        // Clicks on the two rings fall into default and do nothing; only back and the ring layout
        // act.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_cicyleLayout:
                TaskListDetailActivity.startTaskListDetailActivity(this, taskId, 1);
                break;
            default:
        }
    }


    /**
     * Converts the two counts into whole percentages of their sum. Example: 3 satisfied and 1
     * unsatisfied give numbers 4.0, so 3/4*100 = 75 and 1/4*100 = 25. numbers is a float, so the
     * division is not integer division. The results are truncated, though, so 1 and 2 give 33 and
     * 66. The zero checks keep a count of 0 at 0% and avoid 0/0 when both counts are 0. The labels
     * show the raw counts, not the percentages.
     */
    public void initCircle(int fulfilnum, int dissnum) {
        float mSatifyNum = 0;
        float mUnmSatifyNum = 0;
        float numbers = fulfilnum + dissnum;

        if (fulfilnum != 0) {
            mSatifyNum = fulfilnum / numbers * 100;
        }
        if (dissnum != 0) {
            mUnmSatifyNum = dissnum / numbers * 100;
        }

        satisfyRing.setTargetPercent((int) mSatifyNum);
        satisfyRingPercent.setText(fulfilnum + "");
        unSatisfyRing.setTargetPercent((int) mUnmSatifyNum);
        unSatisfyRingPercent.setText(dissnum + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy and clears the bound view fields.
        ButterKnife.unbind(this);
    }
}
