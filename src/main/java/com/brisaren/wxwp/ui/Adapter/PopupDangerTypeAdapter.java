/*
 * Binds danger type entries into a RecyclerView through the generic CommonAdapter base, which
 * supplies the row layout, the data list and the context. Each item's own selected flag decides
 * its styling, so the selection lives in the data, not in the adapter.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PopupDangerTypeAdapter extends CommonAdapter<DangerTypeItem> {
	
	public PopupDangerTypeAdapter(Context context, int layoutId, List<DangerTypeItem> datas) {
		super(context, layoutId, datas);
	}
	
	@Override
	protected void convert(ViewHolder holder, DangerTypeItem item, int position) {
		holder.setText(R.id.tv_dangerTypeName, item.getDangerTypeName());
		// Both branches set the background, text color and mark visibility, so a reused row never
		// keeps the look of the previous item.
		if (item.isSelected()) {
			holder.setBackgroundColor(R.id.tv_dangerTypeName, mContext.getResources().getColor(R.color.blue15));
			holder.setTextColor(R.id.tv_dangerTypeName, mContext.getResources().getColor(R.color.blue16));
			holder.setVisible(R.id.iv_select_mark,true);
		}else{
			holder.setBackgroundColor(R.id.tv_dangerTypeName,mContext.getResources().getColor(R.color.gray));
			holder.setTextColor(R.id.tv_dangerTypeName,mContext.getResources().getColor(R.color.balck1));
			holder.setVisible(R.id.iv_select_mark,false);
		}
	}
}
