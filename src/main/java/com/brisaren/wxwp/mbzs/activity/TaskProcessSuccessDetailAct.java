/*
 * Screen titled "查看" with a vertical RecyclerView and a back button. It relies on AbsActivity's
 * getLayoutId, setTitle and initView hooks, with ButterKnife binding the title, list and click
 * handler.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

public class TaskProcessSuccessDetailAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_datalist)
    RecyclerView rvDatalist;

    @Override
    protected void setTitle() {
        tvTitle.setText("查看");
    }

    @Override
    protected void initView() {
        // Vertical and not reversed, so items run top to bottom.
        LinearLayoutManager layoutManagerSuc = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDatalist.setLayoutManager(layoutManagerSuc);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_task_process_success_detail;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Only title_back is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }
}
