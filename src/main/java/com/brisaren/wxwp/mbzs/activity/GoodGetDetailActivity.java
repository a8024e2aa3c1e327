/*
 * Shows the details of one stage of a task. initView reads a task id and a serialized Progress
 * from the launching intent, loads the stored DetailInfo for that id, and passes the progress
 * status to updateViewByProgress. That method relabels and hides rows for statuses 20, 40, 50 and
 * 70. Only when the stored task status differs from the shown one does it fill the date and flag
 * rows, build the person grid and call setGoodshowAll to fill four parallel list columns.
 * setGoodshowAll also fills showGoodsList, curGoodsList and listGoodCode, which later item taps
 * pass to other screens, so those taps depend on it having run.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorGridView;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.GoodTableAdapter;
import com.brisaren.wxwp.mbzs.adapter.HeadImageAdapter;
import com.brisaren.wxwp.mbzs.adapter.WorkRecordTableAdapter;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;
import com.brisaren.wxwp.mbzs.utils.AppConfig;
import com.brisaren.wxwp.mbzs.utils.GoodManageUtil;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are shared between the fill methods and the tap handlers. setPersonMsg and
 * setPersonMsgWithTechLeaders fill personArrayList. setGoodshowAll fills the goods and code lists.
 * itemClick reads them all by row position.
 */
public class GoodGetDetailActivity extends AbsActivity {

    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backBtn;
    @Bind(R.id.goodgetdetail_goods_ll)
    LinearLayout layoutShowmoregoods;
    /**
     * The Laber* TextViews are row labels whose text changes per status in updateViewByProgress.
     * The unprefixed partner of each holds the value.
     */
    @Bind(R.id.goodget_timelaber)
    TextView LaberGoodgetTime;
    @Bind(R.id.goodget_time)
    TextView time;
    @Bind(R.id.goodget_wharehouselaber)
    TextView LaberGoodgetWharehouse;
    @Bind(R.id.goodget_wharehouse)
    TextView GoodgetWharehouse;
    @Bind(R.id.goodget_isneedtranslaber)
    TextView LaberGoodgetNeedtrans;
    @Bind(R.id.goodget_isneedtrans)
    TextView GoodgetNeedtrans;
    @Bind(R.id.goodget_qbqlaber)
    TextView LaberGoodgetQbq;
    @Bind(R.id.goodget_qbq)
    TextView GoodgetQbq;
    @Bind(R.id.layout_personinfo)
    LinearLayout layout_personinfo;
    @Bind(R.id.goodget_gridview_warehousekeeper)
    CursorGridView warehousekeeperGridView;
    @Bind(R.id.goodgetdetail_person_edit)
    TextView personEdit;
    @Bind(R.id.goodget_warehouse_ll)
    LinearLayout layoutGoodgetWarehouse;
    @Bind(R.id.goodget_isneedtrans_ll)
    LinearLayout layoutGoodgetNeedtrans;
    @Bind(R.id.goodget_qbq_ll)
    LinearLayout layoutGoodgetQbq;
    @Bind(R.id.goodgetdetail_goods_edit)
    TextView goodsEdit;
    @Bind(R.id.upload_tasklink_relative)
    RelativeLayout uploadRelative;
    @Bind(R.id.good_table_tip)
    TextView goodtipTextView;
    @Bind(R.id.good_explain_title1)
    TextView goodtitleTextView1;
    @Bind(R.id.good_explain_title2)
    TextView goodtitleTextView2;
    @Bind(R.id.good_explain_title3)
    TextView goodtitleTextView3;
    @Bind(R.id.good_explain_title4)
    TextView goodtitleTextView4;
    @Bind(R.id.good_data1_list)
    CursorListView gooddataListView1;
    @Bind(R.id.good_data2_list)
    CursorListView gooddataListView2;
    @Bind(R.id.good_data3_list)
    CursorListView gooddataListView3;
    @Bind(R.id.good_data4_list)
    CursorListView gooddataListView4;
    @Bind(R.id.layout_worklogtable_title)
    LinearLayout layoutWorklogtableTitle;
    @Bind(R.id.layout_worklogtable)
    LinearLayout layout_worklogtable;
    @Bind(R.id.goodget_gridview_worklogtable)
    CursorGridView goodget_gridview_worklogtable;
    /**
     * Rebuilt on every person-grid fill rather than updated in place.
     */
    private HeadImageAdapter personAdapter;
    /**
     * One adapter per table column. The status 40 and 70 branches never create goodTableAdapter4,
     * so gooddataListView4 is given whatever that field already holds, null on the first fill.
     */
    private GoodTableAdapter goodTableAdapter1, goodTableAdapter2, goodTableAdapter3, goodTableAdapter4;
    private WorkRecordTableAdapter workRecordTableAdapter;
    /**
     * The list the person grid currently shows. itemClick indexes it by grid position, so it is
     * replaced together with the adapter.
     */
    private List<Pic> personArrayList = new ArrayList<>();
    /**
     * Replaced in initView by the database copy for id. Its getStatus() is compared with
     * progressStatus throughout to choose between showing edit controls and filling in data.
     */
    private DetailInfo tDetails = new DetailInfo();
    /**
     * Parallel column lists: entry i of each describes the same goods row. listGoodCode is filled
     * only in the status 20 branch.
     */
    private List<String> listGoodTable1, listGoodTable2, listGoodTable3, listGoodTable4, listGoodCode;
    /**
     * Status of the stage being shown, taken from the intent. It selects labels, table layout and
     * what each column tap opens.
     */
    private Integer progressStatus;
    /**
     * Task id from the intent extras. It is the database key and is passed to GoodManageUtil and
     * to GoodListDetailActivity.
     */
    private String id = "";
    private Progress progressDetails;

    /**
     * showGoodsList holds goods built from an earlier progress entry, used for column 2 taps.
     * curGoodsList holds the goods of the shown stage, used for column 3 and 4 taps.
     */
    private List<Goods> showGoodsList = new ArrayList<>();
    private List<Goods> curGoodsList = new ArrayList<>();
    /**
     * Appended to by setWorkRecordTable and indexed by position when the work log grid is tapped.
     */
    private List<Pic> workRecordTableList = new ArrayList<>();

    /**
     * Read from the stored task in initView. When it is 20, setPersonMsg may hide the person
     * section and setPersonMsgWithTechLeaders adds warehouse keepers.
     */
    private long fetchItemType;//领取类型
    /**
     * Static handle to the latest instance. Each initView overwrites it, and onDestroy clears it
     * while it still points to that instance.
     */
    public static GoodGetDetailActivity goodGetDetailActivity;
    /**
     * Uses the bound titleText, so it only works once binding has run.
     */
    @Override
    protected void setTitle() {
        titleText.setText("查看");

    }

    /**
     * Layout inflated for this screen. It must contain every id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_get_detail;
    }

    /**
     * Requires the intent to carry a taskid string and a Serializable Progress under
     * progressDetails. tDetails and fetchItemType must be set before updateViewByProgress, because
     * it and the person methods compare against both.
     */
    @Override
    protected void initView() {
        // Publishes this instance through the static handle before any data is loaded.
        goodGetDetailActivity=this;
        backBtn.setVisibility(View.VISIBLE);
        //获取当前任务的id
        Bundle bundle = this.getIntent().getExtras();
        // The same id later goes into every intent that opens a goods detail screen.
        id = bundle.getString("taskid");
        tDetails = DatabaseClient.getInstance(this).getDetailInfo(id);
        //获取任务状态
        progressDetails = (Progress) getIntent().getSerializableExtra("progressDetails");

        // The shown status comes from the passed Progress, not from tDetails. Comparing the two
        // decides whether this is the task's current stage.
        progressStatus = progressDetails.getStatus();
        fetchItemType = tDetails.getFetchItemType();
        // Logs the fetch type for diagnostics only.
        Log.i("fetchItemType", fetchItemType + "");
        updateViewByProgress(progressStatus);
    }

    /**
     * Only the back id is handled, and it closes the screen. Any other id falls through the switch
     * with no effect.
     */
    @OnClick(R.id.layout_title_back)
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
        }
    }

    /**
     * When the stored task status equals the shown status, the edit and upload controls appear and
     * no data rows are filled. For any other status the controls are hidden and the rows are
     * filled from progressDetails. Statuses other than 20, 40, 50 and 70 skip the switch, leaving
     * the layout's default labels.
     */
    private void updateViewByProgress(Integer progressStatus) {
        if (tDetails.getStatus() != progressStatus) {
            uploadRelative.setVisibility(View.GONE);
            personEdit.setVisibility(View.GONE);
            goodsEdit.setVisibility(View.GONE);
        } else {
            uploadRelative.setVisibility(View.VISIBLE);
            personEdit.setVisibility(View.VISIBLE);
            goodsEdit.setVisibility(View.VISIBLE);
        }
        // In each case, labels and row visibility are set before the status check, so they apply
        // whether or not data is filled.
        switch (progressStatus) {
            case 20:
                layoutGoodgetQbq.setVisibility(View.VISIBLE);
                layoutGoodgetNeedtrans.setVisibility(View.GONE);
                LaberGoodgetNeedtrans.setText("布控球");
                if (tDetails.getStatus() != progressStatus) {
                    if (progressDetails != null) {
                        // Status 20 puts warehouse keepers in the person grid. Statuses 40 and 50
                        // use tech leaders instead.
                        setPersonMsg(progressDetails.getWareHouseKeepers(), progressDetails.getPowdermans(), progressDetails.getSafers());
                        setGoodshowAll(progressDetails.getItem(), 20);
                        if (progressDetails.getLinkReport() != null && progressDetails.getLinkReport().getBeginTime() != null) {
                            // beginTime holds a number as text. It is parsed to long and formatted
                            // down to the minute. A non-numeric value makes parseLong throw
                            // NumberFormatException.
                            time.setText(TimeUtils.longToString(Long.parseLong(progressDetails.getLinkReport().getBeginTime()), "yyyy-MM-dd HH:mm"));
                        }
                        if (progressDetails.getWarehouseName() != null) {
                            GoodgetWharehouse.setText(progressDetails.getWarehouseName());
                        }
                        // A null or empty blaster name string shows the fallback text rather than
                        // a blank cell.
                        if (progressDetails.getBlasterNames() != null && !progressDetails.getBlasterNames().equals("")) {
                            GoodgetQbq.setText(progressDetails.getBlasterNames());
                        } else {
                            GoodgetQbq.setText("暂无");
                        }
                    }
                }
                break;
            case 40:
                LaberGoodgetTime.setText("清点日期");
                LaberGoodgetWharehouse.setText("是否存放临时库");
                LaberGoodgetNeedtrans.setText("选择存放临时库");
                // Status 40 hides both the warehouse and transport rows, so of the three info rows
                // only the date row shows a value.
                layoutGoodgetWarehouse.setVisibility(View.GONE);
                layoutGoodgetNeedtrans.setVisibility(View.GONE);
                if (tDetails.getStatus() != progressStatus) {
                    if (progressDetails != null) {
                        setPersonMsgWithTechLeaders(progressDetails.getSafers(), progressDetails.getPowdermans(), progressDetails.getTechLeaders());
                        setGoodshowAll(progressDetails.getItem(), 40);
                        if (progressDetails.getLinkReport() != null && progressDetails.getLinkReport().getBeginTime() != null) {
                            time.setText(TimeUtils.longToString(Long.parseLong(progressDetails.getLinkReport().getBeginTime()), "yyyy-MM-dd HH:mm"));
                        }
                    }
                }
                break;
            case 50:
                LaberGoodgetTime.setText("清点日期");
                LaberGoodgetWharehouse.setText("是否清退");
                LaberGoodgetNeedtrans.setText("是否需要运输");
                layoutWorklogtableTitle.setVisibility(View.VISIBLE);
                if (tDetails.getStatus() != progressStatus) {
                    if (progressDetails != null) {
                        if (progressDetails.getDate() != null && progressDetails.getLinkReport() != null) {
                            time.setText(TimeUtils.longToString(Long.parseLong(progressDetails.getLinkReport().getBeginTime()), "yyyy-MM-dd HH:mm"));
                        }
                        if (progressDetails.getIsReturnItem() != null) {
                            // Only the exact string "1" counts as needed. Anything else, including
                            // an empty string, shows the negative text.
                            GoodgetWharehouse.setText(progressDetails.getIsReturnItem().equals("1") ? "需要" : "不需要");
                        }
                        if (progressDetails.getIsNeedTrans() != null) {
                            // Tested with endsWith, so any value ending in 1, such as "11", shows
                            // the transport-needed text.
                            GoodgetNeedtrans.setText(progressDetails.getIsNeedTrans().endsWith("1") ? "需要运输" : "无需运输");
                        }
                        setPersonMsgWithTechLeaders(progressDetails.getSafers(), progressDetails.getPowdermans(), progressDetails.getTechLeaders());
                        setGoodshowAll(progressDetails.getItem(), 50);
                        // The work log table appears only when there are pictures. getPicture()
                        // must not be null here.
                        if (progressDetails.getPicture().size() > 0) {
                            layout_worklogtable.setVisibility(View.VISIBLE);
                            setWorkRecordTable(progressDetails.getPicture());
                        }
                    }
                }


                break;
            case 70:
                // Status 70 keeps the warehouse row, relabels it and fills it with the warehouse
                // name. Only the transport row is hidden.
                layoutGoodgetNeedtrans.setVisibility(View.GONE);
                LaberGoodgetTime.setText("回库日期");
                LaberGoodgetWharehouse.setText("退回仓库");
                if (tDetails.getStatus() != progressStatus) {
                    if (progressDetails != null) {
                        if (progressDetails.getLinkReport() != null && progressDetails.getLinkReport().getBeginTime() != null) {
                            time.setText(TimeUtils.longToString(Long.parseLong(progressDetails.getLinkReport().getBeginTime()), "yyyy-MM-dd HH:mm"));
                        }
                        if (progressDetails.getWarehouseName() != null) {
                            GoodgetWharehouse.setText(progressDetails.getWarehouseName());
                        }
                        setPersonMsg(progressDetails.getWareHouseKeepers(), progressDetails.getPowdermans(), progressDetails.getSafers());
                        setGoodshowAll(progressDetails.getItem(), 70);
                    }
                }

                break;
        }

    }

    /**
     * Merges three role lists into one grid list in a fixed order: poderMans, then safers, then
     * wareHouseKeepers. Each Pic is tagged with the category from AppConfig.ids at index 0, 1 or
     * 2. Null lists and null entries are skipped. The Pic objects are changed in place, so the
     * caller's lists see the new category too. For example, 2 poderMans and 1 keeper give a
     * 3-entry list with the keeper last.
     */
    public void setPersonMsg(List<Pic> wareHouseKeepers, List<Pic> poderMans, List<Pic> safers) {
        List<Pic> newlist = new ArrayList<>();
        // When the stored status equals the shown one, the list stays empty and the grid gets an
        // empty adapter.
        if (tDetails.getStatus() != progressStatus) {
            if (poderMans != null && poderMans.size() > 0) {
                for (int i = 0; i < poderMans.size(); i++) {
                    if (poderMans.get(i) != null) {
                        poderMans.get(i).setCategory(AppConfig.ids[0] + "");
                        newlist.add(poderMans.get(i));
                    }
                }
            }
            if (safers != null && safers.size() > 0) {
                for (int i = 0; i < safers.size(); i++) {
                    if (safers.get(i) != null) {
                        safers.get(i).setCategory(AppConfig.ids[1] + "");
                        newlist.add(safers.get(i));
                    }
                }
            }
            if (wareHouseKeepers != null && wareHouseKeepers.size() > 0) {
                for (int i = 0; i < wareHouseKeepers.size(); i++) {
                    if (wareHouseKeepers.get(i) != null) {
                        wareHouseKeepers.get(i).setCategory(AppConfig.ids[2] + "");
                        newlist.add(wareHouseKeepers.get(i));
                    }
                }
            }
        }
        // Replaced together with the adapter so itemClick positions match the grid.
        personArrayList = newlist;
        personAdapter = new HeadImageAdapter(this, newlist);
        personAdapter.setProgress(99);
        personAdapter.setCategorys(1);
        warehousekeeperGridView.setAdapter(personAdapter);
        // With fetch type 20 and nobody to show, the whole person section is hidden. Nothing here
        // makes it visible again.
        if (fetchItemType == 20 && personArrayList.size() == 0) {
            layout_personinfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same merge as setPersonMsg, but the third group is techLeaders with category ids[3].
     * Warehouse keepers are added last only when fetchItemType is 20. The parameters take safers
     * first, yet poderMans are still added first.
     */
    public void setPersonMsgWithTechLeaders(List<Pic> safers, List<Pic> poderMans, List<Pic> techLeaders) {
        List<Pic> newlist = new ArrayList<>();
        if (tDetails.getStatus() != progressStatus) {
            if (poderMans != null && poderMans.size() > 0) {
                for (int i = 0; i < poderMans.size(); i++) {
                    if (poderMans.get(i) != null) {
                        poderMans.get(i).setCategory(AppConfig.ids[0] + "");
                        newlist.add(poderMans.get(i));
                    }
                }
            }
            if (safers != null && safers.size() > 0) {
                for (int i = 0; i < safers.size(); i++) {
                    if (safers.get(i) != null) {
                        safers.get(i).setCategory(AppConfig.ids[1] + "");
                        newlist.add(safers.get(i));
                    }
                }
            }
            if (techLeaders != null && techLeaders.size() > 0) {
                for (int i = 0; i < techLeaders.size(); i++) {
                    if (techLeaders.get(i) != null) {
                        techLeaders.get(i).setCategory(AppConfig.ids[3] + "");
                        newlist.add(techLeaders.get(i));
                    }
                }
            }
            // Reads keepers straight from progressDetails and adds them without a null filter.
            // That list must not be null when fetchItemType is 20.
            if (fetchItemType == 20 && progressDetails.getWareHouseKeepers().size() != 0) {
                for (int i = 0; i < progressDetails.getWareHouseKeepers().size(); i++) {
                    progressDetails.getWareHouseKeepers().get(i).setCategory(AppConfig.ids[2] + "");
                    newlist.add(progressDetails.getWareHouseKeepers().get(i));
                }
            }
        }
        personArrayList = newlist;
        personAdapter = new HeadImageAdapter(this, newlist);
        personAdapter.setProgress(99);
        personAdapter.setCategorys(1);
        warehousekeeperGridView.setAdapter(personAdapter);
    }

    /**
     * Appends to the field list rather than replacing it, then attaches a new adapter over that
     * same list. itemClick reads that list by position.
     */
    public void setWorkRecordTable(List<Pic> pic) {
        workRecordTableList.addAll(pic);
        workRecordTableAdapter = new WorkRecordTableAdapter(this, workRecordTableList);
        goodget_gridview_worklogtable.setAdapter(workRecordTableAdapter);
    }

    /**
     * Builds the goods table for one status. For 40 and 50 the reference items come from the first
     * status 20 progress entry. For 70 they come from status 50 if any such entry has items,
     * otherwise from status 40. Reference and current items each go through GoodManageUtil into
     * showGoodsList and curGoodsList. The switch then fills the columns by index, pairing curlist
     * row i with item row i. item therefore needs at least as many rows as curlist, in the same
     * order.
     */
    public void setGoodshowAll(List<Goods> curlist, int status) {
        goodtipTextView.setVisibility(View.GONE);
        showGoodsList.clear();
        curGoodsList.clear();
        listGoodTable1 = new ArrayList<>();
        listGoodTable2 = new ArrayList<>();
        listGoodTable3 = new ArrayList<>();
        listGoodTable4 = new ArrayList<>();
        listGoodCode = new ArrayList<>();
        // Stays empty when no progress entry matches, and for status 20, where no reference is
        // looked up.
        List<Goods> item = new ArrayList<>();

        // The break means only the first matching entry is used.
        if (status == 50 || status == 40) {
            for (int i = 0; i < tDetails.getProgress().size(); i++) {
                if (tDetails.getProgress().get(i).getStatus() == 20 && tDetails.getProgress().get(i).getItem() != null) {
                    List<String> list = GoodManageUtil.getNoRepeatListFrom(tDetails.getProgress().get(i).getItem());
                    // Called with the shown status as the last argument, not the entry's own
                    // status 20.
                    GoodManageUtil.saveGoodManageFromNet(this, tDetails.getProgress().get(i).getItem(), id, status + "");
                    item = tDetails.getProgress().get(i).getItem();
                    showGoodsList.addAll(GoodManageUtil.showGoodList(this, list, id, status + ""));
                    break;
                }
            }
        } else if (status == 70) {
            // A status-50 entry with items switches the source from status 40 to
            // status 50. For example, statuses [20, 40, 50] use the 50 items, while [20, 40] use
            // the 40 items.
            boolean isNewPrototal = false;
            for (int i = 0; i < tDetails.getProgress().size(); i++) {
                if (tDetails.getProgress().get(i).getStatus() == 50 && tDetails.getProgress().get(i).getItem() != null) {
                    isNewPrototal = true;
                    break;
                }
            }
            for (int i = 0; i < tDetails.getProgress().size(); i++) {
                if (!isNewPrototal && tDetails.getProgress().get(i).getStatus() == 40 && tDetails.getProgress().get(i).getItem() != null) {
                    List<String> list = GoodManageUtil.getNoRepeatListFrom(tDetails.getProgress().get(i).getItem());
                    GoodManageUtil.saveGoodManageFromNet(this, tDetails.getProgress().get(i).getItem(), id, status + "");
                    item = tDetails.getProgress().get(i).getItem();
                    showGoodsList.addAll(GoodManageUtil.showGoodList(this, list, id, status + ""));
                    break;
                } else if (isNewPrototal && tDetails.getProgress().get(i).getStatus() == 50 && tDetails.getProgress().get(i).getItem() != null) {
                    List<String> list = GoodManageUtil.getNoRepeatListFrom(tDetails.getProgress().get(i).getItem());
                    GoodManageUtil.saveGoodManageFromNet(this, tDetails.getProgress().get(i).getItem(), id, status + "");
                    item = tDetails.getProgress().get(i).getItem();
                    showGoodsList.addAll(GoodManageUtil.showGoodList(this, list, id, status + ""));
                    break;
                }


            }
        }

        // The current items go through the same three steps. The later loops call curlist.size(),
        // so curlist must not be null.
        List<String> list = GoodManageUtil.getNoRepeatListFrom(curlist);
        GoodManageUtil.saveGoodManageFromNet(this, curlist, id, status + "");
        // Replaces the just-cleared curGoodsList with the list returned by showGoodList.
        curGoodsList = GoodManageUtil.showGoodList(this, list, id, status + "");
        // Any status other than 20, 40, 50 and 70 leaves all four adapters at their previous
        // values.
        switch (status) {
            case 40:
                goodtitleTextView1.setText("物品名称");
                goodtitleTextView2.setText("仓库领用数量");
                goodtitleTextView3.setText("现场清点数量");
                // A null name is added as a blank, so column 1 stays aligned with columns 2 and 3.
                for (int i = 0; i < curlist.size(); i++) {
                    listGoodTable1.add(curlist.get(i).getName() != null ? curlist.get(i).getName() : "");
                    // Column 2 is the reference amount and column 3 the current amount, both with
                    // the reference item's unit. For example, reference amount 10, current amount
                    // 8 and unit "box" give "10box" and "8box".
                    listGoodTable2.add(item.get(i).getAmount() + item.get(i).getUnit());
                    listGoodTable3.add(curlist.get(i).getAmount() + item.get(i).getUnit());
                }
                goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
                goodTableAdapter1.setFontColor(1);
                goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
                goodTableAdapter3 = new GoodTableAdapter(this, listGoodTable3);
                break;
            case 50:
                // Only statuses 50 and 20 reveal the fourth column and its title.
                gooddataListView4.setVisibility(View.VISIBLE);
                goodtitleTextView4.setVisibility(View.VISIBLE);
                goodtitleTextView1.setText("物品名称");
                goodtitleTextView2.setText("领用数量");
                goodtitleTextView3.setText("使用数量");
                goodtitleTextView4.setText("清退数量");
                for (int i = 0; i < curlist.size(); i++) {
                    listGoodTable1.add(curlist.get(i).getName() != null ? curlist.get(i).getName() : "");
                    listGoodTable2.add(item.get(i).getAmount() + curlist.get(i).getUnit());
                    // Column 3 is the value StringUtils.delData returns for the reference and
                    // current amounts, followed by the current unit.
                    listGoodTable3.add(StringUtils.delData(item.get(i).getAmount(), curlist.get(i).getAmount()) + curlist.get(i).getUnit());

                    // Column 4 shows the current amount with its unit.
                    listGoodTable4.add(curlist.get(i).getAmount() + curlist.get(i).getUnit());
                }
                goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
                goodTableAdapter1.setFontColor(1);
                goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
                goodTableAdapter3 = new GoodTableAdapter(this, listGoodTable3);
                goodTableAdapter3.setFontColor(1);
                goodTableAdapter4 = new GoodTableAdapter(this, listGoodTable4);
                break;
            case 70:
                goodtitleTextView1.setText("物品名称");
                goodtitleTextView2.setText("清退数量");
                goodtitleTextView3.setText("入库数量");
                for (int i = 0; i < curlist.size(); i++) {
                    // Status 70 takes names from the reference items, not the current ones, and
                    // adds them without the empty-string fallback used above.
                    listGoodTable1.add(item.get(i).getName());
                    listGoodTable2.add(item.get(i).getAmount() + curlist.get(i).getUnit());
                    listGoodTable3.add(curlist.get(i).getAmount() + curlist.get(i).getUnit());
                }
                goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
                goodTableAdapter1.setFontColor(1);
                goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
                goodTableAdapter3 = new GoodTableAdapter(this, listGoodTable3);
                break;
            case 20:
                gooddataListView4.setVisibility(View.VISIBLE);
                goodtitleTextView4.setVisibility(View.VISIBLE);
                goodtitleTextView1.setText("物品名称");
                goodtitleTextView2.setText("规格");
                goodtitleTextView3.setText("数量");
                goodtitleTextView4.setText("编号");
                // Status 20 rows are filled only when the stored status differs. Otherwise all
                // four adapters wrap empty lists.
                if (tDetails.getStatus() != progressStatus) {
                    for (Goods goods : curlist) {
                        String name = "";
                        if (goods.getName() != null) {
                            name = goods.getName();
                        }
                        listGoodTable1.add(name);
                        // With specification 3, unit "发" and specification2 2 this gives "3段2米",
                        // or "3段_米" when specification2 is empty. With any other unit it gives
                        // "φ3mm". With only specification2 set it gives "_段2米", and with neither
                        // set it gives an empty cell. The unit must not be null whenever a
                        // specification is present.
                        if (goods.getSpecification() != null && !goods.getSpecification().equals("")) {
                            if (goods.getUnit().equals("发")) {
                                if (goods.getSpecification2() != null && !goods.getSpecification2().equals("")) {
                                    listGoodTable2.add(goods.getSpecification() + "段" + goods.getSpecification2() + "米");
                                } else {
                                    listGoodTable2.add(goods.getSpecification() + "段_米");
                                }

                            } else {
                                listGoodTable2.add("φ" + goods.getSpecification() + "mm");
                            }

                        } else if ((goods.getSpecification2() != null && !goods.getSpecification2().equals(""))) {
                            if (goods.getSpecification() != null && !goods.getSpecification().equals("")) {
                                listGoodTable2.add(goods.getSpecification() + "段" + goods.getSpecification2() + "米");
                            } else {
                                listGoodTable2.add("_段" + goods.getSpecification2() + "米");
                            }

                        } else {
                            listGoodTable2.add("");
                        }

                        listGoodTable3.add(goods.getAmount() + goods.getUnit());
                        // Column 4 holds a fixed link text. Tapping it opens the code screen using
                        // this row's entry in listGoodCode.
                        listGoodTable4.add("查看");
                        // An empty string keeps listGoodCode aligned with the table rows.
                        if (goods.getCode() != null && !goods.getCode().equals("")) {
                            listGoodCode.add(goods.getCode());
                        } else {
                            listGoodCode.add("");
                        }
                    }
                }
                goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
                goodTableAdapter1.setFontColor(1);
                goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
                goodTableAdapter2.setFontColor(1);
                goodTableAdapter3 = new GoodTableAdapter(this, listGoodTable3);
                goodTableAdapter3.setFontColor(1);
                goodTableAdapter4 = new GoodTableAdapter(this, listGoodTable4);
                break;
        }
        // Attached after the switch so all four columns update together.
        gooddataListView1.setAdapter(goodTableAdapter1);
        gooddataListView2.setAdapter(goodTableAdapter2);
        gooddataListView3.setAdapter(goodTableAdapter3);
        gooddataListView4.setAdapter(goodTableAdapter4);
    }

    /**
     * Shared handler for six views, told apart by parent.getId(). What a column opens depends on
     * progressStatus. Column 2 opens the reference goods for 40, 50 and 70. Column 3 opens the
     * current goods for 40 and 70. Column 4 opens the current goods for 50, or the row's code for
     * 20. Column 1 does nothing, and the person and work log grids open the tapped picture.
     */
    @OnItemClick({R.id.goodget_gridview_warehousekeeper, R.id.good_data1_list, R.id.good_data2_list, R.id.good_data3_list, R.id.good_data4_list, R.id.goodget_gridview_worklogtable})
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.goodget_gridview_warehousekeeper:
                // position indexes personArrayList, which matches the grid because the two are
                // always replaced together.
                intentGrallery(personArrayList.get(position).getUrl());
                break;
            case R.id.good_data1_list:

                break;
            case R.id.good_data2_list:
                if (progressStatus == 40 || progressStatus == 50 || progressStatus == 70) {
                    intentGoodDetail();
                }
                break;
            case R.id.good_data3_list:
                if (progressStatus == 40 || progressStatus == 70) {
                    intentCurGoodDetail();
                }
                break;
            case R.id.good_data4_list:
                if (progressStatus == 20) {
                    intentCurGoodCode(position);
                } else if (progressStatus == 50) {
                    intentCurGoodDetail();
                }
                break;
            case R.id.goodget_gridview_worklogtable:
                intentGrallery(workRecordTableList.get(position).getUrl());
                break;
        }
    }

    /**
     * Sends the reference goods with the task id and the shown status as a string, and always sets
     * editable to 1. The list is cast to Serializable, so its Goods elements must be serializable
     * for the extra to work.
     */
    private void intentGoodDetail() {
        Intent intent = new Intent();
        intent.putExtra("taskid", id);
        intent.putExtra("status", progressStatus + "");
        intent.putExtra("showgoods",(Serializable) showGoodsList);
        intent.putExtra("editable",1);
        intent.setClass(this, GoodListDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Same as intentGoodDetail except that it sends curGoodsList, the goods of the shown stage.
     */
    private void intentCurGoodDetail() {
        Intent intent = new Intent();
        intent.putExtra("taskid", id);
        intent.putExtra("status", progressStatus + "");
        intent.putExtra("showgoods",(Serializable) curGoodsList);
        intent.putExtra("editable",1);
        intent.setClass(this, GoodListDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Reads row i of three parallel lists. It relies on the status 20 branch having filled
     * listGoodCode, listGoodTable1 and listGoodTable2 for the same rows, with column 2 supplying
     * the specification text.
     */
    private void intentCurGoodCode(int i) {
        Intent intent = new Intent();

        intent.putExtra("showCode", listGoodCode.get(i));
        intent.putExtra("goodname", listGoodTable1.get(i));
        intent.putExtra("goodspecification", listGoodTable2.get(i));
        intent.setClass(this, GoodsCodeCheckActivity.class);
        startActivity(intent);
    }

    /**
     * Wraps the single url in a one-element list so the gallery gets both a list and the current
     * url.
     */
    private void intentGrallery(String url) {
        List<String> curUrl = new ArrayList<>();
        curUrl.add(url);
        Intent intent = new Intent(this, GalleryViewPagerSampleActivity.class);
        intent.putExtra("urls", (Serializable) curUrl);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Only calls the base implementation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * For example, if screen A is destroyed after a second screen B has opened, the handle stays
     * on B.
     */
    @Override
    protected void onDestroy() {
        if (goodGetDetailActivity == this) {
            goodGetDetailActivity = null;
        }
        super.onDestroy();
    }


}
