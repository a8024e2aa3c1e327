/*
 * Adapter that turns a list of GoodStandard entries into editable rows for a quantity, one or two
 * specification values and a code. getView reuses the ViewHolder of a recycled row, chooses which
 * rows and labels to show from the item's unit and name, and then attaches three TextWatchers that
 * write typed text straight back into that position's GoodStandard, so the list itself holds the
 * edits. The add button on the last row appends a copy of that row's id, name and unit, and then
 * redraws. getView reads the progress and edit-mode fields on every bind, so their setters take
 * effect on rows drawn after the call.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.bean.GoodStandard;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;

import java.util.List;

public class GoodsStandardAdpter extends AbstractAdapter<GoodStandard> {
    /**
     * Only the value 10 is checked. At 10, getView leaves the code row's visibility as it already
     * is.
     */
    private int progress = 0;
    private String taskId = "";
    private String status = "";//状态
    private String localeId = "";
    /**
     * Edit mode read by getView. 1 locks every input and hides add and delete. 0 hides add and
     * delete and locks only the two specification fields. Any other value, including the default
     * -1, changes nothing.
     */
    private int niEdit = -1;
    private int niFjPostion =-1;

    public GoodsStandardAdpter(Context cxt, List<GoodStandard> lst) {
        super(cxt, lst);
        // list now refers to the caller's List object, so rows appended by the add button appear
        // in it too.
        this.list = lst;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row carries its ViewHolder in the tag; a new row is inflated and tagged once.
        if (convertView == null) {
            convertView = inflate(R.layout.list_item_good_standard);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        //保存两位小数
        StringUtils.setPricePoint2(holder.countEdit);

        // Unit "米" hides both specification rows and the add/delete bar. Every other unit, a null
        // unit included, shows the bar.
        if (list.get(position).getUnit() != null && list.get(position).getUnit().equals("米")) {

            holder.standardLinear.setVisibility(View.GONE);
            holder.standardLinear2.setVisibility(View.GONE);
            holder.standardRelative.setVisibility(View.GONE);
        } else {
            if ("发".equals(list.get(position).getUnit())) {
                // For unit "发" the product name picks the layout. This name gets only the second
                // specification row, with its divider flush left. Any other name gets both rows,
                // the divider indented by 100 px, and the second row's button and label set
                // INVISIBLE so they keep their space.
                if (list.get(position).getName().equals("数码电子雷管")) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.standardlineView2.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    holder.standardlineView2.setLayoutParams(params);
                    holder.standardLinear.setVisibility(View.GONE);
                    holder.standardLinear2.setVisibility(View.VISIBLE);
                    holder.standardBtText2.setVisibility(View.VISIBLE);
                    holder.standardlaberText2.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.standardlineView2.getLayoutParams();
                    params.setMargins(100, 0, 0, 0);
                    holder.standardlineView2.setLayoutParams(params);
                    holder.standardLinear.setVisibility(View.VISIBLE);
                    holder.standardLinear2.setVisibility(View.VISIBLE);
                    holder.standardBtText2.setVisibility(View.INVISIBLE);
                    holder.standardlaberText2.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any other unit, including null, uses only the first specification row.
                holder.standardLinear.setVisibility(View.VISIBLE);
                holder.standardLinear2.setVisibility(View.GONE);
            }
            holder.standardRelative.setVisibility(View.VISIBLE);

        }
        // the code row is only shown for item 5028, unless progress is 10
        if (progress != 10) {
            if (list.get(position).getId().equals("5028")) {
                holder.codeLinear.setVisibility(View.VISIBLE);
            } else
                holder.codeLinear.setVisibility(View.GONE);
        }
        // Only the last row offers the add button; the edit-mode block at the end of getView can
        // still hide it.
        if (position == list.size() - 1) {
            holder.standardAdd.setVisibility(View.VISIBLE);
        } else
            holder.standardAdd.setVisibility(View.GONE);

        // position is captured when the row is bound. The new entry copies id, name and unit from
        // that row but starts with no amount, specification or code. notifyDataSetChanged rebinds
        // all rows, so the add button moves to the new last row.
        holder.standardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodStandard standard = new GoodStandard();
                standard.setId(list.get(position).getId());
                standard.setName(list.get(position).getName());
                standard.setUnit(list.get(position).getUnit());
                list.add(standard);
                notifyDataSetChanged();

            }
        });
        // Unit "发" accepts whole numbers only. Other units, a null unit included, also accept '.'.
        if ("发".equals(list.get(position).getUnit())) {
            // Unit "发" also shows the code-required marker, hides the tip and labels the
            // specification in 段. Other units label it mm and keep the marker's space by making it
            // INVISIBLE.
            holder.standardtipText.setVisibility(View.GONE);
            holder.codeMustText.setVisibility(View.VISIBLE);
            holder.standarddwText.setText("段");
            holder.countEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        } else {
            holder.standardtipText.setVisibility(View.VISIBLE);
            holder.standarddwText.setText("mm");
            holder.codeMustText.setVisibility(View.INVISIBLE);
            holder.countEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }
        // The quantity's unit label shows the raw unit string.
        holder.countdwText.setText(list.get(position).getUnit());
        final GoodStandard goodStandard = list.get(position);

        // Each tag holds the watcher attached on the previous bind, and that watcher writes into
        // the GoodStandard of whatever position this recycled row showed before. The watchers must
        // be removed before the setText calls below; otherwise loading this item's text would
        // overwrite that other item's fields.
        if (holder.countEdit.getTag() instanceof TextWatcher) {
            holder.countEdit.removeTextChangedListener((TextWatcher) holder.countEdit.getTag());
        }
        if (holder.standardEt.getTag() instanceof TextWatcher) {
            holder.standardEt.removeTextChangedListener((TextWatcher) holder.standardEt.getTag());
        }
        if (holder.standardEt2.getTag() instanceof TextWatcher) {
            holder.standardEt2.removeTextChangedListener((TextWatcher) holder.standardEt2.getTag());
        }
        holder.countEdit.setText(goodStandard.getAmount());

        if (goodStandard.getSpecification() != null) {
            holder.standardEt.setText(goodStandard.getSpecification());

        } else
            holder.standardEt.setText("");

        if (goodStandard.getSpecification2() != null) {
            holder.standardEt2.setText(goodStandard.getSpecification2());
        } else
            holder.standardEt2.setText("");


        // Stores the amount cut to two decimals without changing the field's text. For example,
        // "12.345" splits into "12" and "345" and is stored as "12.34". "12." splits into a single
        // part and is stored as typed, and "1.2.3" has three parts and is also stored unchanged.
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field stores "" rather than null.
                if (TextUtils.isEmpty(s)) {
                    goodStandard.setAmount("");
                } else {
                    if (s.toString().contains(".")) {
                        if (s.toString().split("\\.").length == 2) {
                            if (s.toString().split("\\.")[1].length() > 2) {
                                goodStandard.setAmount(s.toString().split("\\.")[0] + "." + s.toString().split("\\.")[1].substring(0, 2));
                            } else {
                                goodStandard.setAmount(s.toString());
                            }
                        }else
                            goodStandard.setAmount(s.toString());
                    } else {
                        goodStandard.setAmount(s.toString());
                    }
                }

            }
        };
        // The two specification watchers mirror their fields into the item in the same way,
        // storing "" when a field is cleared.
        TextWatcher standardWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    goodStandard.setSpecification("");
                } else {
                    goodStandard.setSpecification(s.toString());
                }

            }
        };

        TextWatcher standardWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    goodStandard.setSpecification2("");
                } else
                    goodStandard.setSpecification2(s.toString());

            }
        };

        // A null code clears codeText.
        if (list.get(position).getCode() != null)

            holder.codeText.setText(list.get(position).getCode());
        else
            holder.codeText.setText("");
        // Watchers are attached only after every setText above, so filling the row does not fire
        // them. Each watcher is also stored in its view's tag so the next bind can remove it.
        // codeText gets no watcher, so edits to it are not written back here.
        holder.countEdit.addTextChangedListener(countWatcher);
        holder.countEdit.setTag(countWatcher);
        holder.standardEt.addTextChangedListener(standardWatcher);
        holder.standardEt.setTag(standardWatcher);

        holder.standardEt2.addTextChangedListener(standardWatcher2);
        holder.standardEt2.setTag(standardWatcher2);

        // Runs last, so it overrides the add-button visibility chosen above. Mode 0 leaves the
        // quantity and code fields as they were.
        if (niEdit == 1) {
            holder.standardAdd.setVisibility(View.GONE);
            holder.standardDel.setVisibility(View.GONE);
            holder.countEdit.setEnabled(false);
            holder.standardEt.setEnabled(false);
            holder.standardEt2.setEnabled(false);
            holder.codeText.setEnabled(false);

        }else
        if (niEdit==0){
            holder.standardAdd.setVisibility(View.GONE);
            holder.standardDel.setVisibility(View.GONE);
            holder.standardEt.setEnabled(false);
            holder.standardEt2.setEnabled(false);
        }

        return convertView;
    }


    public void setProgress(int progress) {
        this.progress = progress;
    }


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    /**
     * Stores niEdit; getView acts only on the values 1 and 0.
     */
    public void setEidtable(int eidtable) {
        this.niEdit = eidtable;
    }

    public void setFjPostion(int fjPostion){
        this.niFjPostion = fjPostion;
    }


    /**
     * Fields are filled by ButterKnife.bind from the row view and cleared again by the binder's
     * unbind.
     */
    static class ViewHolder {
        @Bind(R.id.linear_standard)
        LinearLayout standardLinear;
        @Bind(R.id.linear_standard2)
        LinearLayout standardLinear2;
        @Bind(R.id.linear_code)
        LinearLayout codeLinear;
        @Bind(R.id.goods_standard)
        EditText standardEt;
        @Bind(R.id.goods_standard2)
        EditText standardEt2;
        @Bind(R.id.goods_standard_bt2)
        TextView standardBtText2;
        @Bind(R.id.goods_standard_laber2)
        TextView standardlaberText2;
        @Bind(R.id.good_standard_del)
        TextView standardDel;
        @Bind(R.id.good_standard_add)
        TextView standardAdd;
        @Bind(R.id.good_standard_rl)
        RelativeLayout standardRelative;
        @Bind(R.id.goods_standard_line2)
        View standardlineView2;
        @Bind(R.id.goods_standard_tip)
        TextView standardtipText;
        @Bind(R.id.goods_standard_dw)
        TextView standarddwText;
        @Bind(R.id.goods_company)
        TextView countdwText;
        @Bind(R.id.goods_count)
        EditText countEdit;
        @Bind(R.id.goods_code_is_must)
        TextView codeMustText;
        @Bind(R.id.goods_code)
        TextView codeText;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
