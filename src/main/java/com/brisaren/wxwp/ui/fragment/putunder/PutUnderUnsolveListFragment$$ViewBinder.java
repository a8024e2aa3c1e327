/*
 * Wires the list, progress bar and empty-state text of fragment_putunder into
 * PutUnderUnsolveListFragment's fields, and clears the same three fields on unbind. Each lookup
 * fails with the quoted field description if the view is absent or has another type.
 */
package com.brisaren.wxwp.ui.fragment.putunder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class PutUnderUnsolveListFragment$$ViewBinder<T extends PutUnderUnsolveListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.putunder_unsolve_datalist, "field 'datalist'");
        target.datalist= (LRecyclerView)finder.castView(view, R.id.putunder_unsolve_datalist, "field 'datalist'");

        view = (View) finder.findRequiredView(source, R.id.putunder_unsolve_Tip, "field 'putunder_tip'");
        target.putunder_tip= (ProgressBar)finder.castView(view, R.id.putunder_unsolve_Tip, "field 'putunder_tip'");

        view = (View) finder.findRequiredView(source,R.id.putunder_noDataHint,"field 'noDataHint'");
        target.noDataHint= (TextView)finder.castView(view,R.id.putunder_noDataHint,"field 'noDataHint'");
    }

    @Override
    public void unbind(T target) {
      // Drops the references that bind set, so the fragment stops holding these views.
      target.datalist = null;
      target.putunder_tip=null;
      target.noDataHint=null;
    }

}
