/*
 * Lists the checklists (RowsBean) passed in by the caller, lets the user pick them and narrow each
 * one to chosen entries, and reports the result on EventBus. initView registers for events, reads
 * the row position and the list from the intent, and shows either the adapter or the empty-state
 * text. While the screen is open, a CheckStartEvent from the entry screen updates the row at the
 * event's position. On confirm, a CheckCommonEvent goes out with the rows, a summary text and the
 * position; the register in initView is paired with unregister in onDestroy.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.CheckStartEvent;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckInventoryListAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_entry)
    TextView tv_entry;
    @Bind(R.id.btn_start)
    TextView btn_start;
    @Bind(R.id.recycler_check)
    RecyclerView recyclerCheck;

    private CheckInventoryListAdapter adapter;
    /**
     * Position passed by the caller and returned in every CheckCommonEvent; getInt yields 0 when
     * the key is absent.
     */
    private int position = 0;

    @Override
    protected void setTitle() {
        tvTitle.setText("选择检查清单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_inventory_list_act;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // 初始化RecyclerView
        recyclerCheck.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        btn_start.setText("确定");
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("pos");
        List<CheckInventorModel.RowsBean> list = (List<CheckInventorModel.RowsBean>) bundle.getSerializable("list");
        if (list != null && list.size() != 0) {
            tv_entry.setVisibility(View.GONE);
            recyclerCheck.setVisibility(View.VISIBLE);
            adapter = new CheckInventoryListAdapter(getApplicationContext(), this, list);
            recyclerCheck.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            tv_entry.setVisibility(View.VISIBLE);
            recyclerCheck.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(CheckStartEvent event) {
        // Rebuilds the row from the returned entry list: only checked entries whose ROW_ID is not
        // "0" are collected as IDs, and the row is then marked chosen with that ID count.
        CheckInventorModel.RowsBean model = adapter.getDatas().get(event.getPos());
        List<String> list = new ArrayList<>();
        for (CheckEntryModel mode : event.getList()) {
            if (!mode.getROW_ID().equals("0")) {
                if (mode.isCheck()) {
                    list.add(mode.getROW_ID());
                }
            }
        }
        model.setCheckID(list);
        model.setCheckNumber(list.size());
        model.setChecked(true);
        model.setSelest(true);
        model.setModelList(event.getList());
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_start:
                // No list was passed (the adapter is only created for a non-empty list) or it is
                // empty: reply with an empty list, empty text and false.
                if (adapter == null || adapter.getDatas() == null || adapter.getDatas().size() < 1) {
                    EventBus.getDefault().post(new CheckCommonEvent(new ArrayList<>(), "", position, false));
                    finish();
                    return;
                }
                List<CheckInventorModel.RowsBean> datas = adapter.getDatas();
                if (datas.size() > 0) {
                    int listSize = 0;//用于统计多少张检查列表
                    int childSize = 0;//用于统计多少个检查项
                    // Counts rows marked checked and, within them, checked entries other than
                    // ROW_ID "0"; two checked rows with 3 and 2 entries ticked give listSize 2 and
                    // childSize 5.
                    for (CheckInventorModel.RowsBean row : datas) {
                        if (row.isChecked()) {
                            listSize++;
                            List<CheckEntryModel> list = row.getModelList();
                            for (CheckEntryModel model : list) {
                                if (model.isCheck() && !model.getROW_ID().equals("0")) {
                                    childSize++;
                                }
                            }
                        }
                    }
                    // No entries chosen: the caller gets the same empty reply as with no rows.
                    if (childSize == 0) {
                        EventBus.getDefault().post(new CheckCommonEvent(new ArrayList<>(), "", position, false));
                        finish();
                        return;
                    }

                    String str = "已选中" + listSize + "张检查清单，" + childSize + "个检查项";
                    // All rows are posted, chosen or not, so the receiver has to filter by
                    // isChecked.
                    EventBus.getDefault().post(new CheckCommonEvent(datas, str, position, true));

                }
                finish();


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
