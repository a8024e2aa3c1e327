/*
 * Connects a HiddenRiskDetailActivity to its layout through ButterKnife. bind looks up each
 * required view by resource id under the given source, casts it to the type of the matching field
 * and stores it on the target. unbind sets the same fields back to null. Five views also get a
 * DebouncingOnClickListener that forwards the click to the activity's single OnClick method, which
 * tells them apart by view id: the back arrow and the four attachment thumbnails. bind has to run
 * after the layout has been inflated, because every lookup is required and fails when its id is
 * absent.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Generic over T, so one binder serves HiddenRiskDetailActivity and any subclass of it. The fields
 * are assigned directly on the target, so they cannot be private in the activity.
 */
public class HiddenRiskDetailActivity$$ViewBinder<T extends HiddenRiskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view takes a lookup by id followed by a cast. The description string names the
        // field, and the method where one applies, so a missing view or a view of the wrong class
        // is reported against that field when bind runs, not later when the field is used.
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
        target.back = finder.castView(view, R.id.title_back, "field 'back'");
        // The listener captures the final target, so a click always reaches the activity instance
        // that was bound. Debouncing drops rapid repeat clicks, which keeps a double tap from
        // running OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_dangerTypeName, "field 'tv_dangerTypeName'");
        target.tv_dangerTypeName = finder.castView(view, R.id.tv_dangerTypeName, "field 'tv_dangerTypeName'");
        view = finder.findRequiredView(source, R.id.tv_planName, "field 'tv_planName'");
        target.tv_planName = finder.castView(view, R.id.tv_planName, "field 'tv_planName'");
        view = finder.findRequiredView(source, R.id.tv_enterpriseName, "field 'tv_enterpriseName'");
        target.tv_enterpriseName = finder.castView(view, R.id.tv_enterpriseName, "field 'tv_enterpriseName'");
        view = finder.findRequiredView(source, R.id.tv_limitTime, "field 'tv_limitTime'");
        target.tv_limitTime = finder.castView(view, R.id.tv_limitTime, "field 'tv_limitTime'");
        view = finder.findRequiredView(source, R.id.tv_fullName, "field 'tv_fullName'");
        target.tv_fullName = finder.castView(view, R.id.tv_fullName, "field 'tv_fullName'");
        view = finder.findRequiredView(source, R.id.tv_existProblem, "field 'tv_existProblem'");
        target.tv_existProblem = finder.castView(view, R.id.tv_existProblem, "field 'tv_existProblem'");
        view = finder.findRequiredView(source, R.id.tv_rectityRequest, "field 'tv_rectityRequest'");
        target.tv_rectityRequest = finder.castView(view, R.id.tv_rectityRequest, "field 'tv_rectityRequest'");
        view = finder.findRequiredView(source, R.id.tv_sentDept, "field 'tv_sentDept'");
        target.tv_sentDept = finder.castView(view, R.id.tv_sentDept, "field 'tv_sentDept'");
        view = finder.findRequiredView(source, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
        target.tv_hiddenRiskSource = finder.castView(view, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
        view = finder.findRequiredView(source, R.id.hiddenrisk_detail_history, "field 'history'");
        target.history = finder.castView(view, R.id.hiddenrisk_detail_history, "field 'history'");
        view = finder.findRequiredView(source, R.id.hiddenrisk_detail_nodatahint, "field 'nodataHint'");
        target.nodataHint = finder.castView(view, R.id.hiddenrisk_detail_nodatahint, "field 'nodataHint'");
        view = finder.findRequiredView(source, R.id.rl_pic1, "field 'rl_pic1'");
        target.rl_pic1 = finder.castView(view, R.id.rl_pic1, "field 'rl_pic1'");
        view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rl_pic2'");
        target.rl_pic2 = finder.castView(view, R.id.rl_pic2, "field 'rl_pic2'");
        view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rl_pic3'");
        target.rl_pic3 = finder.castView(view, R.id.rl_pic3, "field 'rl_pic3'");
        view = finder.findRequiredView(source, R.id.rl_pic4, "field 'rl_pic4'");
        target.rl_pic4 = finder.castView(view, R.id.rl_pic4, "field 'rl_pic4'");
        // Thumbnails fujian_Pic1 to fujian_Pic4 share the same OnClick. The activity maps each id
        // to bigFileBitmap index 0 to 3.
        view = finder.findRequiredView(source, R.id.fujian_Pic1, "field 'iv_pic1' and method 'OnClick'");
        target.iv_pic1 = finder.castView(view, R.id.fujian_Pic1, "field 'iv_pic1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fujian_Pic2, "field 'iv_pic2' and method 'OnClick'");
        target.iv_pic2 = finder.castView(view, R.id.fujian_Pic2, "field 'iv_pic2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fujian_Pic3, "field 'iv_pic3' and method 'OnClick'");
        target.iv_pic3 = finder.castView(view, R.id.fujian_Pic3, "field 'iv_pic3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fujian_Pic4, "field 'iv_pic4' and method 'OnClick'");
        target.iv_pic4 = finder.castView(view, R.id.fujian_Pic4, "field 'iv_pic4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The attachment containers and the files title get no listeners. The activity only
        // changes their visibility after the attachment request returns.
        view = finder.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
        target.ll_fujian = finder.castView(view, R.id.ll_fujian, "field 'll_fujian'");
        view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
        target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
        view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
        target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the target keeps no references to these
     * views afterwards. The click listeners set in bind are not removed here; they stay on the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.tv_dangerTypeName = null;
        target.tv_planName = null;
        target.tv_enterpriseName = null;
        target.tv_limitTime = null;
        target.tv_fullName = null;
        target.tv_existProblem = null;
        target.tv_rectityRequest = null;
        target.tv_sentDept = null;
        target.tv_hiddenRiskSource = null;
        target.history = null;
        target.nodataHint = null;
        target.rl_pic1 = null;
        target.rl_pic2 = null;
        target.rl_pic3 = null;
        target.rl_pic4 = null;
        target.iv_pic1 = null;
        target.iv_pic2 = null;
        target.iv_pic3 = null;
        target.iv_pic4 = null;
        target.ll_fujian = null;
        target.tv_files = null;
        target.ll_files = null;
    }
}
