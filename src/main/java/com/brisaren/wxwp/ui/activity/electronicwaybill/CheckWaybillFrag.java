/*
 * Shows one row per EnterInfo of a CheckNowModel and asks CheckCommonInterfaceImp for the
 * available checklists. The result comes back through getCommonInventorList and is shared by every
 * row. Checklist choices arrive as EventBus events, which update one row's summary text. When
 * checked sub-items exist, the event handler sends them through newInventorList, and the matching
 * callback stores the returned list on that row. EventBus registration in initView must be paired
 * with the unregistration in onDestroyView.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckCommonEvent;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckCommonInterface;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckCommonInterfaceImp;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initView reads model. The one-argument constructor sets it and keeps it in the arguments, from
 * which a fragment that the system recreates through the no-argument constructor takes it.
 */
@SuppressLint("ValidFragment")
public class CheckWaybillFrag extends AbsFragment implements CheckCommonInterface {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private CheckNowModel model;
    private CheckWaybillAdapter commonAdapter;
    private CheckCommonInterfaceImp interfaceImp;

    public CheckWaybillFrag(CheckNowModel model) {
        this.model = model;
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        setArguments(bundle);
    }

    public CheckWaybillFrag() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.check_type_frag;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (model == null) {
            model = (CheckNowModel) getArguments().getSerializable("model");
        }
        List<EnterInfo> enterInfoList = model.getEnterInfoList();
        commonAdapter = new CheckWaybillAdapter(getActivity(), model.getType(), model.getCheckType(), getContext(), enterInfoList);
        recyclerView.setAdapter(commonAdapter);
        interfaceImp = new CheckCommonInterfaceImp(getActivity(), getContext(), this);
        // The ids are sent as strings, so a checkType of 3 becomes "3". The answer arrives at
        // getCommonInventorList.
        interfaceImp.getListData(model.getCheckType() + "", model.getDangerType() + "", model.getWarehouseCategory());
    }

    /**
     * 显示获取到的检查清单，只有一张检查单时默认选中
     */
    private void showCheckList(List<CheckInventorModel.RowsBean> list) {
        for (EnterInfo enterInfo : commonAdapter.getDatas()) {
            // The count leaves out the first model entry, so a checklist with 6 entries reads as 5
            // check items. An empty list still replaces each row's list but leaves the inventor
            // text unchanged.
            if (list.size() == 1) {
                //只有一张检查单时直接勾中  并显示名称跟检查项数目
                list.get(0).setChecked(true);
                enterInfo.setInventor("已选中1张检查清单，" + (list.get(0).getModelList().size() - 1) + "个检查项");
            }
            //所有条目共用同一个检查清单列表
            enterInfo.setList(list);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 检查清单回调
     */
    @Subscribe
    public void onEvent(CheckCommonEvent event) {
        List<CheckInventorModel.RowsBean> list = event.getList();
        // The event's pos must be a valid index into the adapter data, or get throws.
        EnterInfo enterInfo = commonAdapter.getDatas().get(event.getPos());

        //判断是否有选中的检查单
        boolean isCheck = false;
        for (CheckInventorModel.RowsBean rowsBeans : list) {
            if (rowsBeans.isChecked()) {
                isCheck = true;
                break;
            }
        }
        // Clearing the inventor to "" makes the adapter show the grey placeholder for the row.
        if (isCheck) {
            enterInfo.setInventor(event.getCheck_number());
        } else {
            enterInfo.setInventor("");
        }
        // When getIsCheck is false, only the summary changes. The event's list is not stored on
        // the row.
        if (!event.getIsCheck()) {
            commonAdapter.notifyItemChanged(event.getPos());
            return;
        }

        //收集各检查单中选中的检查子项
        Map<String, String> postMap = new HashMap<>();
        // Example: if a checklist's entries have ROW_IDs a, b and c and only b and c are checked,
        // the value is "b,c". A checklist with nothing checked still adds "". Keys are tplId
        // strings, so a duplicate tplId overwrites the earlier one. get(0) requires every
        // modelList to be non-empty.
        for (CheckInventorModel.RowsBean rowsBean : list) {
            List<CheckEntryModel> modelList = rowsBean.getModelList();
            //第一项已选中时跳过该检查单
            if (modelList.get(0).isCheck()) {
                continue;
            }

            String arr = "";
            for (CheckEntryModel listBean : modelList) {
                if (listBean.isCheck()) {
                    if (TextUtils.isEmpty(arr)) {
                        arr = listBean.getROW_ID();
                    } else {
                        arr = arr + "," + listBean.getROW_ID();
                    }
                }
            }
            postMap.put(rowsBean.getTplId() + "", arr);
        }
        if (postMap.size() == 0) {
            //没有需要提交的子项
            enterInfo.setList(list);
            commonAdapter.notifyItemChanged(event.getPos());
            return;
        }
        String values = JsonUtils.toJson(postMap);
        // The map is sent as JSON. The reply comes back through newInventorList below, which
        // stores the list on this EnterInfo and redraws the row.
        interfaceImp.newInventorList(list, values, enterInfo, event.getPos());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void getCommonInventorList(List<CheckInventorModel.RowsBean> list) {
        // This is the callback for the getListData request made in initView.
        showCheckList(list);
    }

    @Override
    public void newInventorList(EnterInfo infos, List<CheckInventorModel.RowsBean> list, int position) {
        infos.setList(list);
        commonAdapter.notifyItemChanged(position);
    }
}
