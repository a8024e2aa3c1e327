/*
 * Generated ButterKnife binder that fills the five view fields of ContactsFragment from the
 * inflated layout in bind and clears them in unbind. Each lookup uses findRequiredView, so a
 * missing id stops binding with an error naming the field.
 */
package com.brisaren.wxwp.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.ControlScrollViewPager;

/**
 * The bound type is generic so subclasses of ContactsFragment reuse the same binder.
 */
public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView turns the found View into the field's declared type, and the description string
        // is the field name ButterKnife reports if this fails.
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.back = finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'back'"), R.id.title_back, "field 'back'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.contacts_vp = finder.castView((View) finder.findRequiredView(source, R.id.contacts_vp, "field 'contacts_vp'"), R.id.contacts_vp, "field 'contacts_vp'");
        target.tb_ToolBar = finder.castView((View) finder.findRequiredView(source, R.id.contacts_tablayout, "field 'tb_ToolBar'"), R.id.contacts_tablayout, "field 'tb_ToolBar'");
    }

    /**
     * Clears only the field references, so the views can be released once the fragment's view is
     * gone.
     */
    @Override
    public void unbind(T target) {
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.contacts_vp = null;
        target.tb_ToolBar = null;
    }
}
