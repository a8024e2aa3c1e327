/*
 * List adapter that shows one certificate per row: the category name, the certificate number under
 * a label chosen by category, and the expiry date. Rows reuse views through a ViewHolder stored in
 * the view tag. getStatusName maps category codes to job titles, and cardNames supplies the number
 * label for each category.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Cert;
import com.brisaren.wxwp.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * 从业类型数据
 */
public class JobTypeAdapter extends AbstractAdapter<Cert> {


    private int index=0;

    public JobTypeAdapter(Context context, List<Cert> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.list_item_jobtype);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
           holder.nameEdit.setText("从业类型: "+getStatusName(list.get(position).getCategory()));
        // The int category is turned into a string for comparison. Code 6 uses the driving-licence
        // label, code 7 the escort label, and every other code the blasting-permit label.
        if ("6".equals(""+list.get(position).getCategory())){
            holder.numberEdit.setText(cardNames[1]+": "+list.get(position).getCertNo());
        }else if ("7".equals(""+list.get(position).getCategory())){
            holder.numberEdit.setText(cardNames[2]+": "+list.get(position).getCertNo());
        }else {
            holder.numberEdit.setText(cardNames[0]+": "+list.get(position).getCertNo());
        }
        String endTime = "";
        // endDate holds epoch milliseconds as text. Long.parseLong throws NumberFormatException on
        // non-numeric input, and a null value leaves the date blank after the label.
        if(list.get(position).getEndDate() != null){
            long mill = Long.parseLong(list.get(position).getEndDate());
            endTime = Utils.getCurrentTime("yyyy-MM-dd", new Date(mill));
        }
        holder.timeEdit.setText("有效期至: "+endTime);
        return convertView;
    }

    /**
     * The index order must match the branches above: 0 is the default permit, 1 is for code 6 and
     * 2 is for code 7.
     */
    private String[] cardNames = new String[]{"爆破作业许可证号", "驾驶证号", "押运证号"};

    /**
     * 状态名称
     */
    private String getStatusName(int position) {
        // Unknown codes return null, which string concatenation prints as "null" in the row's type
        // label.
        String name = null;
        switch (position) {
            case 1:
                name = "爆破员";
                break;
            case 2:
                name = "安全员";
                break;
            case 3:
                name = "保管员";
                break;
            case 4:
                name = "爆破工程技术员";
                break;
            case 5:
                name = "监理员";
                break;
            case 6:
                name = "驾驶员";
                break;
            case 7:
                name = "押运员";
                break;

        }
        return name;
    }

    /**
     * The class is static, so holders keep no reference to the adapter.
     */
    static
    class ViewHolder {
        @Bind(R.id.jobtype_type)
        TextView nameEdit;
        @Bind(R.id.jobtype_number)
        TextView numberEdit;
        @Bind(R.id.jobtype_tiem)
        TextView timeEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
