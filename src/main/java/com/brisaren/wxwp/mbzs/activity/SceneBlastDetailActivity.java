/*
 * Shows one scene-blast task: a list of blast entries and, when the intent flag isGood is set, a
 * four-column goods table with explosive and detonator usage. initView reads the task id, progress
 * and two goods lists from the intent and loads the task detail from the database. It fills the
 * blast list, then either builds the table through initGoodTable or shows the detail tip instead.
 * initGoodTable fills parallel per-row lists. A click in the fourth column uses the row position
 * to read three of them and opens GoodsCodeCheckActivity, so those lists must keep the same length
 * and order.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.GoodTableAdapter;
import com.brisaren.wxwp.mbzs.adapter.SceneBlastAdapter;
import com.brisaren.wxwp.mbzs.bean.BoomArray;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场爆破 详情
 */
public class SceneBlastDetailActivity extends AbsActivity {

    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    //爆次详情
    @Bind(R.id.scene_blast_detail_listview)
    CursorListView blastListView;
    //未办理领用单信息
    @Bind(R.id.good_table_tip)
    TextView goodTipText;
    //爆破详情提示
    @Bind(R.id.scene_blast_detail_tip)
    TextView detailTipText;
    //领用
    @Bind(R.id.scene_blast_detail_good)
    LinearLayout goodLinear;
    //领用单列表
    @Bind(R.id.good_data1_list)
    CursorListView gooddataListView1;
    @Bind(R.id.good_data2_list)
    CursorListView gooddataListView2;
    @Bind(R.id.good_data3_list)
    CursorListView gooddataListView3;
    @Bind(R.id.good_data4_list)
    CursorListView gooddataListView4;
    //标题字段
    @Bind(R.id.good_explain_title1)
    TextView goodtitleTextView1;
    @Bind(R.id.good_explain_title2)
    TextView goodtitleTextView2;
    @Bind(R.id.good_explain_title3)
    TextView goodtitleTextView3;
    @Bind(R.id.good_explain_title4)
    TextView goodtitleTextView4;
    //炸药
    @Bind(R.id.scene_blast_detail_explosive)
    TextView explosiveText;
    //雷管
    @Bind(R.id.scene_blast_detail_detonator)
    TextView detonatorText;

    //任务id
    private String taskId;
    //任务详情
    private DetailInfo detailInfo;
    private List<Goods> goodsUnloadList = new ArrayList<>();
    private List<Goods> goodsUnventoryList = new ArrayList<>();
    /**
     * One Goods per unventory row, holding only the id and the quantity with its unit removed;
     * filled by initGoodTable.
     */
    private List<Goods> goodsSceneBlastList = new ArrayList<>();
    private List<BoomArray> boomArrayList = new ArrayList<>();
    //任务进度
    private Progress progresses;
    //爆破上报适配器
    private SceneBlastAdapter sceneBlastAdapter;
    //未办理领用单标记
    private boolean isGood;
    //领用单表格适配器
    private GoodTableAdapter goodTableAdapter1,goodTableAdapter2,goodTableAdapter3,goodTableAdapter4;
    //领用单未领取信息
    private List<String> listGoodTable1;
    private List<String> listGoodTable2;
    private List<String> listGoodTable3;
    private List<String> listGoodTable4;
    /**
     * Raw comma-separated code strings for each row, from the unload and unventory entries; a null
     * or empty code is stored as "", so later get calls never return null.
     */
    private List<String> listUnloadGoodCode;
    private List<String> listUnventoryGoodCode;
    /**
     * Scratch lists reused for every row and cleared before each one, holding that row's split
     * codes.
     */
    private List<String> listUnload2GoodCode;
    private List<String> listUnventory2GoodCode;
    /**
     * For each row, the unload codes that do not appear among the unventory codes, joined with
     * commas, or "" when none remain; passed on when that row is clicked.
     */
    private List<String> listGoodCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_blast_detail;
    }

    @Override
    protected void setTitle() {
    }

    @Override
    protected void initView() {
        titleText.setText("现场爆破");
        backIbt.setVisibility(View.VISIBLE);
        goodTipText.setVisibility(View.GONE);
        // The intent must carry extras, because getString is called directly on the returned
        // bundle.
        Bundle bundle = getIntent().getExtras();
        taskId = bundle.getString("taskid");
        detailInfo = DatabaseClient.getInstance(this).getDetailInfo(taskId);
        progresses = (Progress) getIntent().getSerializableExtra("progressDetails");
        // These unchecked casts keep whatever the intent holds. With isGood set, both lists must
        // be present, because initGoodTable iterates them.
        goodsUnloadList = (List<Goods>) getIntent().getSerializableExtra("goodItemUnload");
        goodsUnventoryList = (List<Goods>) getIntent().getSerializableExtra("goodItemUnventory");
        // Defaults to false, so without the flag the table stays hidden and the detail tip is
        // shown.
        isGood = getIntent().getExtras().getBoolean("isGood",false);
        if (progresses != null) {
            boomArrayList = progresses.getBoomArray();
            // A progress with no blast entries still gets one row, built from the link report's
            // begin and end times (blank without a report), so the list is never empty here.
            if (boomArrayList == null || boomArrayList.size() == 0) {
                if (boomArrayList == null) {
                    boomArrayList = new ArrayList<>();
                }
                BoomArray boomArray = new BoomArray();
                if (progresses.getLinkReport() != null) {
                    boomArray.setStartTime(progresses.getLinkReport().getBeginTime());
                    boomArray.setEndTime(progresses.getLinkReport().getEndTime());
                }
                boomArrayList.add(boomArray);
            }
        }

        // When no progress was passed, the adapter gets the field's initial empty list.
        sceneBlastAdapter = new SceneBlastAdapter(this, boomArrayList);
        blastListView.setAdapter(sceneBlastAdapter);
        if (isGood){
            goodLinear.setVisibility(View.VISIBLE);
            detailTipText.setVisibility(View.GONE);
            initGoodTable(goodsUnloadList,goodsUnventoryList);
            // Usage texts are set only when a link report exists; otherwise the views keep their
            // layout text. A used value of "12.5" is shown as "12.5公斤", and a missing value as
            // "0公斤".
            if (progresses != null && progresses.getLinkReport() != null) {
                if (progresses.getLinkReport().getExplosiveUsed() != null) {
                    explosiveText.setText(progresses.getLinkReport().getExplosiveUsed()+"公斤");
                }else {
                    explosiveText.setText("0公斤");
                }
                if (progresses.getLinkReport().getDetonatorUsed() != null) {
                    detonatorText.setText(progresses.getLinkReport().getDetonatorUsed()+"发");
                }else {
                    detonatorText.setText("0发");
                }

            }
        } else {
            goodLinear.setVisibility(View.GONE);
            detailTipText.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Builds the four column lists (name, spec, quantity, view link) and the per-row code lists.
     * Rows are paired by index: unloadList.get(i) is read for every i of unventoryList, so
     * unloadList must be at least as long as unventoryList and in the same order.
     */
    private void initGoodTable(List<Goods> unloadList, List<Goods> unventoryList) {
        listGoodTable1 = new ArrayList<>();
        listGoodTable2 = new ArrayList<>();
        listGoodTable3 = new ArrayList<>();
        listGoodTable4 = new ArrayList<>();
        listUnloadGoodCode = new ArrayList<>();
        listUnventoryGoodCode = new ArrayList<>();
        listUnload2GoodCode = new ArrayList<>();
        listUnventory2GoodCode = new ArrayList<>();
        listGoodCode = new ArrayList<>();
        gooddataListView4.setVisibility(View.VISIBLE);
        goodtitleTextView4.setVisibility(View.VISIBLE);
        goodtitleTextView1.setText("物品名称");
        goodtitleTextView2.setText("规格");
        goodtitleTextView3.setText("数量");
        goodtitleTextView4.setText("编号");

        // One table row per unventory item; each list below gets exactly one entry per iteration,
        // which keeps the columns aligned by index.
        for (int i=0;i<unventoryList.size();i++){
            if (unventoryList.get(i).getName() != null) {
                listGoodTable1.add(unventoryList.get(i).getName());
            }else {
                listGoodTable1.add("");
            }

            // Spec column: with unit "发", spec "5" and spec2 "7" give "5段7米", or "5段_米" when spec2
            // is blank. Any other unit with spec "32" gives "φ32mm". getUnit must be non-null
            // whenever spec is non-empty.
            if (unventoryList.get(i).getSpecification() != null && !unventoryList.get(i).getSpecification().equals("")) {
                if (unventoryList.get(i).getUnit().equals("发")){
                    if (unventoryList.get(i).getSpecification2() != null && !unventoryList.get(i).getSpecification2().equals("")){
                        listGoodTable2.add(unventoryList.get(i).getSpecification()+"段"+unventoryList.get(i).getSpecification2()+"米");
                    }else {
                        listGoodTable2.add(unventoryList.get(i).getSpecification()+"段"+"_米");
                    }
                }else {
                    listGoodTable2.add("φ"+unventoryList.get(i).getSpecification()+"mm");
                }
            }else {
                // With no spec, a spec2 of "7" gives "_段7米", and with neither spec present the
                // cell is "".
                if (unventoryList.get(i).getSpecification2() != null && !unventoryList.get(i).getSpecification2().equals("")) {
                    if (unventoryList.get(i).getSpecification() != null && !unventoryList.get(i).getSpecification().equals("")) {
                        listGoodTable2.add(unventoryList.get(i).getSpecification()+"段"+unventoryList.get(i).getSpecification2()+"米");
                    }else {
                        listGoodTable2.add("_段"+unventoryList.get(i).getSpecification2()+"米");
                    }
                }else {
                    listGoodTable2.add("");
                }

            }
            // Quantity column: StringUtils.delData applied to the paired unload and unventory
            // amounts, followed by the unventory unit, for example "3" plus "公斤". The second loop
            // below cuts that unit off again.
            listGoodTable3.add(StringUtils.delData(unloadList.get(i).getAmount(),unventoryList.get(i).getAmount())+unventoryList.get(i).getUnit());
            listGoodTable4.add("查看");
            if (unloadList.get(i).getCode() != null && !unloadList.get(i).getCode().equals("")){
                listUnloadGoodCode.add(unloadList.get(i).getCode());
            }else {
                listUnloadGoodCode.add("");
            }
            if (unventoryList.get(i).getCode() != null && !unventoryList.get(i).getCode().equals("")){
                listUnventoryGoodCode.add(unventoryList.get(i).getCode());
            }else {
                listUnventoryGoodCode.add("");
            }
            // Cleared here so one row's codes never carry into the next row's difference.
            listUnload2GoodCode.clear();
            listUnventory2GoodCode.clear();
            // A row with no unload codes has nothing left to show, so its remaining-codes entry is
            // "".
            if (listUnloadGoodCode.get(i).equals("")){
                listGoodCode.add("");
            }else {
                if (listUnloadGoodCode != null && listUnloadGoodCode.get(i) != null && !listUnloadGoodCode.get(i).equals("")) {
                    // Splits on commas: "A1,A2" gives [A1, A2]. A string made only of commas such
                    // as "," splits to an empty array, and the else branch then adds a single "".
                    String[] codes = listUnloadGoodCode.get(i).split("\\,");
                    if (codes !=null && codes.length >0) {
                        for (String code: codes){
                            listUnload2GoodCode.add(code);
                        }
                    }else {
                        listUnload2GoodCode.add("");
                    }
                }else {
                    listUnload2GoodCode.add("");
                }
                if (listUnventoryGoodCode != null && listUnventoryGoodCode.get(i) != null && !listUnventoryGoodCode.get(i).equals("")){
                    String[] codes = listUnventoryGoodCode.get(i).split("\\,");
                    if (codes !=null && codes.length >0) {
                        for (String code: codes){
                            listUnventory2GoodCode.add(code);
                        }
                    }else {
                        listUnventory2GoodCode.add("");
                    }
                }else {
                    listUnventory2GoodCode.add("");
                }
                Log.i("sysout","bianma:"+ JsonUtils.toJson(listUnload2GoodCode)+":"+JsonUtils.toJson(listUnventory2GoodCode));
                // removeAll drops every occurrence of each unventory code. Unload "A1,A2,A3"
                // against unventory "A2" leaves [A1, A3].
                listUnload2GoodCode.removeAll(listUnventory2GoodCode);
                if (listUnload2GoodCode != null && listUnload2GoodCode.size()>0){
                    // Joins with a trailing comma, then drops the last character: [A1, A3] becomes
                    // "A1,A3".
                    String remainingCodes="";
                    for (int j=0;j<listUnload2GoodCode.size();j++){
                        remainingCodes +=listUnload2GoodCode.get(j)+",";
                    }
                    listGoodCode.add(remainingCodes.substring(0,remainingCodes.length()-1));
                }else {
                    listGoodCode.add("");
                }
            }

        }
        Log.i("sysout",JsonUtils.toJson(listGoodCode));
        // Rebuilds a Goods per row from the quantity text. "公斤" is two characters and is cut as
        // two, so "3公斤" gives "3". Every other unit is cut as one character, so "20发" gives "20".
        for (int k=0;k<unventoryList.size();k++){
            Goods goods = new Goods();
            goods.setId(unventoryList.get(k).getId());
            if (unventoryList.get(k).getUnit().equals("公斤")){
                goods.setAmount(listGoodTable3.get(k).substring(0,listGoodTable3.get(k).length()-2));
            }else {
                goods.setAmount(listGoodTable3.get(k).substring(0,listGoodTable3.get(k).length()-1));
            }
            goodsSceneBlastList.add(goods);
        }
        // The first three column adapters get font colour 1; the fourth, which shows "查看", keeps
        // the adapter's own default.
        goodTableAdapter1 = new GoodTableAdapter(this,listGoodTable1);
        goodTableAdapter1.setFontColor(1);
        goodTableAdapter2 = new GoodTableAdapter(this,listGoodTable2);
        goodTableAdapter2.setFontColor(1);
        goodTableAdapter3 = new GoodTableAdapter(this,listGoodTable3);
        goodTableAdapter3.setFontColor(1);
        goodTableAdapter4 = new GoodTableAdapter(this,listGoodTable4);
        gooddataListView1.setAdapter(goodTableAdapter1);
        gooddataListView2.setAdapter(goodTableAdapter2);
        gooddataListView3.setAdapter(goodTableAdapter3);
        gooddataListView4.setAdapter(goodTableAdapter4);

    }

    @OnClick(R.id.layout_title_back)
    public void clickEvent(View view) {
        // Only the back view is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
        }
    }

    @OnItemClick({R.id.good_data4_list})
    public void itemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the fourth column is bound here; the row position selects which row's codes to
        // open.
        switch (adapterView.getId()) {
            case R.id.good_data4_list:
                intentCurGoodCode(position);
                break;
        }
    }
    /**
     * position must be a valid index into listGoodCode, listGoodTable1 and listGoodTable2, which
     * initGoodTable fills in step. The code screen receives that row's remaining codes, name and
     * formatted spec.
     */
    private void intentCurGoodCode(int position) {
        Intent intentCurCode=new Intent();
        intentCurCode.putExtra("showCode",listGoodCode.get(position));
        intentCurCode.putExtra("goodname",listGoodTable1.get(position));
        intentCurCode.putExtra("goodspecification",listGoodTable2.get(position));
        intentCurCode.setClass(this, GoodsCodeCheckActivity.class);
        startActivity(intentCurCode);
    }
}
