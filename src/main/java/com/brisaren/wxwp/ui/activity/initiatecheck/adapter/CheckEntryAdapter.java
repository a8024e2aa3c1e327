/*
 * Renders a checklist's entries, treating row 0 as a header for the whole list and the other rows
 * as selectable items with a selected or unselected icon. The owner passes the number of selected
 * items in through setSelectNum before refreshing. The header uses that number to show the
 * all-select label and a total/selected summary.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckEntryAdapter extends CommonAdapter<CheckEntryModel> {
    /**
     * Count of selected item rows, excluding the header. Only setSelectNum changes it, and zero
     * hides the header's summary.
     */
    private int selectNum;

    public CheckEntryAdapter(Context context, List<CheckEntryModel> datas) {
        super(context, R.layout.check_entry_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CheckEntryModel checkEntryModel, int position) {
        Resources resources = mContext.getResources();
        TextView text = holder.getView(R.id.tv_content);
        View view = holder.getView(R.id.view);
        ImageView imageView = holder.getView(R.id.iv_isselected);
        TextView isAllselect = holder.getView(R.id.is_allselect);
        TextView tvSelectedNum = holder.getView(R.id.tv_selected_num);

        text.setText(checkEntryModel.get_$3());
        // Styling is set in both branches because holders are recycled between header and item
        // rows. The header gets larger bold dark text and the divider view.
        if (position == (0)) {
            text.setTextColor(resources.getColor(R.color.balck1));
            text.setTextSize(16);
            text.getPaint().setFakeBoldText(true);
            view.setVisibility(View.VISIBLE);
            isAllselect.setVisibility(View.VISIBLE);
            if (selectNum != 0) {
                isAllselect.setVisibility(View.VISIBLE);
                tvSelectedNum.setVisibility(View.VISIBLE);
                // The total is the list size minus the header. Example: five entries with
                // selectNum 4 show 全选 and 共计4项，已选4项, and selectNum 2 shows 共计4项，已选2项.
                if (selectNum == mDatas.size() - 1) {
                    isAllselect.setText("全选");
                    tvSelectedNum.setText("共计" + (mDatas.size() - 1) + "项，已选" + selectNum + "项");
                } else {
                    tvSelectedNum.setText("共计" + (mDatas.size() - 1) + "项，已选" + selectNum + "项");
                }
            } else {
                isAllselect.setVisibility(View.GONE);
                tvSelectedNum.setVisibility(View.GONE);
            }

        } else {
            text.getPaint().setFakeBoldText(false);
            text.setTextSize(14);
            text.setTextColor(resources.getColor(R.color.item_text_color1));
            view.setVisibility(View.GONE);
            isAllselect.setVisibility(View.GONE);
            tvSelectedNum.setVisibility(View.GONE);
        }
        // Every row, header included, takes its icon from its own isCheck flag.
        Drawable drawable = checkEntryModel.isCheck() ? resources.getDrawable(R.mipmap.yixuanze) :
                resources.getDrawable(R.mipmap.weixuanze);
        imageView.setBackground(drawable);
    }

    public void setSelectNum(int num) {
        this.selectNum = num;
    }
}
