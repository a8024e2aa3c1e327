/*
 * Connects HomeFragment's annotated fields and click handler to the views of the inflated layout.
 * bind looks up each required view by id, casts it to its field's type and assigns it, and for
 * each id listed in the @OnClick annotation sets a listener that forwards to target.OnClick.
 * unbind sets the same ten fields back to null. bind must run before any bound field is used, and
 * unbind after the fragment stops using them.
 */
package com.brisaren.wxwp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter accepts HomeFragment or any subclass, so the same binder also fills the
 * inherited fields of a subclass.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each step overwrites it before the next
        // listener is attached, so each anonymous listener captures only target, never view.
        View view;
        // findRequiredView fails with an error naming the quoted description when the layout has
        // no view with this id. Removing a view from home_fragment therefore breaks bind unless
        // the matching field and click id are also removed from HomeFragment.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        // castView checks the found view against the field's declared type, so changing a view's
        // class in the layout must be matched by the field type in HomeFragment.
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        // A description that mentions both a field and 'OnClick' marks a view that is stored and
        // also clicked. Six views are handled this way: tvScan, function_blastingsite,
        // view_warning, function_putUnder, function_VideoCenter and tv_new_project_hint.
        view = (View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'OnClick'");
        target.tvScan = (TextView) finder.castView(view, R.id.tv_scan, "field 'tvScan'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been handled. This keeps a fast double tap from opening the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method. OnClick uses view.getId() to choose the
                // screen to open, so a new clickable id needs a case there as well as a listener
                // here.
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.function_blastingsite, "field 'function_blastingsite' and method 'OnClick'");
        target.function_blastingsite = (TextView) finder.castView(view, R.id.function_blastingsite, "field 'function_blastingsite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_view_warning, "field 'view_warning' and method 'OnClick'");
        target.view_warning = (RelativeLayout) finder.castView(view, R.id.ll_view_warning, "field 'view_warning'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_warnning_num, "field 'tv_warnning_num'");
        target.tv_warnning_num = (TextView) finder.castView(view, R.id.tv_warnning_num, "field 'tv_warnning_num'");
        view = (View) finder.findRequiredView(source, R.id.function_putUnder, "field 'function_putUnder' and method 'OnClick'");
        target.function_putUnder = (LinearLayout) finder.castView(view, R.id.function_putUnder, "field 'function_putUnder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_VideoCenter, "field 'function_VideoCenter' and method 'OnClick'");
        target.function_VideoCenter = (LinearLayout) finder.castView(view, R.id.function_VideoCenter, "field 'function_VideoCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_new_project_hint, "field 'tv_new_project_hint' and method 'OnClick'");
        target.tv_new_project_hint = (TextView) finder.castView(view, R.id.tv_new_project_hint, "field 'tv_new_project_hint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_module, "field 'layoutModule'");
        target.layoutModule = (LinearLayout) finder.castView(view, R.id.layout_module, "field 'layoutModule'");
        // From here on, the ten views are looked up only so that a listener can be attached. They
        // have no fields, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.function_checkInspection, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_checkFormula, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_startCheck, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_doubleRandom, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_hiddenrisk, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_more, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_jurisdictionEnterprise, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_banner, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_nearbyEnterprises, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.function_waybill, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Only the ten stored fields are cleared. The click listeners stay on the views and are
     * released together with the view tree.
     */
    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.tvScan = null;
        target.tv_title = null;
        target.function_blastingsite = null;
        target.view_warning = null;
        target.tv_warnning_num = null;
        target.function_putUnder = null;
        target.function_VideoCenter = null;
        target.tv_new_project_hint = null;
        target.layoutModule = null;
    }
}
