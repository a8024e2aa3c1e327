/*
 * Generated ButterKnife binder for ContactsSameUnitFragment. It assigns the list view, progress
 * bar, no-data hint and search box, then binds the clear button and routes its clicks to the
 * fragment's onClick. unbind nulls all five fields.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

/**
 * The binder is tied to this fragment type through the generic bound, which lets it call
 * target.onClick directly.
 */
public class ContactsSameUnitFragment$$ViewBinder<T extends ContactsSameUnitFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted field description if the id is absent from
        // the layout or the view is the wrong type.
        target.contacts_sameunit_alv_datalist = finder.castView((View) finder.findRequiredView(source, R.id.contacts_sameunit_alv_datalist, "field 'contacts_sameunit_alv_datalist'"), R.id.contacts_sameunit_alv_datalist, "field 'contacts_sameunit_alv_datalist'");
        target.contacts_sameunit_Tip = finder.castView((View) finder.findRequiredView(source, R.id.contacts_sameunit_Tip, "field 'contacts_sameunit_Tip'"), R.id.contacts_sameunit_Tip, "field 'contacts_sameunit_Tip'");
        target.contacts_sameunit_noDataHint = finder.castView((View) finder.findRequiredView(source, R.id.contacts_sameunit_noDataHint, "field 'contacts_sameunit_noDataHint'"), R.id.contacts_sameunit_noDataHint, "field 'contacts_sameunit_noDataHint'");
        target.contacts_et_searchforSameunit = finder.castView((View) finder.findRequiredView(source, R.id.contacts_et_searchforSameunit, "field 'contacts_et_searchforSameunit'"), R.id.contacts_et_searchforSameunit, "field 'contacts_et_searchforSameunit'");
        View view;
        // The clear button is looked up once into a local variable because it serves two purposes:
        // it fills the field and it gets the click listener.
        view = (View) finder.findRequiredView(source, R.id.contacts_sameunit_ib_delete, "field 'contacts_sameunit_ib_delete' and method 'onClick'");
        target.contacts_sameunit_ib_delete = finder.castView(view, R.id.contacts_sameunit_ib_delete, "field 'contacts_sameunit_ib_delete'");
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // handled, so rapid taps reach onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listener stays on the button view itself.
     */
    @Override
    public void unbind(T target) {
        target.contacts_sameunit_alv_datalist = null;
        target.contacts_sameunit_Tip = null;
        target.contacts_sameunit_noDataHint = null;
        target.contacts_et_searchforSameunit = null;
        target.contacts_sameunit_ib_delete = null;
    }
}
