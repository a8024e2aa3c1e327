/*
 * Binds CheckTypeUtil's check-type entries to a list, choosing an icon from each type code and
 * showing the type's name. The row layout id comes from the caller, so it must contain
 * iv_check_type_icon and tv_check_type_content.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.CheckTypeUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckTypeAdapter extends CommonAdapter<CheckTypeUtil.CheckTypeList> {

    /**
     * Unlike the fixed-layout adapters in this package, the row layout here is supplied by the
     * caller.
     */
    public CheckTypeAdapter(Context context, int layoutId, List<CheckTypeUtil.CheckTypeList> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, CheckTypeUtil.CheckTypeList checkType, int position) {
        // The type code selects one fixed mipmap icon. Codes 1 to 11, 21, 22, 31, 32 and 40 to 44
        // are mapped. Any other code falls to default and sets no image. Example: type 43 gets
        // icon_warehouse_xsa.
        switch (checkType.getType()) {
            case 1: //枪支弹药
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.qiangzhidaoyao_icon);
                break;
            case 2: //危化品
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.weihuapin_icon);
                break;
            case 3: //民爆单位
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.minbaodanwei);
                break;
            case 4: //放射性物品
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.fangshexingwup_icon);
                break;
            case 5: //烟花爆竹
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.yanhuabaozhu_icon);
                break;
            case 6: //硝酸铵
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.xiaosuanan_icon);
                break;
            case 7: //散装汽油
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.sanzhuangqiyou_icon);
                break;
            case 8: //电子运单
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.dianziyundan);
                break;
            case 9:
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.nu_icon);
                break;
            case 10: //管制刀具
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.guanzhidaoju_icon);
                break;
            case 11: //射钉器
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.shedingqi_icon);
                break;
            case 21: //剧毒
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.judu_icon);
                break;
            case 22: //易制爆
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.yizhibao_icon);
                break;
            case 31: //民爆仓库
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.minbaocangku);
                break;
            case 32: //民爆工地
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.minbaogongdi);
                break;
            // Codes 40 and 44 fall through to one case and share the same icon, so only their
            // names tell these two rows apart.
            case 40:
            case 44:
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.icon_warehouse_qz);
                break;
            case 41: //危化仓库
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.icon_warehouse_wh);
                break;
            case 42: //烟花仓库
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.icon_warehouse_yh);
                break;
            case 43: //硝酸铵仓库
                holder.setImageResource(R.id.iv_check_type_icon, R.mipmap.icon_warehouse_xsa);
                break;
            default:
                break;
        }

        // The name is set for every code, unmapped ones included, so an unknown type still shows
        // its text.
        holder.setText(R.id.tv_check_type_content, checkType.getName());

    }
}
