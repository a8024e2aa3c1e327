/*
 * Binds hidden-danger records to RecyclerView rows: plan name, supervising department, problem,
 * enterprise and deadline text, plus a status badge and an icon chosen by the item's danger
 * category. One category also relabels the enterprise caption, so the layout's own caption is
 * cached on the view and restored on every bind. The page field holds the caller's paging
 * position, and getDatas exposes the underlying list for appending or clearing.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class HiddenDangerAdapter extends CommonAdapter<Map<String, Object>> {

    private int page = 1;


    public HiddenDangerAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder,Map<String, Object> item, int position) {
        holder.setText(R.id.hd_item_tv_hdname, (String) item.get("planName"));//隐患名称
        holder.setText(R.id.hd_item_tv_enterdept, (String) item.get("fullName"));//监管部门
        holder.setText(R.id.hd_item_tv_problem, (String) item.get("existProblem"));//存在隐患
        holder.setText(R.id.hd_item_tv_entername, (String) item.get("enterpriseName"));//企业名称
        holder.setText(R.id.hd_item_tv_timelimit, (String) item.get("limitTime"));//整改时限
        // status is read as a Double and truncated: 1 shows the yellow badge, 2 shows the blue
        // one, and any other value hides the badge view.
        long status = ((Double) item.get("status")).longValue();
        if (status==1){
            holder.setVisible(R.id.hd_item_iv_statu,true);
            holder.setImageResource(R.id.hd_item_iv_statu,R.mipmap.status_yellow);
        }else if (status==2){
            holder.setVisible(R.id.hd_item_iv_statu,true);
            holder.setImageResource(R.id.hd_item_iv_statu,R.mipmap.status_blue);
        }else {
            holder.setVisible(R.id.hd_item_iv_statu,false);
        }

        //物品类型
        String dangerName=(String) item.get("dangerName");
        // The first bind stores the layout's caption text as a tag keyed by the view's id. Every
        // later bind puts that text back, so a recycled row that showed the blasting-unit caption
        // returns to the default before the branches below run.
        TextView enterLabel = holder.getView(R.id.tv_enter_name);
        if (enterLabel.getTag(R.id.tv_enter_name) == null) {
            enterLabel.setTag(R.id.tv_enter_name, enterLabel.getText());
        }
        enterLabel.setText((CharSequence) enterLabel.getTag(R.id.tv_enter_name));
        // dangerName must be present, because equals is called on it. A name that matches none of
        // the branches leaves the icon view as it was.
        if (dangerName.equals("枪支弹药")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.gun);
        }else if (dangerName.equals("危险化学品")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.weihuap);
        }else if (dangerName.equals("剧毒")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.judu);
        }else if (dangerName.equals("易制爆")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.yizhibao);
        }else if (dangerName.equals("民爆物品")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.minbaowup);
        }else if (dangerName.equals("放射性物品")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.fangshexingwup);
        }else if (dangerName.equals("烟花爆竹")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.yanhuabaozu);
        }else if (dangerName.equals("硝酸铵复混肥")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.fuhunfei);
        }else if (dangerName.equals("散装汽油")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.sanzhuangqiyou);
        }else if (dangerName.equals("弩")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.nu);
        }else if (dangerName.equals("管制刀具")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.guanzhidaoju);
        }else if (dangerName.equals("射钉器")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.shedingqi);
        }else if (dangerName.equals("民爆工地")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.minbaogongdi);
            // Only this category overrides the caption; the restore step above undoes it the next
            // time the view is bound.
            holder.setText(R.id.tv_enter_name,"爆破作业单位");
        }else if (dangerName.equals("民爆仓库")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.minbaocangku);
        }else if (dangerName.equals("运输")){
            holder.setImageResource(R.id.hd_item_iv_dangertype,R.mipmap.dianziyundan);
        }
    }

    /**
     * Returns the live list held by the base adapter, so changes made through it appear after a
     * notify call.
     */
    @Override
    public List<Map<String, Object>> getDatas() {
        return mDatas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
