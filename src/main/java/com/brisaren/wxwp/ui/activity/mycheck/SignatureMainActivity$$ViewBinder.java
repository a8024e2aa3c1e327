/*
 * Binds the activity's img2 field to the required view R.id.img2 found in the source, and unbind
 * sets that field back to null.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class SignatureMainActivity$$ViewBinder<T extends SignatureMainActivity> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view;
// ButterKnife's findRequiredView fails with this description when the source has no img2 view.
view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
}

@Override
public void unbind(T target) { target.img2 = null;
}
}
