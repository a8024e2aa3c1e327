/*
 * Binds each map-shaped record to a row of the item_todaytask layout for a RecyclerView. convert
 * copies taskTitle, enterpriseName and deptName straight into text views. Three numeric flags
 * decide the rest: isRandom and isUnion choose the type icon, isUnion also decides whether the
 * cooperative-department row is shown and which label is used, and isHidden chooses the status
 * icon.
 */
package com.brisaren.wxwp.ui.activity.publicity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class CheckPublicityAdapter extends CommonAdapter<Map<String,Object>>{

    public CheckPublicityAdapter(Context context, int layoutId, List<Map<String,Object>> datas) {
        // The layoutId argument is ignored; every row inflates item_todaytask.
        super(context, R.layout.item_todaytask, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String,Object> mData, int position) {
        ImageView inspectionType=(ImageView)holder.getView(R.id.iv_task_inspectionType);// 双随机进行标识
        TextView inspectionName=(TextView)holder.getView(R.id.tv_task_inspectionName);//检查任务名称
        TextView inspectionObject=(TextView)holder.getView(R.id.tv_task_inspectionObject);//检查对象名称
        TextView inspectionUnitName=(TextView)holder.getView(R.id.tv_inspectionUnit);//检查部门文字
        TextView inspectionUnit=(TextView)holder.getView(R.id.tv_task_inspectionUnit);//检查部门名称
        LinearLayout llCooperativeUnit=(LinearLayout)holder.getView(R.id.ll_cooperativeUnit);//协同检查部门
        TextView cooperativeUnit=(TextView)holder.getView(R.id.tv_task_cooperativeUnit);//协同检查部门
        ImageView inspectionStatus=(ImageView)holder.getView(R.id.iv_task_inspectionStatus);//公示的状态
        inspectionName.setText((String)mData.get("taskTitle"));
        inspectionObject.setText((String)mData.get("enterpriseName"));
        inspectionUnit.setText((String)mData.get("deptName"));
        // Each flag is cast to Double and truncated with intValue, so 2.0 becomes 2. A missing key
        // becomes -1, which matches no branch below. A value stored as any other type fails the
        // cast.
        int isRandom;
        if(mData.get("isRandom")!=null){
            isRandom=((Double)mData.get("isRandom")).intValue();
        }else{
            isRandom=-1;
        }
        int isUnion;
        if(mData.get("isUnion")!=null){
            isUnion=((Double)mData.get("isUnion")).intValue();
        }else{
            isUnion=-1;
        }
        int isHidden;
        if(mData.get("isHidden")!=null){
            isHidden=((Double)mData.get("isHidden")).intValue();
        }else{
            isHidden=-1;
        }
        // The icon depends on both flags. For example, isRandom 1 with isUnion 2 picks
        // doublerandomi, and isRandom 2 with isUnion 1 picks jointinspection. Any other pair,
        // including one holding -1, leaves the image as it was.
        if(isRandom==1){
            if(isUnion==1){
                inspectionType.setImageResource(R.mipmap.doublerj);
            }else if(isUnion==2){
                inspectionType.setImageResource(R.mipmap.doublerandomi);
            }
        }else if(isRandom==2){
            if(isUnion==1){
                inspectionType.setImageResource(R.mipmap.jointinspection);
            }else if(isUnion==2){
                inspectionType.setImageResource(R.mipmap.independent);
            }
        }
        // isUnion 1 shows the row filled with teamUnit under the lead-department label. isUnion 2
        // hides the row and uses the plain label. Other values change neither.
        if(isUnion==1){
            llCooperativeUnit.setVisibility(View.VISIBLE);
            inspectionUnitName.setText("牵头检查部门：");
            cooperativeUnit.setText((String)mData.get("teamUnit"));
        }else if(isUnion==2){
            llCooperativeUnit.setVisibility(View.GONE);
            inspectionUnitName.setText("检查部门：");
        }
        if(isHidden==0){
            inspectionStatus.setImageResource(R.mipmap.normalseal);
        }else if(isHidden==1){
            inspectionStatus.setImageResource(R.mipmap.doublerandom1);
        }
        // The status image is made visible on every row, even when isHidden matched neither 0 nor
        // 1.
        inspectionStatus.setVisibility(View.VISIBLE);
    }
}
