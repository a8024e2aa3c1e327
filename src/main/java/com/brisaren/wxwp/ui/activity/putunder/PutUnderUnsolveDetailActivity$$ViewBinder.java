/*
 * Binds the detail screen's views into the activity's fields and sends clicks from three views to
 * its single OnClick handler. bind finds each view by resource id in source, casts it to the
 * field's type and assigns it to the target, and unbind clears those same fields. Every listener
 * calls the same target.OnClick, which tells the views apart by id. bind must run before the
 * activity reads any bound field, and a layout that lacks an id or holds the wrong view type fails
 * inside bind rather than on first use.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * 简 述：接受通报-未解决-未解决详情布局
 * 1.View受注解对象
 * 2.源生按钮受注解对象
 * 3.源生按钮点击事件
 */

public class PutUnderUnsolveDetailActivity$$ViewBinder<T extends PutUnderUnsolveDetailActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Every lookup here is required: findRequiredView fails with the quoted description when the
     * id is not in source, and castView fails when the view is not of the field's type, so the
     * error names the field or method involved.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        // One local is reused for the three views that get click listeners, so each listener is
        // attached right after its own lookup and before the next lookup overwrites the local.
        View view;
        // title_back is both a field and a click source, which is why its description names both;
        // the same View instance is cast into the field and then given the listener.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
        target.back = (ImageView) finder.castView(view, R.id.title_back, "field 'back'");
        // DebouncingOnClickListener passes a click on through doClick and drops repeat clicks that
        // arrive in quick succession, so a double tap does not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.tv_dangerType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_dangerType, "field 'tv_dangerType'"), R.id.pu_unsolvedetail_dangerType, "field 'tv_dangerType'");
        target.pu_unsolvedetail_notificationUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_notificationUnit, "field 'pu_unsolvedetail_notificationUnit'"), R.id.pu_unsolvedetail_notificationUnit, "field 'pu_unsolvedetail_notificationUnit'");
        target.pu_unsolvedetail_notifiedUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_notifiedUnit, "field 'pu_unsolvedetail_notifiedUnit'"), R.id.pu_unsolvedetail_notifiedUnit, "field 'pu_unsolvedetail_notifiedUnit'");
        target.pu_unsolvedetail_receivingnotificationUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_receivingnotificationUnit, "field 'pu_unsolvedetail_receivingnotificationUnit'"), R.id.pu_unsolvedetail_receivingnotificationUnit, "field 'pu_unsolvedetail_receivingnotificationUnit'");
        target.pu_unsolvedetail_notificationTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_notificationTime, "field 'pu_unsolvedetail_notificationTime'"), R.id.pu_unsolvedetail_notificationTime, "field 'pu_unsolvedetail_notificationTime'");
        target.pu_unsolvedetail_problemDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pu_unsolvedetail_problemDes, "field 'pu_unsolvedetail_problemDes'"), R.id.pu_unsolvedetail_problemDes, "field 'pu_unsolvedetail_problemDes'");
        target.tv_files = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'"), R.id.tv_files, "field 'tv_files'");
        target.ll_files = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_files, "field 'll_files'"), R.id.ll_files, "field 'll_files'");

        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

        // The acceptance and transfer views have no field in the activity, only a click handler,
        // so they are looked up without a cast and only get a listener.
        view = (View) finder.findRequiredView(source, R.id.pu_unsolvedetail_acceptance, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.pu_unsolvedetail_transfer, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

    }

    /**
     * Nulls exactly the twelve fields that bind assigned, so the activity no longer refers to
     * those views; the click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T activity) {
        activity.titleLayout = null;
        activity.back = null;
        activity.title = null;
        activity.tv_dangerType = null;
        activity.pu_unsolvedetail_notificationUnit = null;
        activity.pu_unsolvedetail_notifiedUnit = null;
        activity.pu_unsolvedetail_receivingnotificationUnit = null;
        activity.pu_unsolvedetail_notificationTime = null;
        activity.pu_unsolvedetail_problemDes = null;
        activity.tv_files = null;
        activity.ll_files = null;
        activity.recyclerView = null;
    }
}
