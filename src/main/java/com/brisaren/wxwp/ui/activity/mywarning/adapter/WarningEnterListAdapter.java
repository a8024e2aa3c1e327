/*
 * Binds one per-object warning summary into a list row: the object name, an HTML line of warning
 * counts and an icon chosen by business type. Counts are read as Doubles and default to zero when
 * absent. Only non-zero counts are appended, each shown in red. The built string goes through
 * Html.fromHtml so the font tags become colour spans, and the icon falls back to a default for a
 * null or unlisted bizType.
 */
package com.brisaren.wxwp.ui.activity.mywarning.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class WarningEnterListAdapter extends CommonAdapter<Map<String, Object>> {
    public WarningEnterListAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, Object> item, int position) {
        viewHolder.setText(R.id.tv_enter_name, (String) item.get("objectName"));
        TextView tvWarn = viewHolder.getView(R.id.tv_enter_warning);

        // Each count key is optional: a missing key gives 0, which drops that category from the
        // summary. Present values must be Doubles.
        int dangerNum = item.get("dangerNum") != null ? ((Double) item.get("dangerNum")).intValue() : 0;
        int employeeNum = item.get("employeeNum") != null ? ((Double) item.get("employeeNum")).intValue() : 0;
        int entNum = item.get("entNum") != null ? ((Double) item.get("entNum")).intValue() : 0;
        int projectNum = item.get("projectNum") != null ? ((Double) item.get("projectNum")).intValue() : 0;
        int gdNum = item.get("gdNum") != null ? ((Double) item.get("gdNum")).intValue() : 0;


        // The order of the appends fixes the display order: danger, employee, enterprise, site,
        // then project.
        String workContentStr = "";
        // Each non-zero segment ends with a one-character separator so the next segment can follow
        // it directly.
        if (dangerNum != 0)
            workContentStr += "隐患预警"+" <font color='#FF0000'>"+dangerNum +"</font>"+ "个·";
        if (employeeNum != 0) {
            workContentStr += "人员资质预警" + " <font color='#FF0000'>" + employeeNum + "</font>" + "个·";
        }
        if (entNum != 0) {
            workContentStr += "企业资质预警" + " <font color='#FF0000'>" + entNum + "</font>" + "个·";
        }
        if (gdNum != 0) {
            workContentStr += "民爆工地预警" + " <font color='#FF0000'>" + gdNum + "</font>" + "个·";
        }
        // When present, the project segment is always last and has no separator, so nothing needs
        // trimming.
        if (projectNum != 0) {
            workContentStr += "物品流向预警" + " <font color='#FF0000'>" + projectNum + "</font>" + "个";
        } else {
            // drop the trailing separator
            if (workContentStr.length() > 0) {
                // For example, with dangerNum 2, entNum 1 and projectNum 0, the string ends with
                // the separator after the enterprise count, and that character is cut. When every
                // count is 0 the string stays empty and the row shows no text.
                workContentStr = workContentStr.substring(0, workContentStr.length() - 1);
            }

        }
        tvWarn.setText(Html.fromHtml(workContentStr));
        String bizType = (String) item.get("bizType");
        // A missing bizType shows the same multi-type icon as an unmatched code.
        if (bizType == null) {
            viewHolder.setImageResource(R.id.iv_icon, R.mipmap.duolei);
        }
        if (bizType != null) {
            // Codes are compared as strings, so "21" and "22" match separately from "2".
            switch (bizType) {
                case "1":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.qiangzhidaoyao_icon);
                    break;
                case "2":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.weihuapin_icon);
                    break;
                case "21":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.judu_icon);
                    break;
                case "22":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.yizhibao_icon);
                    break;
                case "3":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.minbao_icon);
                    break;
                case "4":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.fangshexingwup_icon);
                    break;
                case "5":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.yanhuabaozhu_icon);
                    break;
                case "6":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.xiaosuanan_icon);
                    break;
                case "7":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.sanzhuangqiyou_icon);
                    break;
                case "9":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.nu_icon);
                    break;
                case "10":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.guanzhidaoju_icon);
                    break;

                case "11":
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.shedingqi_icon);
                    break;
                // Any code not listed, such as "8", falls back to the default icon.
                default:
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.duolei);
                    break;
            }

        }
    }
}
