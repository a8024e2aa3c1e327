/*
 * Binds each checklist item to a numbered row with yes/no choices, a law-basis button and a hidden
 * section holding an image grid and a remark box. convert stores each row's section, grid and
 * remark box in layoutMap under the adapter position, and uses position - 1 as the data index.
 * showCheckImage reads those views back by position to install a fresh image adapter and a remark
 * watcher. The yes/no state in SELECT and the remark in ROWRESULT are written back into the bound
 * data list, so callers read results from getDatas().
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.ImagePickerAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.CheckLawAct;
import com.brisaren.wxwp.ui.activity.mycheck.ImageSelectUtil;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckWriteaModel;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckWriteAdapter extends CommonAdapter<CheckWriteaModel.ListBean> implements View.OnClickListener {
    private Activity ma;
    private Context mc;
    /**
     * Serves as both the image grid's column count and the image limit passed to the picker
     * adapter.
     */
    private int maxImgCount = 4;
    //用于保存每行加载布局View(保存了LinearLayout,RecyclerView,EditText)
    private Map<Integer, List<View>> layoutMap = new HashMap<Integer, List<View>>();
    /**
     * Replaced by a new empty list on every showCheckImage call.
     */
    private List<ImageItem> selImageList;

    /**
     * Reassigned on every bind to the row bound most recently.
     */
    private CheckWriteaModel.ListBean listBean;

    /**
     * The layout is always check_write_item. The Activity is passed to ImageSelectUtil and the
     * Context is used to load drawables and launch CheckLawAct.
     */
    public CheckWriteAdapter(Context context,Activity activity, List<CheckWriteaModel.ListBean> datas) {
        super(context, R.layout.check_write_item, datas);
        this.mc = context;
        this.ma = activity;
    }

    @Override
    protected void convert(ViewHolder holder, CheckWriteaModel.ListBean bean, final int position) {
        listBean = getDatas().get(position - 1);

        // The displayed number is the adapter position; for example, position 3 shows "3" and
        // binds data item 2.
        holder.setText(R.id.tv_number, position + "");
        holder.setText(R.id.tv_content, bean.getCONTENT());

        holder.getView(R.id.btn_check).setOnClickListener(this);
        // The tag carries the bean so the shared onClick knows which item's law basis to open.
        holder.getView(R.id.btn_check).setTag(bean);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The views are tagged with the adapter position. The remark watcher compares against this
        // tag to tell whether its EditText still belongs to the row it was made for.
        recyclerView.setTag(position);
        final EditText editText = holder.getView(R.id.edt_check_msg);
        editText.setTag(position);
        // The tag is set before the text so that an older watcher still attached to a recycled
        // EditText sees a different position and skips the write.
        editText.setText(bean.getROWRESULT());
        final LinearLayout layoutView = holder.getView(R.id.view_layout);
        layoutView.setTag(position);
        List<View> list = new ArrayList<View>();
        list.add(layoutView);
        list.add(recyclerView);
        list.add(editText);
        // The list order (section, grid, remark box) is fixed; showCheckImage and the handlers
        // read entries 0, 1 and 2 by index.
        layoutMap.put(position, list);
        final TextView tv_yes = (TextView) holder.getView(R.id.tv_yes);
        final TextView tv_no = (TextView) holder.getView(R.id.tv_no);
        //设置选中状态
        if (bean.getSELECT()==1){
            //是
            isCheckBox(tv_yes, tv_no, 1);
            layoutMap.get(position).get(0).setVisibility(View.GONE);
        } else if(bean.getSELECT()==2){
            //否
            isCheckBox(tv_yes, tv_no, 2);
            layoutMap.get(position).get(0).setVisibility(View.VISIBLE);
            showCheckImage(layoutMap, position - 1, false);
        }else {
            //无
            bean.setSELECT(0);
            layoutMap.get(position).get(0).setVisibility(View.GONE);
            isCheckBox(tv_yes, tv_no, 0);
        }

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是
                isCheckBox(tv_yes, tv_no, 1);
                layoutMap.get(position).get(0).setVisibility(View.GONE);
                getDatas().get(position - 1).setSELECT(1);
                // Choosing yes hides the section and, with canNot true, empties its images and
                // remark, so no "no" details survive for that item.
                showCheckImage(layoutMap, position - 1, true);
            }
        });

        holder.getView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //否
                isCheckBox(tv_yes, tv_no, 2);
                layoutMap.get(position).get(0).setVisibility(View.VISIBLE);
                getDatas().get(position - 1).setSELECT(2);
                // Choosing no keeps the remark text but still installs a new, empty image adapter.
                showCheckImage(layoutMap, position - 1, false);
            }

        });
    }

    //设置选中状态
    private void isCheckBox(TextView tv_yes, TextView tv_no, int retype) {
        Resources resources = mc.getResources();
        if (retype == 1) {
            Drawable rightD = resources.getDrawable(R.drawable.satisfied);
            rightD.setBounds(0, 0, rightD.getMinimumWidth(), rightD.getMinimumHeight());
            tv_yes.setCompoundDrawables(rightD, null, null, null);
            Drawable rightNo = resources.getDrawable(R.drawable.inforsearch_certifer_1);
            rightNo.setBounds(0, 0, rightNo.getMinimumWidth(), rightNo.getMinimumHeight());
            tv_no.setCompoundDrawables(rightNo, null, null, null);
        } else if (retype == 2) {
            Drawable rightD = resources.getDrawable(R.drawable.inforsearch_certifer_1);
            rightD.setBounds(0, 0, rightD.getMinimumWidth(), rightD.getMinimumHeight());
            tv_yes.setCompoundDrawables(rightD, null, null, null);
            Drawable rightNo = resources.getDrawable(R.drawable.notsatisfied);
            rightNo.setBounds(0, 0, rightNo.getMinimumWidth(), rightNo.getMinimumHeight());
            tv_no.setCompoundDrawables(rightNo, null, null, null);
        } else {
            Drawable rightD = resources.getDrawable(R.drawable.inforsearch_certifer_1);
            rightD.setBounds(0, 0, rightD.getMinimumWidth(), rightD.getMinimumHeight());
            tv_yes.setCompoundDrawables(rightD, null, null, null);
            Drawable rightNo = mc.getResources().getDrawable(R.drawable.inforsearch_certifer_1);
            rightNo.setBounds(0, 0, rightNo.getMinimumWidth(), rightNo.getMinimumHeight());
            tv_no.setCompoundDrawables(rightNo, null, null, null);

        }

    }

    //展示检查图片
    private void showCheckImage(Map<Integer, List<View>> layoutMap, final int position, boolean canNot) {
        RecyclerView recyclerView = (RecyclerView) layoutMap.get(position + 1).get(1);
        final EditText checkMsg = (EditText) layoutMap.get(position + 1).get(2);

        selImageList = new ArrayList<ImageItem>();//当前选择的所有图片
        final ImageSelectUtil imageSelectUtil = new ImageSelectUtil(ma, mc);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, maxImgCount));
        recyclerView.setHasFixedSize(true);
        //choose images (choose from camera or gallery) and show images in recyclerview
        recyclerView.setAdapter(imageSelectUtil.getimageAdapter(selImageList, maxImgCount));
        if (canNot) {
            ImagePickerAdapter adapter = (ImagePickerAdapter) recyclerView.getAdapter();
            adapter.getImages().clear();
            adapter.notifyDataSetChanged();
            checkMsg.setText("");
        }

        // The current watcher is kept in a keyed tag so the next call removes it first; otherwise
        // every rebind would stack another listener on the same EditText.
        Object oldWatcher = checkMsg.getTag(R.id.edt_check_msg);
        if (oldWatcher instanceof TextWatcher) {
            checkMsg.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp="";
                if (editable.length()>0){
                    temp=editable.toString();
                }
                // This write happens only when the EditText is still tagged with this row. A
                // watcher made for data index 2 ignores edits once the view is rebound to, say,
                // position 5.
                if ((int) checkMsg.getTag() == (position + 1)) {
                    getDatas().get(position).setROWRESULT(temp);
                }
            }
        };
        checkMsg.addTextChangedListener(watcher);
        checkMsg.setTag(R.id.edt_check_msg, watcher);

    }


    @Override
    public void onClick(View v) {
        //法律法规依据
        switch (v.getId()) {
            case R.id.btn_check:
                Intent intent =new Intent(mc, CheckLawAct.class);
                CheckWriteaModel.ListBean listBean = (CheckWriteaModel.ListBean) v.getTag();
                // NEW_TASK is set because the launch goes through a Context, which may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("checkbased",listBean.getCHECKBASED());
                intent.putExtra("punish",listBean.getPUNISH());
                mc.startActivity(intent);
                break;
        }
    }
}
