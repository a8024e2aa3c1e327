/*
 * Shows the items of one inspection task, loaded for the task id passed in the Intent. initView
 * binds views, adds the step bar and sets up the list, then calls interfaceImp.getData with this
 * activity as both context and callback. getCheckListData fills the count line and
 * getCheckTaskData fills the list. A soft-keyboard listener and keyboardHandler hide the commit
 * button while the keyboard is up. onDestroy cancels any pending post before unbind clears the
 * views it touches.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckWriteAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckWriteInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckWriteInterfaceImp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckWriteaModel;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.SoftKeyBoardListener;

import java.util.List;

public class CheckWriteAct extends AbsActivity implements CheckWriteInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_check)
    LRecyclerView recyclerCheck;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.tv_check_name)
    TextView tvCheckName;
    @Bind(R.id.tv_check_number)
    TextView tvCheckNumber;
    @Bind(R.id.btn_check_commit)
    TextView check_commit;

    private CheckWriteInterfaceImp interfaceImp = new CheckWriteInterfaceImp();
    /**
     * Holds the delayed re-show of the commit button so it can be cancelled when the keyboard
     * reappears or the activity is destroyed.
     */
    private final Handler keyboardHandler = new Handler();

    @Override
    protected void setTitle() {
        tvTitle.setText("填写检查");
    }

    @Override
    protected void initView() {
        // Views must be bound before the following lines use frameLayout, recyclerCheck and the
        // text views.
        ButterKnife.bind(this);
        frameLayout.addView(CheckSelectBar.initView(getApplicationContext(), 3, "选择企业", "创建任务", "检查任务"));

        recyclerCheck.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Pull-to-refresh is off; the list is filled from the request made below.
        recyclerCheck.setPullRefreshEnabled(false);

        //接收传值
        Intent intent = getIntent();
        // A missing TaskId gives 0, which is still requested; id + "" turns, for example, 42 into
        // "42" for getData.
        int id = intent.getIntExtra("TaskId", 0);
        String PlanName = intent.getStringExtra("PlanName");
        tvCheckName.setText(PlanName);

        //请求接口
        interfaceImp.getData(this, id + "", CheckWriteAct.this);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Drops a pending re-show, so a keyboard reopened within 500 ms does not bring the
                // button back while it is up.
                keyboardHandler.removeCallbacksAndMessages(null);
                check_commit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Waits 500 ms before showing the button again; keyBoardShow cancels this wait if
                // the keyboard returns first.
                keyboardHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        check_commit.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.btn_check_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_write_act;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending re-show, which would otherwise run after unbind has set check_commit
        // to null.
        keyboardHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void getCheckListData(CheckWriteaModel.TaskBean data) {
        // ALLNUM is placed inside the sentence, so a value of 12 gives 本次检查共计 12 项.
        tvCheckNumber.setText("本次检查共计 " + data.getALLNUM() + " 项");
    }

    @Override
    public void getCheckTaskData(List<CheckWriteaModel.ListBean> data) {
        // Each call builds a fresh adapter, wrapper and footer, so a repeated callback replaces
        // the list instead of appending to it.
        CheckWriteAdapter adapter = new CheckWriteAdapter(getApplicationContext(), this, data);
        LRecyclerViewAdapter adapters = new LRecyclerViewAdapter(adapter);
        recyclerCheck.setAdapter(adapters);

        // Inflated with a null parent, so layout params on the footer's root element are not
        // applied.
        View footView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.check_write_foot, null);

        adapters.addFooterView(footView);
        adapter.notifyDataSetChanged();

    }
}
