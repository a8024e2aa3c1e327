/*
 * Wires the password-change screen's views into a ModifyPasswordActivity. bind looks up each
 * required view in the source by resource id, casts it to the field's widget type and assigns it.
 * It also attaches debounced click listeners to the back button and the commit button, and both
 * forward to the activity's onClick. unbind clears the same six fields afterward.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {

    public ModifyPasswordActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_layout, "field \'titleLayout\'"), R.id.title_layout, "field \'titleLayout\'");
        // The back-button view is kept in a local so one lookup serves both the field and the
        // listener; the description string names both uses for the error raised when the id is not
        // found.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field \'back\' and method \'onClick\'");
        target.back = (ImageView)finder.castView(view, R.id.title_back, "field \'back\'");
        // The debouncing listener forwards the click to the activity's shared onClick, which tells
        // the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'title\'"), R.id.tv_title, "field \'title\'");
        target.oldPwd = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.modify_oldPwd, "field \'oldPwd\'"), R.id.modify_oldPwd, "field \'oldPwd\'");
        target.newPwd = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.modify_newPwd, "field \'newPwd\'"), R.id.modify_newPwd, "field \'newPwd\'");
        target.newPwdAgain = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.modify_newPwdAgain, "field \'newPwdAgain\'"), R.id.modify_newPwdAgain, "field \'newPwdAgain\'");
        // The commit button has no field and is looked up only to attach the listener, so unbind
        // has nothing to clear for it.
        View view1 = (View)finder.findRequiredView(source, R.id.modify_commit, "method \'onClick\'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to their views.
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.oldPwd = null;
        target.newPwd = null;
        target.newPwdAgain = null;
    }
}
