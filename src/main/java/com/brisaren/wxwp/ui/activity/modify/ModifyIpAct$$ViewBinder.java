/*
 * Connects the views in ModifyIpAct's layout to its fields and its click handler when ButterKnife
 * binds the activity, and clears those fields again on unbind. bind looks each view up by id in
 * source and casts it to the field's type. It routes clicks on four views to the single
 * onViewClicked, which tells them apart by view id. Each description string names the field or
 * method in the error that findRequiredView raises when an id is absent.
 */
package com.brisaren.wxwp.ui.activity.modify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class ModifyIpAct$$ViewBinder<T extends ModifyIpAct> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		//根据id绑定控件
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tvSponsorExamine' and method 'onViewClicked'");
		target.tvSponsorExamine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tvSponsorExamine'");
		// DebouncingOnClickListener ignores clicks that arrive before the main looper runs its
		// re-enable step, so a fast double tap calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_current_ip, "field 'tvCurrentIp'");
		target.tvCurrentIp = finder.castView(view, R.id.tv_current_ip, "field 'tvCurrentIp'");
		view = finder.findRequiredView(source, R.id.layout_select_bar, "field 'layoutSelectBar' and method 'onViewClicked'");
		target.layoutSelectBar = finder.castView(view, R.id.layout_select_bar, "field 'layoutSelectBar'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		//点击事件方法和监听
		view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_ip_change_sumbit, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the four field references are cleared; the click listeners stay attached to the
		// views.
		target.tvTitle = null;
		target.tvSponsorExamine = null;
		target.tvCurrentIp = null;
		target.layoutSelectBar = null;
	}
}
