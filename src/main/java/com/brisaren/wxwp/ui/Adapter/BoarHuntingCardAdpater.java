/*
 * Shows hunting records held as raw maps. Each row holds the area name, the hunting time formatted
 * by CommonUtils, the hunting unit and the approved number. The data list and page counter can be
 * replaced and read by callers that load records page by page, and the ListView recycles rows
 * through a ViewHolder stored in each row's tag.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

public class BoarHuntingCardAdpater extends BaseAdapter {

    private ArrayList<Map> dataList;
    private Context mContext;
    /**
     * Unlike the other list adapters here, paging starts at 0 in the constructor.
     */
    private int page;

    /**
     * Built once per adapter from the context passed in.
     */
    AreaUtil areaUtil;
    LayoutInflater inflater;
    public BoarHuntingCardAdpater (Context context, ArrayList<Map> dataList){
        this.dataList=dataList;
        this.mContext=context;
        areaUtil = new AreaUtil(mContext);
        inflater=LayoutInflater.from(context);
        page=0;
    }

    public ArrayList<Map> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Map> dataList) {
        this.dataList = dataList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // The row layout is inflated only when there is no view to recycle. The four TextView
        // lookups are stored in the holder so that recycled rows skip findViewById.
        if (convertView == null){
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_boar_hunting,null);
            //区域信息
            mViewHolder.area = (TextView)convertView.findViewById(R.id.boarhunting_tv_area);
            //日期
            mViewHolder.date = (TextView)convertView.findViewById(R.id.boarhunting_tv_date);
            //狩猎单位
            mViewHolder.huntingDept = (TextView)convertView.findViewById(R.id.boarhunting_tv_huntdept);
            //狩猎数量
            mViewHolder.huntingNumber = (TextView)convertView.findViewById(R.id.boarhunting_tv_huntingNumber);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        // A missing areaName key or a null value shows as empty text, so a recycled row never
        // keeps the previous row's area.
        String area = "";
        if (dataList.get(position).get("areaName")==null){
            area = "";
        } else {
            area = (String) dataList.get(position).get("areaName");
        }
        mViewHolder.area.setText(area);
        //狩猎时间
        if (dataList.get(position).get("huntingTime")!=null){
            // huntingTime must be stored as a Double; longValue() drops any fraction before
            // CommonUtils turns the millisecond value into a date string. The else branch clears
            // the field so a recycled row does not show a stale date.
            mViewHolder.date.setText(CommonUtils.getInstance()
                    .getDateToString(((Double) dataList.get(position).get("huntingTime")).longValue()));
        }else {
            mViewHolder.date.setText("");
        }
        //狩猎单位
        mViewHolder.huntingDept.setText((String) dataList.get(position).get("huntingUnit"));
        //狩猎数量
        mViewHolder.huntingNumber.setText(""+((Double) dataList.get(position).get("approvalNumberHunting")).longValue());
        return convertView;
    }


    private String getAreaName(String areareCode) {
        String area = null;
        if (areareCode.length() == 2) {
            area = areaUtil.getArea(areareCode);
        }
        if (areareCode.length() == 4) {
            String provinceCode = areareCode.substring(0, 2);
            String citycode = areareCode.substring(0, 4);
            area = areaUtil.getArea(provinceCode) + areaUtil.getArea(citycode);
        }
        if (areareCode.length() == 6) {
            String provinceCode = areareCode.substring(0, 2);
            String citycode = areareCode.substring(0, 4);
            String countycode = areareCode.substring(0, 6);
            area = areaUtil.getArea(provinceCode) + areaUtil.getArea(citycode);
            area += areaUtil.getArea(countycode);

        }
        if (areareCode.length() == 9) {
            String provinceCode = areareCode.substring(0, 2);
            String citycode = areareCode.substring(0, 4);
            String countycode = areareCode.substring(0, 6);
            String townCode = areareCode.substring(0, 9);
            area = areaUtil.getArea(provinceCode) + areaUtil.getArea(citycode);
            area += areaUtil.getArea(countycode);
            area += areaUtil.getArea(townCode);
        }
        return area;
    }
    /**
     * Holds the four TextViews of one row so that a recycled view can be filled without looking
     * them up again.
     */
    class ViewHolder{
        TextView area;
        TextView date;
        TextView huntingDept;
        TextView huntingNumber;

    }
}
