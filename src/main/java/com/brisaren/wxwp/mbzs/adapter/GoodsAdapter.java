/*
 * Lists goods, each as a numbered row with a name field and a nested list of its standards.
 * getView reuses a ButterKnife-bound ViewHolder, then builds a fresh GoodsStandardAdpter for the
 * row and passes it the progress, locale, status, task id and edit mode stored by the setters, so
 * setter changes apply only to rows drawn afterwards. A goods with no standards gets one standard
 * built from its own fields before display, and the static helper sizes a ListView to the sum of
 * its rows' heights.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.bean.GoodStandard;
import com.brisaren.wxwp.mbzs.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends TextWatcherAdapter<Goods> {

    private int progress = 0;
    private int index = 0;
    private int niEnabled = 0;
    private int niInventory = 0;
    private String taskId = "";
    private String status = "";
    private String localeId = "";


    /**
     * Edit mode forwarded to each nested standards adapter; in getView the values 0 and 1 hide the
     * delete label and disable the name, while the default -1 leaves both active.
     */
    private int niEdit = -1;

    public GoodsAdapter(Context c, List<Goods> goodses) {
        super(c, goodses);
    }

    /**
     * Stores s as the amount of the goods at index, which must lie within the list.
     */
    @Override
    public void setText(int index, String s) {
        list.get(index).setAmount(s);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            view = inflate(R.layout.list_item_goods);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else{
            holder = (ViewHolder)view.getTag();
        }

        // Rows are numbered from 1, so position 0 shows 货物信息1.
        holder.numText.setText("货物信息" + (1+position));
        holder.nameEdit.setText(list.get(position).getName());

        // Reset to the active state first, because the holder may come from a row drawn under
        // another edit mode, and niEdit is only checked below.
        holder.delText.setVisibility(View.VISIBLE);
        holder.nameEdit.setTextColor(context.getResources().getColor(R.color.colorBlack));
        holder.nameEdit.setEnabled(true);


        holder.goodsStandardAdpter = new GoodsStandardAdpter(context,list.get(position).getStandard());
        holder.goodsStandardAdpter.setProgress(progress);
        holder.goodsStandardAdpter.setLocaleId(localeId);
        holder.goodsStandardAdpter.setStatus(status);
        holder.goodsStandardAdpter.setTaskId(taskId);
        holder.goodsStandardAdpter.setEidtable(niEdit);

        holder.goodsStandardAdpter.setFjPostion(position);

        // A non-empty standards list is handed to the nested adapter as is, and the goods then
        // takes the list that adapter reports.
        if(list.get(position).getStandard() != null && list.get(position).getStandard().size() > 0){
            list.get(position).setStandard(holder.goodsStandardAdpter.getList());
            holder.standardListView.setAdapter(holder.goodsStandardAdpter);

        }else{
            // With null or empty standards, one standard copying the goods' unit, name and id is
            // created and stored on both the goods and the nested adapter; a goods named Rice in
            // kg becomes one standard Rice/kg, and later calls for it take the branch above.
            List<GoodStandard>  standards = new ArrayList<>();
            GoodStandard goodStandard = new GoodStandard();
            goodStandard.setUnit(list.get(position).getUnit());
            goodStandard.setName(list.get(position).getName());
            goodStandard.setId(list.get(position).getId());
            standards.add(goodStandard);
            list.get(position).setStandard(standards);
            holder.goodsStandardAdpter.setList(standards);
            holder.standardListView.setAdapter(holder.goodsStandardAdpter);
        }

        if(niEdit == 1){

            holder.delText.setVisibility(View.GONE);
            holder.nameEdit.setEnabled(false);

        }else if(niEdit == 0){

            holder.delText.setVisibility(View.GONE);
            holder.nameEdit.setEnabled(false);

        }

        return view;
    }

    public void setProgress(int pos){
        this.progress = pos;
    }

    public void setIsEnabled(int niEnabled){
        this.niEnabled = niEnabled;
    }

    public void setIsInventory(int niInventory){
        this.niInventory = niInventory;
    }

    public void setTaskId(String taskId){
        this.taskId = taskId;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setLocaleId(String localeId){
        this.localeId = localeId;
    }

    public void setEidtable(int niEdit){
        this.niEdit = niEdit;
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // For 3 rows of 100 px each and a 2 px divider, the height becomes 300 + 2 * 2 = 304; with
        // no rows it is 0.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));// 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // The list view must already have layout params, since their height field is overwritten
        // here.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, and the nested adapter that
     * getView replaces on every call.
     */
    static class ViewHolder {
        @Bind(R.id.goods_name_laber) TextView nameLaber;
        @Bind(R.id.goods_name) TextView nameEdit;
        @Bind(R.id.goods_num) TextView numText;
        @Bind(R.id.goods_del) TextView delText;
        @Bind(R.id.goods_standard_list) CursorListView standardListView;
        GoodsStandardAdpter goodsStandardAdpter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
