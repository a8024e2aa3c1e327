/*
 * Binds the views of one goods-standard list row to the fields of GoodsStandardAdpter.ViewHolder,
 * and releases them again. bind looks up each id in the row view passed as source, casts the view
 * to the type of its field and stores it on the holder. unbind sets the same seventeen fields back
 * to null. The holder's constructor reaches bind through ButterKnife.bind, so every id listed here
 * must exist in list_item_good_standard before the adapter can build a row.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class GoodsStandardAdpter$ViewHolder$$ViewBinder<T extends GoodsStandardAdpter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the field assignments outlast this method.
    View view;
    view = finder.findRequiredView(source, R.id.good_standard_rl, "field 'standardRelative'");
    target.standardRelative = finder.castView(view, R.id.good_standard_rl, "field 'standardRelative'");
    view = finder.findRequiredView(source, R.id.good_standard_add, "field 'standardAdd'");
    target.standardAdd = finder.castView(view, R.id.good_standard_add, "field 'standardAdd'");
    view = finder.findRequiredView(source, R.id.good_standard_del, "field 'standardDel'");
    target.standardDel = finder.castView(view, R.id.good_standard_del, "field 'standardDel'");
    view = finder.findRequiredView(source, R.id.linear_standard, "field 'standardLinear'");
    target.standardLinear = finder.castView(view, R.id.linear_standard, "field 'standardLinear'");
    view = finder.findRequiredView(source, R.id.linear_standard2, "field 'standardLinear2'");
    target.standardLinear2 = finder.castView(view, R.id.linear_standard2, "field 'standardLinear2'");
    view = finder.findRequiredView(source, R.id.goods_standard, "field 'standardEt'");
    target.standardEt = finder.castView(view, R.id.goods_standard, "field 'standardEt'");
    view = finder.findRequiredView(source, R.id.goods_standard2, "field 'standardEt2'");
    target.standardEt2 = finder.castView(view, R.id.goods_standard2, "field 'standardEt2'");
    view = finder.findRequiredView(source, R.id.goods_standard_bt2, "field 'standardBtText2'");
    target.standardBtText2 = finder.castView(view, R.id.goods_standard_bt2, "field 'standardBtText2'");
    view = finder.findRequiredView(source, R.id.goods_standard_laber2, "field 'standardlaberText2'");
    target.standardlaberText2 = finder.castView(view, R.id.goods_standard_laber2, "field 'standardlaberText2'");
    // The divider is kept as a plain View, so it is stored without a cast. The adapter later
    // changes its left margin through its layout params.
    view = finder.findRequiredView(source, R.id.goods_standard_line2, "field 'standardlineView2'");
    target.standardlineView2 = view;
    view = finder.findRequiredView(source, R.id.goods_standard_tip, "field 'standardtipText'");
    target.standardtipText = finder.castView(view, R.id.goods_standard_tip, "field 'standardtipText'");
    view = finder.findRequiredView(source, R.id.goods_standard_dw, "field 'standarddwText'");
    target.standarddwText = finder.castView(view, R.id.goods_standard_dw, "field 'standarddwText'");
    view = finder.findRequiredView(source, R.id.goods_company, "field 'countdwText'");
    target.countdwText = finder.castView(view, R.id.goods_company, "field 'countdwText'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'countEdit'");
    target.countEdit = finder.castView(view, R.id.goods_count, "field 'countEdit'");
    view = finder.findRequiredView(source, R.id.goods_code_is_must, "field 'codeMustText'");
    target.codeMustText = finder.castView(view, R.id.goods_code_is_must, "field 'codeMustText'");
    view = finder.findRequiredView(source, R.id.goods_code, "field 'codeText'");
    target.codeText = finder.castView(view, R.id.goods_code, "field 'codeText'");
    view = finder.findRequiredView(source, R.id.linear_code, "field 'codeLinear'");
    target.codeLinear = finder.castView(view, R.id.linear_code, "field 'codeLinear'");
  }

  @Override
  public void unbind(T target) {
    target.standardRelative = null;
    target.standardAdd = null;
    target.standardDel = null;
    target.standardLinear = null;
    target.standardLinear2 = null;
    target.standardEt = null;
    target.standardEt2 = null;
    target.standardBtText2 = null;
    target.standardlaberText2 = null;
    target.standardlineView2 = null;
    target.standardtipText = null;
    target.standarddwText = null;
    target.countdwText = null;
    target.countEdit = null;
    target.codeMustText = null;
    target.codeText = null;
    target.codeLinear = null;
  }
}
