/*
 * Shows the enterprise entries of a CheckNowModel in a RecyclerView with the checklists that apply
 * to them, and keeps each row's checklist choice up to date. initView reads the model, merges all
 * entries into one row for type 2, sets the adapter and asks CheckCommonInterfaceImp to load the
 * checklists. They come back through getCommonInventorList into showCheckList. Selection changes
 * arrive as CheckCommonEvent on EventBus. A partial item selection makes the helper request
 * checklist copies, and newInventorList stores the result in the row. EventBus registration lasts
 * from initView to onDestroyView.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint is suppressed for the non-default constructor. When the system recreates the fragment
 * through the no-argument constructor, initView takes model from the arguments.
 */
@SuppressLint("ValidFragment")
public class CheckCommonFrag extends AbsFragment implements CheckCommonInterface {

    /**
     * Comes from the constructor or, after recreation, from the "model" argument; initView needs
     * it non-null before it reads the entry list.
     */
    private CheckNowModel model;
    private CheckCommonAdapter commonAdapter;
    private CheckCommonInterfaceImp interfaceImp;


    /**
     * 解决NoSuchMethodException:***.<init> []问题
     */
    public CheckCommonFrag(){

    }
    /**
     * Stores the model both in the field and in the arguments bundle under "model", so the same
     * data is still there when the system recreates the fragment through the empty constructor.
     */
    public CheckCommonFrag(CheckNowModel model) {
        this.model = model;
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        setArguments(bundle);
    }

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so onEvent receives CheckCommonEvent posts
        // only while the view exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (model == null) {
            model = (CheckNowModel) getArguments().getSerializable("model");
        }
        List<EnterInfo> enterInfoList = model.getEnterInfoList();

        //多种类型
        if (model.getType() == 2) {
            // For type 2, every entry is folded into the first one. Display names are joined with
            // commas, using the title name for danger types 31 and 32 and the enterprise name
            // otherwise, while raw names and ids are kept as lists. Example: entries A and B give
            // "A,B".
            String departmentName = "";
            List<String> enterpriseNames = new ArrayList<>();
            List<String> enterpriseIds = new ArrayList<>();
            String warehouseIds = null;
            String gdIds = null;
            for (EnterInfo enterInfo : enterInfoList) {
                String name;
                if (enterInfo.getDangerType() == 31 || enterInfo.getDangerType() == 32) {
                    name = enterInfo.getTitleName();
                } else {
                    name = enterInfo.getEnterpriseName();
                }
                if (TextUtils.isEmpty(departmentName)) departmentName = name;
                else departmentName = departmentName + "," + name;
                enterpriseNames.add(enterInfo.getEnterpriseName());
                enterpriseIds.add(enterInfo.getEnterpriseId() + "");
                // Warehouse and site ids are joined with commas like the names, and taken by the task's index.
                warehouseIds = warehouseIds == null ? enterInfo.getWarehouseId() : warehouseIds + "," + enterInfo.getWarehouseId();
                gdIds = gdIds == null ? enterInfo.getGdId() : gdIds + "," + enterInfo.getGdId();
            }
            // The first entry takes all merged values and an empty checklist list, which
            // showCheckList fills later.
            EnterInfo enterInfo = enterInfoList.get(0);
            enterInfo.setEnterpriseName(departmentName);
            enterInfo.setEnterpriseIds(enterpriseIds);
            enterInfo.setEnterpriseNames(enterpriseNames);
            enterInfo.setWarehouseId(warehouseIds);
            enterInfo.setGdId(gdIds);
            enterInfo.setList(new ArrayList<CheckInventorModel.RowsBean>());
            //删除多余数据
            int size = enterInfoList.size();
            // Removing from the end down to index 1 leaves only the merged entry, so the adapter
            // shows a single row for all enterprises.
            for (int i = size - 1; i >= 1; i--) {
                enterInfoList.remove(enterInfoList.get(i));
            }
            commonAdapter = new CheckCommonAdapter(getActivity(), model.getType(), model.getCheckType(),getContext(), enterInfoList);

        }
        //一种类型
        else commonAdapter = new CheckCommonAdapter(getActivity(), model.getType(), model.getCheckType(),getContext(), enterInfoList);
        recyclerView.setAdapter(commonAdapter);
        interfaceImp = new CheckCommonInterfaceImp(getActivity(), getContext(), this);
        // Loads the checklists and their items; the result comes back through
        // getCommonInventorList.
        interfaceImp.getListData(model.getCheckType() + "", model.getDangerType() + "", model.getWarehouseCategory());
    }


    /**
     * 初始化检查清单
     *
     * @param list 返回的所有检查清单数据
     */
    private void showCheckList(List<CheckInventorModel.RowsBean> list) {
        // Every row gets the same checklist list. With exactly one checklist it is preselected;
        // its model list starts with a title entry, so 6 entries give a text with 5 check items.
        List<EnterInfo> enterInfos = commonAdapter.getDatas();
        for (EnterInfo enterInfo : enterInfos) {
            if (list.size() == 1) {
                list.get(0).setChecked(true);
                enterInfo.setInventor("已选中1张检查清单，" + (list.get(0).getModelList().size() - 1) + "个检查项");
            }
            enterInfo.setList(list);
        }
        commonAdapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * 检查清单选择变化后更新条目，需要抽选时请求生成新清单
     *
     * @param event 当前检查清单选中数据
     */
    @Subscribe
    public void onEvent(CheckCommonEvent event) {
        final List<CheckInventorModel.RowsBean> list = event.getList();
        final EnterInfo enterInfo = commonAdapter.getDatas().get(event.getPos());
        // isChecked is true when at least one checklist in the event is selected; it decides
        // between storing the event's summary text and an empty text.
        boolean isChecked = false;
        for (CheckInventorModel.RowsBean bean : list) {
            if (bean.isChecked()) {
                isChecked = true;
                break;
            }
        }

        //检查清单
        if (isChecked) enterInfo.setInventor(event.getCheck_number());
        //无检查清单
        else enterInfo.setInventor("");


        // Without the event's check flag, only the summary text changes and no checklist copy is
        // requested.
        if (!event.getIsCheck()) {
            commonAdapter.notifyItemChanged(event.getPos());
            return;
        }

        //遍历信息，获取数据
        Map<String, String> maps = new HashMap<>();
        // Index 0 of each model list is the title entry. When it is unchecked, only part of the
        // items is chosen, and their ROW_IDs are joined under the tplId. Example: tplId 7 with
        // items a and b picked maps 7 to "a,b".
        for (CheckInventorModel.RowsBean bean : list) {
            final List<CheckEntryModel> modelList = bean.getModelList();
            if (!modelList.get(0).isCheck()) {
                String selValueList = "";
                for (CheckEntryModel checkEntryModel : modelList) {
                    if (checkEntryModel.isCheck()) {
                        if (TextUtils.isEmpty(selValueList)) selValueList = checkEntryModel.getROW_ID();
                        else selValueList = selValueList + "," + checkEntryModel.getROW_ID();
                    }
                }
                maps.put(bean.getTplId() + "", selValueList);
            }
        }
        // With no partial selection, the list is stored as it is. Otherwise the server makes
        // copies from the JSON map, and the row is refreshed later in newInventorList.
        if (maps.size() == 0) {
            enterInfo.setList(list);
            commonAdapter.notifyItemChanged(event.getPos());
        } else {

            //将请求的data转为字符串数据
            String json = JsonUtils.toJson(maps);
            interfaceImp.newInventorList(list, json, enterInfo, event.getPos());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_type_frag;
    }

    //返回自定义数据接口
    @Override
    public void getCommonInventorList(List<CheckInventorModel.RowsBean> list) {
        showCheckList(list);
    }

    //生成清单网络请求
    @Override
    public void newInventorList(EnterInfo enterInfo, List<CheckInventorModel.RowsBean> list,int pos) {
        // Called after the helper has set the relevance fields on the checklists; pos is the
        // adapter row the event came from.
        enterInfo.setList(list);
        commonAdapter.notifyItemChanged(pos);
    }
}
