/*
 * Binds the activity's layout views into its fields and routes clicks on five views to the
 * activity's single OnClick method, then clears those fields on unbind. bind must run after the
 * layout is set, because each lookup goes through findRequiredView, which makes ButterKnife raise
 * an error when the id is absent from source. unbind only nulls fields; the click listeners it set
 * stay attached to the views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

/**
 * The type bound to BsBaseActivity lets this binder write the package-visible fields directly on
 * any instance of that activity or its subclasses.
 */
public class BsBaseActivity$$ViewBinder<T extends BsBaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required field uses the same two steps: find the view by id, then cast it to the
        // field's type. The description string only appears in the error ButterKnife raises if the
        // view is missing or of the wrong type.
        target.pb_progressTip = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressTip,
                "field 'pb_progressTip'"), R.id.pb_progressTip, "field 'pb_progressTip'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_tip_step1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_step1,
                "field 'tv_tip_step1'"), R.id.tip_step1, "field 'tv_tip_step1'");
        // A view that is both a field and a click target is looked up once, so the same instance
        // is cast into the field and also gets the listener.
        View searchView = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'OnClick'");
        target.et_search = (EditText) finder.castView(searchView, R.id.et_search, "field 'et_search'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // dispatched, so a rapid double tap reaches OnClick once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.alv_data = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.alv_data,
                "field 'alv_data'"), R.id.alv_data, "field 'alv_data'");
        target.hint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hint, "field 'hint'"),
                R.id.ll_hint, "field 'hint'");
        target.progress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_progress,
                "field 'progress'"), R.id.ll_progress, "field 'progress'");
        // The field name and the layout id differ here, so renaming either one means updating both
        // this binder and the @Bind annotation.
        target.ll_view_status = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.view_blastingsite_status, "field 'll_view_status'"), R.id.view_blastingsite_status,
                "field 'll_view_status'");
        target.ll_btn_next = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_next,
                "field 'll_btn_next'"), R.id.ll_btn_next, "field 'll_btn_next'");
        target.ll_sort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sort,
                "field 'll_sort'"), R.id.ll_sort, "field 'll_sort'");
        View sortView = (View) finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'OnClick'");
        target.tv_sort = (TextView) finder.castView(sortView, R.id.tv_sort, "field 'tv_sort'");
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search,
                "field 'll_search'"), R.id.ll_search, "field 'll_search'");
        target.ll_status = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_status,
                "field 'll_status'"), R.id.ll_status, "field 'll_status'");
        target.ll_data = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data,
                "field 'll_data'"), R.id.ll_data, "field 'll_data'");
        target.ll_root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root,
                "field 'll_root'"), R.id.ll_root, "field 'll_root'");
        ((View) finder.findRequiredView(source, R.id.title_back, "method 'OnClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            // title_back, ib_search and btn_next have no field and only get a click listener; all
            // of them call the same OnClick, which branches on the view id.
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ib_search, "method 'OnClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_next, "method 'OnClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Clears all fifteen bound fields; any code that reads them after unbind sees null, while the
     * views and their listeners are left as they were.
     */
    @Override public void unbind(T target) {
        target.pb_progressTip = null;
        target.tv_title = null;
        target.tv_tip_step1 = null;
        target.et_search = null;
        target.alv_data = null;
        target.hint = null;
        target.progress = null;
        target.ll_view_status = null;
        target.ll_btn_next = null;
        target.ll_sort = null;
        target.tv_sort = null;
        target.ll_search = null;
        target.ll_status = null;
        target.ll_data = null;
        target.ll_root = null;
    }
}
