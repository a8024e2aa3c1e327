/*
 * Turns each result Map into one sentence in check_printer_item that names the rules broken, the
 * item content and the rectification deadline.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class CheckPrinterAdapter extends CommonAdapter<Map> {
    public CheckPrinterAdapter(Context context, int layoutId, List<Map> datas) {
        super(context, R.layout.check_printer_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map map, int position) {

        String CHECKBASED = (String) map.get("CHECKBASED");
        String CHECKBASEDStr = "";
        if (!TextUtils.isEmpty(CHECKBASED)) {
            // CHECKBASED is split on "、" and each part is wrapped in << >>. For example, "A、B"
            // gives "<<A>><<B>>", and null or empty gives an empty prefix.
            String CHECKBASEDs[] = CHECKBASED.split("、");
            for (int i = 0, len = CHECKBASEDs.length; i < len; i++) {
                CHECKBASEDStr = CHECKBASEDStr + "<<" + CHECKBASEDs[i] + ">>";
            }
        }
        // A missing CONTENT or limitTime appears as "null" in the sentence.
        holder.setText(R.id.tv_title, "▌该企业违反" + CHECKBASEDStr + "“" + map.get("CONTENT") + "”的规定。请于“" + map.get("limitTime")  + "(整改期限)" + "”前按照要求进行整改。");
    }
}
