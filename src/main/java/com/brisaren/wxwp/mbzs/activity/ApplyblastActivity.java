/*
 * Shows a read-only summary of one blasting task: its name, place, time range, handover mode and
 * equipment names, plus a three-column table of the items drawn. The task arrives as a serialized
 * DetailInfo in the intent extras. initView checks it and fills the text views. It then builds
 * three parallel string lists, one per table column, and gives each list to its own
 * GoodTableAdapter on a CursorListView. The view fields are filled by
 * ApplyblastActivity$$ViewBinder, so setTitle and initView can only use them after that binding.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.GoodTableAdapter;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class ApplyblastActivity extends AbsActivity {

    @Bind(R.id.layout_title_back)
    ImageView layoutTitleBack;
    @Bind(R.id.layout_title_text)
    TextView layoutTitleText;
    @Bind(R.id.good_explain_title2)
    TextView good_explain_title2;
    @Bind(R.id.good_explain_title3)
    TextView good_explain_title3;

    /**
     * 表格
     */
    private List<String> listGoodTable1;
    private List<String> listGoodTable2;
    private List<String> listGoodTable3;
    private GoodTableAdapter goodTableAdapter1;
    private GoodTableAdapter goodTableAdapter2;
    private GoodTableAdapter goodTableAdapter3;

    /**
     * Starts as an empty DetailInfo rather than null, so it is replaced, and can become null, only
     * when the intent's taskid is "-1".
     */
    private DetailInfo tDetails = new DetailInfo();

    /**
     * tablelist
     */
    @Bind(R.id.good_table_tip)
    TextView good_table_tip;
    @Bind(R.id.good_explain_title1)
    TextView good_explain_title1;
    @Bind(R.id.good_data1_list)
    CursorListView gooddataListView1;
    @Bind(R.id.good_data2_list)
    CursorListView gooddataListView2;
    @Bind(R.id.good_data3_list)
    CursorListView gooddataListView3;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_bkq)
    TextView tvBkq;

    @Override
    protected int getLayoutId() {
        return R.layout.app_lyblast_act;
    }

    @Override
    protected void setTitle() {
        layoutTitleText.setText("查看");
        layoutTitleBack.setVisibility(View.VISIBLE);
        good_table_tip.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {


        // Only a taskid of "-1" loads the serialized "data" extra, and any other taskid keeps the
        // empty DetailInfo; the extras bundle and its taskid string must both be present, since
        // both are dereferenced directly.
        if (getIntent().getExtras().getString("taskid").equals("-1")) {
            tDetails = (DetailInfo) getIntent().getExtras().getSerializable("data");

        }
        // A null here means taskid was "-1" but no "data" extra was found; the screen closes and
        // initView returns, so none of the getters below runs on null.
        if (tDetails == null) {  // detail 数据没获取到，不让进入界面
            finish();
            return;
        }
        tvName.setText("爆破任务名称: " + tDetails.getName());
        tvAddress.setText("爆破任务地点: " + tDetails.getAddr());
        tvTime.setText("爆破任务时间:" + tDetails.getStartDate() + "至" + tDetails.getEndDate());
        // Type code 20 selects on-site handover; every other value, including unknown codes, is
        // shown as warehouse handover.
        if (tDetails.getFetchItemType() == 20){
            tvType.setText("物品交接方式: 现场交接");
        }else {
            tvType.setText("物品交接方式: 仓库交接");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the "none"
        // text.
        if (!TextUtils.isEmpty(tDetails.getEquipNames())) {
            tvBkq.setText("布控球: " + tDetails.getEquipNames());
        }else {
            tvBkq.setText("布控球:  无");
        }



        // 已领物品设置
        List<Goods> listGoodinfo = tDetails.getItem(); // listGoodinfo是领取物品表
        good_explain_title1.setText("物品名称");
        good_explain_title2.setText("规格");
        good_explain_title3.setText("数量");
        listGoodTable1 = new ArrayList<String>();
        listGoodTable2 = new ArrayList<String>();
        listGoodTable3 = new ArrayList<String>();
        // Each item adds exactly one entry to every column list, so index i in all three lists
        // describes the same item and the three list views stay row-aligned.
        for (Goods a:listGoodinfo){
            String goodname = "";
            try{
                // If getName throws, the name cell is left as an empty string instead of aborting
                // the whole table.
                goodname = a.getName();
            }catch (Exception e){}
            listGoodTable1.add(goodname);
            // The spec cell depends on which specification fields are filled and on the unit. With
            // neither filled it is empty. With only specification2 = 5 it is "_段5米". With
            // specification 3, unit 发 and specification2 5 it is "3段5米", or "3段_米" when
            // specification2 is missing. With specification 10 and any other unit it is "φ10mm".
            if (a.getSpecification() == null || a.getSpecification().equals("")){
                if (a.getSpecification2() == null || a.getSpecification2().equals("")){
                    listGoodTable2.add("");
                }else{
                    if (a.getSpecification() == null || a.getSpecification().equals(""))
                        listGoodTable2.add(  "_" + "段" + a.getSpecification2() + "米");
                    else

                        listGoodTable2.add(  a.getSpecification() + "段" + a.getSpecification2() + "米");

                }
            }else{
                if (a.getUnit().equals("发")){
                    if (a.getSpecification2() == null || a.getSpecification2().equals(""))
                        listGoodTable2.add(  a.getSpecification()+ "段" + "_" + "米");
                    else
                        listGoodTable2.add(  a.getSpecification()+ "段" + a.getSpecification2() + "米");
                }else{
                    listGoodTable2.add("φ" + a.getSpecification() + "mm");
                }
            }
            // Amount and unit are joined with no space, so amount 20 with unit 发 gives "20发".
            listGoodTable3.add(a.getAmount() + a.getUnit());
        }


        // Each column gets its own adapter over its own list, and all three get the same font
        // colour setting so the table looks uniform.
        goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
        goodTableAdapter1.setFontColor(1);
        goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
        goodTableAdapter2.setFontColor(1);
        goodTableAdapter3 = new GoodTableAdapter(this, listGoodTable3);
        goodTableAdapter3.setFontColor(1);
        gooddataListView1.setAdapter(goodTableAdapter1);
        gooddataListView2.setAdapter(goodTableAdapter2);
        gooddataListView3.setAdapter(goodTableAdapter3);


        // The back button only closes the screen; nothing on this screen is edited or saved.
        layoutTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
