/*
 * Renders a list of IpModel rows for a RecyclerView: each row shows the entry's name and a radio
 * button that is checked exactly when the model's flag is set.
 */
package com.brisaren.wxwp.ui.activity.modify;

import android.content.Context;
import android.widget.RadioButton;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IpChangeAdapter extends CommonAdapter<IpModel> {

	public IpChangeAdapter(Context context, int layoutId, List<IpModel> mDatas) {
		super(context, layoutId, mDatas);
	}

	@Override
	protected void convert(ViewHolder holder, IpModel ipModel, int position) {
		// The row layout passed to the constructor must contain both rb_selected and
		// tv_leader_name.
		RadioButton rb = (RadioButton) holder.getView(R.id.rb_selected);
		// 选中状态只由数据决定，点击交给列表项处理
		rb.setClickable(false);
		if (ipModel.isChecked()) {
			rb.setChecked(true);
		} else {
			rb.setChecked(false);
		}
		holder.setText(R.id.tv_leader_name, ipModel.getIpName());
	}

}
