/*
 * Lists the goods of one task in a CursorListView through a GoodsAdapter, configured from intent
 * extras: task ID, status, an editable flag and the serialized goods list. initView copies the
 * goods into glist and passes status to the adapter both as an integer progress and as the raw
 * string. It then labels the bottom button according to the editable flag. click closes the screen
 * from either the back button or the bottom button.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.GoodsAdapter;
import com.brisaren.wxwp.mbzs.bean.CodeEnter;
import com.brisaren.wxwp.mbzs.bean.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的列表显示
 */
public class GoodListDetailActivity extends AbsActivity{

    /**
     * Backing data for the adapter, filled once in initView from the "showgoods" extra.
     */
    private List<Goods> glist = new ArrayList<Goods>();
    private List<CodeEnter> listCodeEnter = new ArrayList<CodeEnter>();

    private int niEdit;
    private String taskId;
    private String status;

    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    @Bind(R.id.layout_title_text)
    TextView titleText;

    @Bind(R.id.goodshow_listview)
    CursorListView detailListView;
    @Bind(R.id.goodshow_add_bottom)
    LinearLayout addLinear;
    @Bind(R.id.goodshow_relative_bottom)
    RelativeLayout sumbitRelative;
    @Bind(R.id.goodshow_submit)
    Button sumbitBtn;

    private GoodsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail_show;
    }

    @Override
    protected void setTitle() {
        titleText.setText("物品详情");
        backIbt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {

        taskId = getIntent().getExtras().getString("taskid", "");
        status = getIntent().getExtras().getString("status", "");
        // getIntExtra falls back to -1, so any value other than 1, including a missing extra,
        // takes the save-label branch below.
        niEdit = getIntent().getIntExtra("editable", -1);
        // addAll copies the items into glist, so the adapter works on this activity's own list;
        // the "showgoods" extra must be present for the copy.
        glist.addAll((java.util.ArrayList)getIntent().getSerializableExtra("showgoods"));

        mAdapter = new GoodsAdapter(this, glist);
        // status must hold a decimal integer string such as "2", because it is parsed for
        // setProgress; the empty default from getString above cannot be parsed.
        mAdapter.setProgress(Integer.parseInt(status));
        mAdapter.setEidtable(niEdit);
        mAdapter.setTaskId(taskId);
        mAdapter.setStatus(status);

        detailListView.setAdapter(mAdapter);

        // Only the button text differs: editable 1 shows the close label and anything else shows
        // the save label, while the add bar is hidden in both cases.
        if (niEdit == 1) {
            sumbitBtn.setText("关闭");
            addLinear.setVisibility(View.GONE);
        }
        else {
            sumbitBtn.setText("保存");
            addLinear.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.layout_title_back, R.id.goodshow_submit, R.id.goodshow_add_bottom})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;

            // Both branches finish the screen, so the bottom button closes it whatever niEdit
            // holds; no goods are sent anywhere from here.
            case R.id.goodshow_submit: // 保存按钮

                if (niEdit == 1) {
                    finish();
                    break;
                }
                else {
                    finish();
                    break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
