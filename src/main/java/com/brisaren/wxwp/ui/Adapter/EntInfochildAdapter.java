/*
 * Binds an enterprise's branch list in a RecyclerView through CommonAdapter, showing each branch's
 * enterprise name as the title and its address as the content.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.jurisdiction.EnterpriseInfoModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EntInfochildAdapter extends CommonAdapter<EnterpriseInfoModel.BranchListBean> {
    public EntInfochildAdapter(Context context,List<EnterpriseInfoModel.BranchListBean> data) {
        super(context, R.layout.entinfo_child_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, EnterpriseInfoModel.BranchListBean dataBean, int position) {
        holder.setText(R.id.tv_title,dataBean.getENTERPRISE_NAME());
        holder.setText(R.id.tv_content,dataBean.getADDRESS());
    }
}
