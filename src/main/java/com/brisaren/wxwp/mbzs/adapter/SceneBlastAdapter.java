/*
 * Binds each blasting-task record (BoomArray) into one list row that shows the task ordinal, start
 * and end timestamps, elapsed hours, explosive and detonator usage, and a grid of personnel head
 * images. getView reuses row views through a ViewHolder tag and formats each field, substituting
 * defaults for missing values. It then calls setPersonMsg, which rebuilds the shared personList
 * and personAdapter fields for that row before getView reads them. Because these fields are
 * overwritten on every getView call, they only describe the row bound most recently.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorGridView;
import com.brisaren.wxwp.mbzs.bean.BoomArray;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.mbzs.utils.AppConfig;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The list, context and inflate members used here come from AbstractAdapter; personList and
 * personAdapter are scratch state that is replaced for each bound row.
 */
public class SceneBlastAdapter extends AbstractAdapter<BoomArray> {
    private int status = 0;
    private HeadImageAdapter personAdapter;
    private List<Pic> personList = new ArrayList<>();

    public SceneBlastAdapter(Context context, List<BoomArray> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are cached in a ViewHolder stored as the tag,
        // so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflate(R.layout.list_item_sceneblast_detail);
            viewHolder = new ViewHolder();
            viewHolder.countTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_count);
            viewHolder.beginTimeTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_begin);
            viewHolder.finishTimeTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_finish);
            viewHolder.spendTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_spend);
            viewHolder.amountTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_amount);
            viewHolder.personinfoTv = (TextView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_person_info);
            viewHolder.personView = convertView
                    .findViewById(R.id.list_item_sceneblast_detail_person_view);
            viewHolder.personGridView = (CursorGridView) convertView
                    .findViewById(R.id.list_item_sceneblast_detail_person);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The ordinal is position plus one, so position 0 is shown as task 1.
        viewHolder.countTv.setText("第" + (position + 1) + "次爆破任务");
        String beginTime = "";
        String finishTime = "";
        String beginText = "";
        String finishText = "";
        String useTime = "";
        // A non-empty start time must be a numeric long string, or Long.parseLong throws
        // NumberFormatException. A null or empty value leaves the displayed text blank and the raw
        // value empty, so no duration is computed.
        if (list.get(position).getStartTime()!=null&&!list.get(position).getStartTime().equals("")){
            beginText = TimeUtils.longToString(Long.parseLong(list.get(position).getStartTime()), "yyyy-MM-dd HH:mm:ss");
            beginTime = list.get(position).getStartTime();
        }
        if (list.get(position).getEndTime()!=null&&!list.get(position).getEndTime().equals("")){
            finishText = TimeUtils.longToString(Long.parseLong(list.get(position).getEndTime()), "yyyy-MM-dd HH:mm:ss");
            finishTime = list.get(position).getEndTime();
        }
        // A duration needs both raw times. StringUtils.delData is given the end time first, and
        // its result is parsed as a float.
        if (!finishTime.equals("")&&!beginTime.equals("")){
            // elapsed milliseconds converted to hours
            float time = Float.parseFloat(StringUtils.delData(finishTime, beginTime))/(60*60*1000);
            useTime = time+"";
        }

        // A positive duration is rounded to two decimals with HALF_EVEN. For example, a difference
        // of 5400000 ms gives 1.5, shown as 1.50 hours. A missing, zero or negative duration shows
        // 0 hours.
        if (useTime != null&&!useTime.equals("")&&Float.parseFloat(useTime)>0){
            useTime =new BigDecimal(useTime).setScale(2, RoundingMode.HALF_EVEN).toPlainString() + "小时";
        }else {
            useTime = "0小时";
        }

        viewHolder.beginTimeTv.setText(Html.fromHtml("<font color=#999999>开始时间 : </font></font><font color=#333333>"
                + beginText + "</font>"));
        viewHolder.finishTimeTv.setText(Html.fromHtml("<font color=#999999>结束时间 : </font>"
                + "<font color=#333333>" + finishText + "</font>"));
        viewHolder.spendTv.setText(Html.fromHtml("<font color=#999999>共计爆破用时 : </font>" + "<font color=#333333>"
                + useTime + "</font>"));
        String yaoText = "";
        // A missing explosive or detonator value falls back to 0, so the usage line always shows
        // both quantities.
        if (list.get(position).getExplosiveNum()!=null&&!list.get(position).getExplosiveNum().equals("")){
            yaoText = "炸药"+list.get(position).getExplosiveNum()+"公斤，";
        }else {
            yaoText = "炸药0公斤，";
        }
        String leiText = "";
        if (list.get(position).getDetonatorNum()!=null&&!list.get(position).getDetonatorNum().equals("")){
            leiText = "雷管"+list.get(position).getDetonatorNum()+"发";
        }else {
            leiText = "雷管0发";
        }
        String amountText = yaoText+leiText;
        viewHolder.amountTv.setText(Html.fromHtml("<font color=#999999>此次爆破用量 : </font>"
                + "<font color=#333333>" + amountText
                + "</font>"));
        // This call must come before the visibility check and setAdapter below, because it
        // replaces personList and personAdapter with this row's people.
        setPersonMsg(list.get(position).getPowderman(), list.get(position).getSafer(), list.get(position).getTechLeader());
        // The label and the grid container are both hidden when this row has no non-null people.
        if (personList != null&&personList.size()>0) {
            viewHolder.personinfoTv.setVisibility(View.VISIBLE);
            viewHolder.personView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.personinfoTv.setVisibility(View.GONE);
            viewHolder.personView.setVisibility(View.GONE);
        }
        // Each bind attaches a newly built adapter, so a recycled grid does not keep the previous
        // row's people.
        viewHolder.personGridView.setAdapter(personAdapter);

        return convertView;
    }

    static class ViewHolder {
        TextView countTv, beginTimeTv, finishTimeTv, spendTv, amountTv, personinfoTv;
        CursorGridView personGridView;
        View personView;
    }

    public void setStatus(int status) {
        this.status =  status;
    }

    /**
     * Merges powdermen, safers and tech leaders, in that order, into a new list, skipping null
     * lists and null entries. Each kept Pic is tagged in place with a category from AppConfig.ids
     * at index 0, 1 or 3 respectively, so the caller's objects are modified. The new list, and a
     * HeadImageAdapter built over it, then replace the fields.
     */
    public void setPersonMsg(List<Pic> powdermen, List<Pic> safers, List<Pic> techLeaders) {
        List<Pic> personList = new ArrayList<>();
        if (powdermen != null && powdermen.size() > 0) {

            for (int i = 0; i < powdermen.size(); i++) {
                if (powdermen.get(i) != null  ){
                    powdermen.get(i).setCategory(AppConfig.ids[0]+"");
                        personList.add(powdermen.get(i));
                }
            }
        }

        if (safers != null && safers.size() > 0) {
            for (int i = 0; i < safers.size(); i++) {
                if (safers.get(i) != null  ){
                    safers.get(i).setCategory(AppConfig.ids[1]+"");
                    personList.add(safers.get(i));
                }
            }
        }
        if (techLeaders != null && techLeaders.size() > 0) {
            for (int i = 0; i < techLeaders.size(); i++) {
                if (techLeaders.get(i) != null  ){
                    techLeaders.get(i).setCategory(AppConfig.ids[3]+"");
                        personList.add(techLeaders.get(i));
                }
            }
        }
        this.personList = personList;
        personAdapter = new HeadImageAdapter(context, personList);
        // The head-image adapter is configured here, before getView gives it to the grid.
        personAdapter.setProgress(99);
        personAdapter.setCategorys(1);
    }
}
