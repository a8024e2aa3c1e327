/*
 * Connects the person-details layout to the view fields of PersonDetailsActivity and wires the
 * title bar's back button. bind looks up each view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target, then attaches a debounced click listener
 * that forwards to target.onViewClicked. unbind clears the same 19 view fields so the activity
 * stops holding them. bind must run before the activity reads any of these fields, which initView
 * does through ButterKnife.bind(this).
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.CursorListView;

/**
 * The target fields have no access modifier, so this binder must stay in the same package as
 * PersonDetailsActivity to assign them.
 */
public class PersonDetailsActivity$$ViewBinder<T extends PersonDetailsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Binds the 19 views in order, then the click handler; the string passed with each id only
     * serves as the description in the error raised when that view is missing or of the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused scratch reference: each lookup result is held here only long enough to be cast
        // into its field.
        View view;
        // findRequiredView fails instead of returning null, so every id bound here must exist in
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.persondetails_headimage, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.persondetails_headimage, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.persondetails_name, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.persondetails_name, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.persondetails_type, "field 'typeText'");
        target.typeText = finder.castView(view, R.id.persondetails_type, "field 'typeText'");
        view = finder.findRequiredView(source, R.id.persondetails_type1, "field 'typeText1'");
        target.typeText1 = finder.castView(view, R.id.persondetails_type1, "field 'typeText1'");
        view = finder.findRequiredView(source, R.id.persondetails_type2, "field 'typeText2'");
        target.typeText2 = finder.castView(view, R.id.persondetails_type2, "field 'typeText2'");
        view = finder.findRequiredView(source, R.id.persondetails_type3, "field 'typeText3'");
        target.typeText3 = finder.castView(view, R.id.persondetails_type3, "field 'typeText3'");
        view = finder.findRequiredView(source, R.id.persondetails_type4, "field 'typeText4'");
        target.typeText4 = finder.castView(view, R.id.persondetails_type4, "field 'typeText4'");
        view = finder.findRequiredView(source, R.id.persondetails_type5, "field 'typeText5'");
        target.typeText5 = finder.castView(view, R.id.persondetails_type5, "field 'typeText5'");
        view = finder.findRequiredView(source, R.id.persondetails_type6, "field 'typeText6'");
        target.typeText6 = finder.castView(view, R.id.persondetails_type6, "field 'typeText6'");
        view = finder.findRequiredView(source, R.id.persondetails_cardid, "field 'identifyText'");
        target.identifyText = finder.castView(view, R.id.persondetails_cardid, "field 'identifyText'");
        view = finder.findRequiredView(source, R.id.persondetails_phone, "field 'contactText'");
        target.contactText = finder.castView(view, R.id.persondetails_phone, "field 'contactText'");
        // The field names say edit text, but they are bound as plain views cast to TextView; only
        // their visibility is changed elsewhere.
        view = finder.findRequiredView(source, R.id.person_info, "field 'infoEditText'");
        target.infoEditText = finder.castView(view, R.id.person_info, "field 'infoEditText'");
        view = finder.findRequiredView(source, R.id.persondetails_card, "field 'cardText'");
        target.cardText = finder.castView(view, R.id.persondetails_card, "field 'cardText'");
        view = finder.findRequiredView(source, R.id.persondetails_tel, "field 'telText'");
        target.telText = finder.castView(view, R.id.persondetails_tel, "field 'telText'");
        view = finder.findRequiredView(source, R.id.persondetails_address, "field 'addressText'");
        target.addressText = finder.castView(view, R.id.persondetails_address, "field 'addressText'");
        view = finder.findRequiredView(source, R.id.persondetails_enterprise, "field 'ennterpriseText'");
        target.ennterpriseText = finder.castView(view, R.id.persondetails_enterprise, "field 'ennterpriseText'");
        view = finder.findRequiredView(source, R.id.person_type, "field 'typeEditText'");
        target.typeEditText = finder.castView(view, R.id.person_type, "field 'typeEditText'");
        // castView casts to CursorListView here, so the layout view with this id must be that type
        // or a subclass.
        view = finder.findRequiredView(source, R.id.persondetails_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.persondetails_listview, "field 'mListView'");
        // The back button is looked up only to attach the listener; no field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so a double tap on back triggers only
        // one forwarded click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Sets each field bound above back to null; the listener attached in bind is not removed here.
     */
    @Override
    public void unbind(T target) {
        // The cleared fields match the bound ones one for one, so after this call any access to
        // them before the next bind yields null.
        target.tvTitle = null;
        target.headImg = null;
        target.nameText = null;
        target.typeText = null;
        target.typeText1 = null;
        target.typeText2 = null;
        target.typeText3 = null;
        target.typeText4 = null;
        target.typeText5 = null;
        target.typeText6 = null;
        target.identifyText = null;
        target.contactText = null;
        target.infoEditText = null;
        target.cardText = null;
        target.telText = null;
        target.addressText = null;
        target.ennterpriseText = null;
        target.typeEditText = null;
        target.mListView = null;
    }
}
