/*
 * Connects the view fields of GoodsAdapter.ViewHolder to the views of a goods row for
 * ButterKnife.bind. bind looks each view up by its id in source, and findRequiredView throws with
 * the given field description if a view is missing; castView then casts the view to the field's
 * type. unbind sets every field back to null so the holder stops referring to the row's views.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorListView;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.nameLaber = finder.castView((View) finder.findRequiredView(source, R.id.goods_name_laber, "field 'nameLaber'"), R.id.goods_name_laber, "field 'nameLaber'");
        target.nameEdit = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'nameEdit'"), R.id.goods_name, "field 'nameEdit'");
        target.numText =  finder.castView((View) finder.findRequiredView(source, R.id.goods_num, "field 'numText'"), R.id.goods_num, "field 'numText'");
        target.delText =  finder.castView((View) finder.findRequiredView(source, R.id.goods_del, "field 'delText'"), R.id.goods_del, "field 'delText'");
        target.standardListView =  finder.castView((View) finder.findRequiredView(source, R.id.goods_standard_list, "field 'standardListView'"), R.id.goods_standard_list, "field 'standardListView'");
    }

    @Override
    public void unbind(T target) {
        target.nameLaber = null;
        target.nameEdit = null;
        target.numText = null;
        target.delText = null;
        target.standardListView = null;
    }
}
