/*
 * Lists the chosen checklist templates (RowsBean), labelling each with its linked name or its
 * template name plus a count of selected entries. Tapping a row's image resets that row to an
 * unlinked template with every entry checked. It then recounts selections over the tempData list,
 * posts a CheckCommonEvent with that list, the summary text and pos, and redraws the row.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckCommonEvent;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckItemAdapter extends CommonAdapter<CheckInventorModel.RowsBean> {

    /**
     * Passed through unchanged in every posted CheckCommonEvent.
     */
    private int pos;
    /**
     * The list that the counts and the event are built from. It is the tempData argument, separate
     * from the displayed data list.
     */
    private List<CheckInventorModel.RowsBean> beanList;

    public CheckItemAdapter(Context context, int pos, List<CheckInventorModel.RowsBean> data,
                            List<CheckInventorModel.RowsBean> tempData) {
        super(context, R.layout.check_items, data);
        this.pos = pos;
        this.beanList = tempData;
    }

    @Override
    protected void convert(ViewHolder holder, CheckInventorModel.RowsBean entity, int position) {
        TextView textView = holder.getView(R.id.tv_content);

        if (entity.isRelevance()) {
            textView.setText(entity.getIsRelevanceName());
        } else {
            textView.setText(entity.getTplName());
        }
        View relevance = holder.getView(R.id.image);
        relevance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is fetched from getDatas at the bound position, and every entry in its
                // model list is marked checked, so afterwards the row reads as fully selected.
                CheckInventorModel.RowsBean rowsBean = getDatas().get(position);
                rowsBean.setChecked(false);
                rowsBean.setRelevance(false);
                rowsBean.setIsRelevanceName("");
                rowsBean.setIsRelevanceID("");

                for (CheckEntryModel model : rowsBean.getModelList()) {
                    if (!model.isCheck()) {
                        model.setCheck(true);
                    }
                }
                // Only checked rows count as forms, and within them only checked entries whose
                // ROW_ID is not "0". Example: two checked rows with entries {0,a,b} and {0,c}, all
                // checked, give 2 forms and 3 items.
                int ICount = 0; //表单个数计数
                int JCount = 0; //检查项个数计数
                for (CheckInventorModel.RowsBean r : beanList) {
                    if (r.isChecked()) {
                        ICount++;
                        for (CheckEntryModel model : r.getModelList()) {
                            if (model.isCheck() && !model.getROW_ID().equals("0")) {
                                JCount++;
                            }
                        }
                    }
                }

                String content = "已选中" + ICount + "张检查清单，" + JCount + "个检查项";
                EventBus.getDefault().post(new CheckCommonEvent(beanList, content, pos, false));
                notifyItemChanged(position);
            }
        });

        TextView text = holder.getView(R.id.tv_check);
        int count = 0;
        // A checked first entry means the whole template is selected. Otherwise the checked
        // entries other than ROW_ID "0" are counted, and a null model list shows 抽选0项.
        if (entity.getModelList() != null && entity.getModelList().get(0).isCheck()) {
            text.setText("（全选）");
        } else {
            if (entity.getModelList() != null) {
                for (CheckEntryModel model : entity.getModelList()) {
                    if (model.isCheck() && !model.getROW_ID().equals("0")) {
                        count++;
                    }
                }
            }
            text.setText("（抽选" + count + "项）");
        }


    }
}
