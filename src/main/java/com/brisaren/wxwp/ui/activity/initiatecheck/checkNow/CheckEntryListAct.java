/*
 * Shows a checklist's entries so the user can tick them, then reports the choice back to the
 * inventory screen. initView reads the entry list and the row position from the launching intent
 * and hands the list to a CheckEntryAdapter. The item-click listener toggles entries and keeps
 * item 0, which acts as select-all, in step with the rest. On confirm, if any model in the list is
 * checked, a CheckStartEvent carrying the whole list and the position is posted on the default
 * EventBus before the screen closes.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.CheckEntryAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择检查项
public class CheckEntryListAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.recycler_check)
    RecyclerView recyclerCheck;
    @Bind(R.id.btn_start)
    TextView btn_start;

    private CheckEntryAdapter adapter;
    /**
     * Row position of this list in the calling screen; it is sent back unchanged in
     * CheckStartEvent so the receiver updates the right row.
     */
    private int pos;

    @Override
    protected void setTitle() {
        tvTitle.setText("选择检查项");
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // 绑定视图
        ButterKnife.bind(this);
        btn_start.setText("确定");
        // 初始化RecyclerView

        recyclerCheck.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        List<CheckEntryModel> aList = (List<CheckEntryModel>) bundle.get("list");
        pos = bundle.getInt("pos", 0);
        // Item 0 is the select-all row, so the count leaves it out: a list of 6 models reports 5
        // entries.
        tv_number.setText("该清单共计 " + (aList.size() - 1) + " 个检查项");
        getEntryModel(aList);
    }

    @OnClick({R.id.title_back, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_start:
                // The event carries the adapter's own list with its check flags, so the receiver
                // sees the objects the user toggled; with nothing checked the screen just closes
                // without posting.
                List<CheckEntryModel> list = adapter.getDatas();
                for (CheckEntryModel datas : list) {
                    if (datas.isCheck()) {
                        //发送数据
                        EventBus.getDefault().post(new CheckStartEvent(list, pos));
                        finish();
                        return;
                    }
                }

                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_entry_list_act;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void getEntryModel(List<CheckEntryModel> list) {
        adapter = new CheckEntryAdapter(getApplicationContext(), list);
        recyclerCheck.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CheckEntryModel model = adapter.getDatas().get(position);
                //第一个是全选按钮
                if (position != 0) {
                    // For an entry, flip it, then recompute select-all as true only if every entry
                    // from index 1 on is checked; the loop stops at the first unchecked one.
                    // Example: entries [on, off, on] give select-all false and a count of 2.
                    model.setCheck(!model.isCheck());
                    adapter.notifyItemChanged(position);
                    // 查询全选按钮状态
                    boolean isALL = false;
                    // If the list holds only item 0, this loop never runs and select-all is set to
                    // false.
                    for (int v = 1; v < adapter.getDatas().size(); v++) {
                        if (adapter.getDatas().get(v).isCheck()) {
                            isALL = true;
                        } else {
                            isALL = false;
                            break;
                        }
                    }
                    adapter.getDatas().get(0).setCheck(isALL);
                    //查询全部选中数量
                    int size = 0;
                    for (int k = 1; k < adapter.getDatas().size(); k++) {
                        if (adapter.getDatas().get(k).isCheck()) {
                            size++;
                        }
                    }

                    //将当前全选数量赋值
                    adapter.setSelectNum(size);
                    adapter.notifyItemChanged(0);
                } else {
                    // Tapping select-all sets every model, item 0 included, to the opposite of
                    // item 0's current state, then recounts from index 1; with 4 entries, turning
                    // it on gives a count of 4.
                    boolean isChecked = !model.isCheck();
                    for (CheckEntryModel data1 : adapter.getDatas()) {
                        data1.setCheck(isChecked);

                    }
                    //查询全部选中数量

                    int size = 0;

                    for (int k = 1; k < adapter.getDatas().size(); k++) {
                        if (adapter.getDatas().get(k).isCheck()) {
                            size++;
                        }
                    }
                    //将当前全选数量赋值
                    adapter.setSelectNum(size);
                    // Every row changed, so the whole list is refreshed instead of single items.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


}
