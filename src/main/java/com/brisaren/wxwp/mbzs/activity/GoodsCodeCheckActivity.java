/*
 * Shows the codes of one goods item as a list, together with the item's name and specification,
 * all taken from the launching intent's extras. initView writes straight into the bound view
 * fields, so binding must already have happened. It splits the comma-separated "showCode" string
 * into codeList and hands that list to the inner GoodsCodeCheckAdapter, which inflates one row per
 * code. The back arrow in the title bar closes the screen through clickEvent.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsCodeCheckActivity extends AbsActivity {

    @Bind(R.id.activity_code_check_listview)
    ListView mListView;
    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    private String strCode;
    /**
     * The adapter keeps this same list object, so its rows always reflect codeList's contents.
     */
    private List<String> codeList = new ArrayList<>();
    @Bind(R.id.activity_code_check_name)
    TextView nameText;
    @Bind(R.id.activity_code_check_specification)
    TextView specificationText;
    private String goodName, goodSpecification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_check;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {
        titleText.setText("编码详情");

        backIbt.setVisibility(View.VISIBLE);

        strCode = getIntent().getExtras().getString("showCode");
        goodName = getIntent().getExtras().getString("goodname");
        goodSpecification = getIntent().getExtras().getString("goodspecification");
        // When the code string is null or empty, codeList stays empty, no adapter is set and the
        // list shows nothing.
        if (strCode != null && !strCode.equals("")) {
            // The split is on commas: "A1,B2,C3" gives three rows, trailing empty pieces are
            // dropped ("A1,B2," gives two), and an empty middle piece ("A1,,B2") stays as a blank
            // row.
            String[] codes = strCode.split("\\,");
            if (codes != null && codes.length > 0) {
                for (String code : codes) {
                    codeList.add(code);
                }
                mListView.setAdapter(new GoodsCodeCheckAdapter(this, codeList));

            }
        }

        // The name is shown whenever the extra is non-null, whether or not any codes were found.
        if (goodName != null) {
            if (codeList != null && codeList.size() > 0) {
                nameText.setText(goodName);
            } else {
                nameText.setText(goodName);
            }
        }

        if (goodSpecification != null) {
            // The specification text is prefixed with a fixed label and left untouched when the
            // extra is absent.
            specificationText.setText("规格说明:" + goodSpecification);
        }
    }


    /**
     * Only the back arrow is routed here, and it closes the activity.
     */
    @OnClick({R.id.layout_title_back})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Backs the list directly with the list it was given. The count, the items and the ids all
     * come from that list by position.
     */
    public class GoodsCodeCheckAdapter extends BaseAdapter {

        List<String> list;
        Context context;

        public GoodsCodeCheckAdapter(Context context, List<String> list) {
            this.list = list;
            this.context = context;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are 0 to count minus one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new list_item_code row with no parent attached and fills its
            // list_item_code_name text with the code at this position.
            View mView = LayoutInflater.from(context).inflate(R.layout.list_item_code, null);
            TextView contentText = (TextView) mView.findViewById(R.id.list_item_code_name);
            contentText.setText(list.get(position));
            return mView;
        }
    }
}
