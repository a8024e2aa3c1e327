/*
 * Shows one dangerous-goods road transport waybill as a seven-column form table. initView opens a
 * loading dialog and starts three requests in turn: basic info, then goods, then QR code. Each
 * request starts only from the previous one's success callback, and each stores its parsed reply
 * in a shared details bean. Only after the third request succeeds does initTable build the grid
 * from that bean and the dialog close. A failure at any step just closes the dialog; a basic-info
 * reply that parses to nothing also shows an alert whose button closes the screen.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.grid.BaseGridFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.FormTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicWayDetailsAct extends AbsActivity {
    static final String TAG = "电子运单详情页";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.table)
    SmartTable<Form> table;


    /**
     * Waybill number taken from the launching intent's "codedContent" extra. All three requests
     * send it under the key "waybillNo".
     */
    private String waybillNo;
    /**
     * Loading indicator opened in initView. Every end of the request chain, success or failure,
     * has to call onFinish on it, or it stays on screen.
     */
    private DialogCallback dialogCallback;
    /**
     * Collects the three parsed replies. initTable reads basic info from it without null checks;
     * this holds because the chain reaches initTable only after basic info parsed to a non-null
     * object.
     */
    private ElectronicWayDetailsBean electronicWayDetailsBean;
    private String electronicWaybillId;
    private ApiService apiService;
    private CommonInterfaceImp commonInterfaceImp;

    @Override
    protected int getLayoutId() {
        return R.layout.act_electronic_way_details;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("电子运单详情");
    }

    /**
     * Order matters here: the API holder, the details bean and the request helper must exist
     * before getWaybillInfo runs, because its callbacks use all three.
     */
    @Override
    protected void initView() {
        apiService = new ApiService();
        waybillNo = getIntent().getStringExtra("codedContent");
        dialogCallback = new DialogCallback(this, "数据加载中...");
        dialogCallback.onStart();
        // 10 dp, converted to pixels for the screen density, serves as both the vertical cell
        // padding and the left text offset for every cell.
        int padding = DensityUtils.dp2px(this, 10);
        table.getConfig().setVerticalPadding(padding).setTextLeftOffset(padding);
        electronicWayDetailsBean = new ElectronicWayDetailsBean();
        commonInterfaceImp = new CommonInterfaceImp();

        getWaybillInfo();
    }


    /**
     * First step of the chain. A parsed object is stored and the goods request follows. A reply
     * that parses to null ends the chain with the not-found alert. The "pathVar" entry is sent
     * along with the waybill number in the same parameter map.
     */
    public void getWaybillInfo() {
        String url = apiService.getWaybillBaseInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("pathVar", "wayBillController/selectOne.do");

        Log.e(TAG, "获取电子运单详情, url=" + url + ", param=" + map.toString());
        commonInterfaceImp.getRequestData(this, map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String response) {
                ElectronicWayDetailsBean.ElectronicWayBasicInfo electronicWayBasicInfo = JsonUtils.parseJson(response, ElectronicWayDetailsBean.ElectronicWayBasicInfo.class);
                // The dialog is closed before the alert opens, so the loading indicator does not
                // sit behind it.
                if (electronicWayBasicInfo == null) {
                    dialogCallback.onFinish();
                    showCancelDialog();
                } else {

                    electronicWayDetailsBean.setElectronicWayBasicInfo(electronicWayBasicInfo);
                    getElectronicGoodsData();
                }
            }

            // Failure closes only the loading dialog. The screen keeps an empty table and shows no
            // message.
            @Override
            public void requestFailure(String errorMsg) {
                dialogCallback.onFinish();
            }
        });
    }

    /**
     * Second step. A null goods parse is stored anyway and the chain continues, because
     * getGoodsMsg turns missing goods into an empty cell.
     */
    private void getElectronicGoodsData() {
        String url = apiService.getWaybillGoodInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("pathVar", "wayBillController/selectSon.do");

        Log.e(TAG, "获取电子运单详情, url=" + url + ", param=" + map.toString());
        commonInterfaceImp.getRequestData(this, map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String response) {
                ElectronicWayDetailsBean.GoodsData goodsData = JsonUtils.parseJson(response,
                        ElectronicWayDetailsBean.GoodsData.class);
                electronicWayDetailsBean.setGoodsData(goodsData);
                getElectronicCodeData();
            }

            @Override
            public void requestFailure(String errorMsg) {
                dialogCallback.onFinish();
            }
        });
    }

    /**
     * Last step. A null QR parse is also stored; initTable tests for that case itself before
     * reading the encoder content.
     */
    private void getElectronicCodeData() {
        String url = apiService.getWaybillQRCodeInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("pathVar", "wayBillController/createDzQRcode.do");

        Log.e(TAG, "获取电子运单详情, url=" + url + ", param=" + map.toString());
        commonInterfaceImp.getRequestData(this, map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String response) {
                ElectronicWayDetailsBean.DzQRcode dzQRcode = JsonUtils.parseJson(response, ElectronicWayDetailsBean.DzQRcode.class);
                electronicWayDetailsBean.setDzQRcode(dzQRcode);
                // The table is built before the dialog is closed, so the indicator goes away only
                // once the grid has its data.
                initTable();
                dialogCallback.onFinish();
            }

            @Override
            public void requestFailure(String errorMsg) {
                dialogCallback.onFinish();
            }
        });
    }


    /**
     * Builds one Form per cell, mostly label and value pairs, then lays them out row by row in
     * userInfo. The first two numbers of each Form act as column and row spans. In every row, the
     * spans plus the cells from earlier rows that still reach down into it add up to the seven
     * columns given to FormTableData.create. For example, the phone row lists only 1+1+1+2 = 5
     * columns, because the shipper and consignee labels above it span two rows each and fill the
     * other two.
     */
    private void initTable() {
        // The title cell spans all seven columns on its own row.
        Form titleForm = new Form(7, 1, "运单编号" + electronicWayDetailsBean.getElectronicWayBasicInfo().getWAYBILL_NO(), Paint.Align.LEFT);
        Form Title1 = new Form(1, 2, "托运人", Paint.Align.LEFT);
        Form Title2 = new Form(1, 1, "名称", Paint.Align.LEFT);
        Form Title3 = new Form(1, 1, Utils.addblankinmiddle(Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSHIPPER_ENTERPRISE())), Paint.Align.LEFT);
        Form Title4 = new Form(1, 2, "收货人", Paint.Align.LEFT);
        Form Title5 = new Form(1, 1, "名称", Paint.Align.LEFT);
        Form Title6 = new Form(2, 1, Utils.addblankinmiddle2(Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getDELIVERY_ENTERPRISE())), Paint.Align.LEFT);

        Form Info1 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info2 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSHIPPER_PHONE()), Paint.Align.LEFT);
        Form Info3 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info4 = new Form(2, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getDELIVERY_PHONE()), Paint.Align.LEFT);

        Form Info5 = new Form(1, 2, "装货人", Paint.Align.LEFT);
        Form Info6 = new Form(1, 1, "名称", Paint.Align.LEFT);
        Form Info7 = new Form(1, 1, Utils.addblankinmiddle(Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getLOAD_ENTERPRISE())), Paint.Align.LEFT);
        Form Info8 = new Form(1, 1, "起运日期", Paint.Align.LEFT);
        Form Info9 = new Form(3, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getLoadTime()), Paint.Align.LEFT);

        Form Info10 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info11 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getLOAD_PHONE()), Paint.Align.LEFT);
        Form Info12 = new Form(1, 1, "起运地", Paint.Align.LEFT);
        Form Info13 = new Form(3, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getBEGIN_LOCATION()), Paint.Align.LEFT);

        Form Info14 = new Form(1, 1, "目的地", Paint.Align.LEFT);
        Form Info15 = new Form(5, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getEND_LOCATION()), Paint.Align.LEFT);
        Form Info16 = new Form(1, 1, electronicWayDetailsBean.getElectronicWayBasicInfo().getCITY_SEND() == 1 ? Utils.getStringEmpty("口 城市配送") : Utils.getStringEmpty("☑ 城市配送"), Paint.Align.LEFT);

        // The carrier label spans eight rows, from the carrier row down to the driver and escort
        // phone row. Each of those rows therefore lists cells for only six columns.
        Form Info17 = new Form(1, 8, "承运人", Paint.Align.LEFT);
        Form Info18 = new Form(1, 1, "单位名称", Paint.Align.LEFT);
        Form Info19 = new Form(2, 1, Utils.addblankinmiddle2(Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getCARRIER_ENTERPRISE())), Paint.Align.LEFT);
        Form Info20 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info21 = new Form(2, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getCARRIER_PHONE()), Paint.Align.LEFT);

        Form Info22 = new Form(1, 1, "许可证号", Paint.Align.LEFT);
        Form Info23 = new Form(5, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getENTERPRISE_NO()), Paint.Align.LEFT);

        // The vehicle and trailer labels each span two rows: the plate row and the transport
        // certificate row below it.
        Form Info24 = new Form(1, 2, "车辆信息", Paint.Align.LEFT);
        Form Info25 = new Form(1, 1, "车牌号码(颜色)", Paint.Align.LEFT);
        // The plate cell joins the province name, the plate number and the colour name in
        // brackets.
        Form Info26 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getPROVINCECODENAME()) + Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getCAR_NO()) + "(" + Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getCARCOLORNAME()) + ")", Paint.Align.LEFT);

        Form Info27 = new Form(1, 2, "挂车信息", Paint.Align.LEFT);
        Form Info28 = new Form(1, 1, "车牌号码", Paint.Align.LEFT);
        // The trailer cell stays blank when the trailer number is empty. Otherwise it joins the
        // province name, the number, the trailer mark and the colour in brackets.
        Form Info29 = new Form(1, 1, (!Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTRAILER_NO()).isEmpty()) ? Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getPROVINCECODE2NAME()) +
                Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTRAILER_NO()) + "挂 (" + Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTRAILERCOLORNAME()) + ")" : "", Paint.Align.LEFT);

        Form Info30 = new Form(1, 1, "道路运输证号", Paint.Align.LEFT);
        Form Info31 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getROAD_CERTIFICATE_NO()), Paint.Align.LEFT);
        Form Info32 = new Form(1, 1, "道路运输证号", Paint.Align.LEFT);
        Form Info33 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTRAILER_CERTIFICATE()), Paint.Align.LEFT);

        Form Info34 = new Form(1, 1, "罐体信息", Paint.Align.LEFT);
        Form Info35 = new Form(1, 1, "罐体编号", Paint.Align.LEFT);
        Form Info36 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTANK_NO()), Paint.Align.LEFT);
        Form Info37 = new Form(1, 1, "罐体容积(m³)", Paint.Align.LEFT);
        Form Info38 = new Form(2, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getTANK_SIZE()), Paint.Align.LEFT);

        // The driver and escort labels each span three rows: name, qualification certificate and
        // phone.
        Form Info39 = new Form(1, 3, "驾驶员", Paint.Align.LEFT);
        Form Info40 = new Form(1, 1, "姓名", Paint.Align.LEFT);
        Form Info41 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getDRIVER()), Paint.Align.LEFT);
        Form Info42 = new Form(1, 3, "押运员", Paint.Align.LEFT);
        Form Info43 = new Form(1, 1, "姓名", Paint.Align.LEFT);
        Form Info44 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSUPERCARGO()), Paint.Align.LEFT);

        Form Info45 = new Form(1, 1, "从业资格证", Paint.Align.LEFT);
        Form Info46 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getDRIVER_CERTIFICATE()), Paint.Align.LEFT);
        Form Info47 = new Form(1, 1, "从业资格证", Paint.Align.LEFT);
        Form Info48 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSUPERCARGO_CERTIFICATE()), Paint.Align.LEFT);

        Form Info49 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info50 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getDRIVER_PHONE()), Paint.Align.LEFT);
        Form Info51 = new Form(1, 1, "联系电话", Paint.Align.LEFT);
        Form Info52 = new Form(1, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSUPERCARGO_PHONE()), Paint.Align.LEFT);

        Form Info53 = new Form(1, 1, "货物信息", Paint.Align.LEFT);
        // The goods text holds one line per item and fills the six columns beside its label.
        Form Info54 = new Form(6, 1, getGoodsMsg(electronicWayDetailsBean.getGoodsData()), Paint.Align.LEFT);

        Form Info55 = new Form(1, 1, "备注", Paint.Align.LEFT);
        // Six blank lines before and after the remark text make this row several lines tall. The
        // QR cell beside it shares that height.
        Form Info56 = new Form(3, 1, " \n \n \n \n \n \n " + Utils.addblankinmiddle20(Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getANNOUNCEMENTS())) + " \n \n \n \n \n \n"
                , Paint.Align.LEFT);
        // The concatenation happens before getStringEmpty, so a missing QR reply gives the text
        // "url-null". The null test only avoids calling getEncoderContent on a null object.
        Form Info57 = new Form(3, 1, Utils.getStringEmpty("url-" + (electronicWayDetailsBean.getDzQRcode() == null ? null : electronicWayDetailsBean.getDzQRcode().getEncoderContent())), Paint.Align.LEFT);

        Form Info58 = new Form(1, 1, "调度人", Paint.Align.LEFT);
        Form Info59 = new Form(2, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSCHEDULER_MAN()), Paint.Align.LEFT);
        Form Info60 = new Form(1, 1, "调度日期", Paint.Align.LEFT);
        Form Info61 = new Form(3, 1, Utils.getStringEmpty(electronicWayDetailsBean.getElectronicWayBasicInfo().getSchedulerDate()), Paint.Align.LEFT);

        Form[][] userInfo = {//TableRow0
                {titleForm},
                //TableRow1
                {Title1, Title2, Title3, Title4, Title5, Title6},
                //TableRow2
                {Info1, Info2, Info3, Info4},
                //TableRow3
                {Info5, Info6, Info7, Info8, Info9},
                //TableRow4
                {Info10, Info11, Info12, Info13},
                //TableRow5
                {Info14, Info15, Info16},

                //TableRow6
                {Info17, Info18, Info19, Info20, Info21},

                //TableRow7
                {Info22, Info23},

                //TableRow8
                {Info24, Info25, Info26, Info27, Info28, Info29},

                //TableRow9
                {Info30, Info31, Info32, Info33},
                //TableRow10
                {Info34, Info35, Info36, Info37, Info38},

                //TableRow11
                {Info39, Info40, Info41, Info42, Info43, Info44},
                //TableRow12
                {Info45, Info46, Info47, Info48},
                //TableRow13
                {Info49, Info50, Info51, Info52},

                //TableRow14
                {Info53, Info54},
                //TableRow15
                {Info55, Info56, Info57},
                //TableRow16
                {Info58, Info59, Info60, Info61}
        };

        // The string is the table title shown above the grid. 7 is the column count that every
        // row's spans must fill.
        final FormTableData tableData = FormTableData.create(this, table, "危险货物道路运输运单", 7, userInfo);
        // A null cell renders as empty text instead of calling getName on null.
        tableData.setFormat(new IFormat<Form>() {
            @Override
            public String format(Form form) {
                if (form != null) {
                    return form.getName();
                } else {
                    return "";
                }
            }
        });

        table.setSelectFormat(new BaseSelectFormat());

        // Tapping any filled cell asks the window to keep the soft keyboard visible.
        tableData.setOnItemClickListener(new TableData.OnItemClickListener<Form>() {
            @Override
            public void onClick(Column column, String value, Form form, int col, int row) {
                if (form != null) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // Grid lines are left out where the row index, or the column index, equals the table's
        // line size. Every other edge is drawn.
        table.getConfig().setTableGridFormat(new BaseGridFormat() {
            @Override
            protected boolean isShowHorizontalLine(int row, int col, CellInfo cellInfo) {
                return row != tableData.getLineSize();
            }

            @Override
            protected boolean isShowVerticalLine(int row, int col, CellInfo cellInfo) {
                return col != tableData.getLineSize();
            }
        });


        table.setTableData(tableData);
        // The title row is shown, but the column and row sequence headers are not. Zoom is
        // enabled, with 2 and 0.5 as its limits.
        table.getConfig().setShowTableTitle(true);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.setZoom(true, 2, 0.5f);

    }


    /**
     * Builds one line per goods item. Each line starts with the 1-based index and a comma, then
     * gives the UN number, name, class, package type, specification and quantity, each followed by
     * a full-width comma, and ends with the unit. A missing field leaves only its comma, so field
     * positions line up from one line to the next. Null data, a null list or an empty list give an
     * empty string. Example: one item with UN number "A", name "B", class "3", no package or
     * specification, quantity "10", unit 桶 and weight "2" yields 1,A，B，3类，，，10，桶(2吨) and a
     * newline.
     */
    private String getGoodsMsg(ElectronicWayDetailsBean.GoodsData goodsData) {
        String goodsMsg = "";
        if (goodsData != null && goodsData.getGoods() != null && goodsData.getGoods().size() > 0) {
            List<ElectronicWayDetailsBean.GoodsData.GoodsBean> goods = goodsData.getGoods();
            for (int i = 0; i < goods.size(); i++) {
                ElectronicWayDetailsBean.GoodsData.GoodsBean goodsBean = goods.get(i);

                goodsMsg = goodsMsg + (i + 1) + ",";
                if (goodsBean.getUN_NO() == null || goodsBean.getUN_NO().isEmpty()) {
                    goodsMsg = goodsMsg + "，";
                } else {
                    goodsMsg = goodsMsg + goodsBean.getUN_NO() + "，";
                }
                if (goodsBean.getGOODS_NAME() == null || goodsBean.getGOODS_NAME().isEmpty()) {
                    goodsMsg = goodsMsg + "，";
                } else {
                    goodsMsg = goodsMsg + goodsBean.getGOODS_NAME() + "，";
                }
                // The class value gets the 类 suffix. An empty class, like every other empty field,
                // leaves just the comma.
                if (goodsBean.getCARGO_TYPE() != null && !goodsBean.getCARGO_TYPE().isEmpty()) {
                    goodsMsg = goodsMsg + goodsBean.getCARGO_TYPE() + "类，";
                } else {
                    goodsMsg = goodsMsg + "，";
                }
                if (goodsBean.getPACK_TYPE_NAME() == null || goodsBean.getPACK_TYPE_NAME().isEmpty()) {
                    goodsMsg = goodsMsg + "，";
                } else {
                    goodsMsg = goodsMsg + goodsBean.getPACK_TYPE_NAME() + "，";
                }
                if (goodsBean.getGOODS_STANDARD() == null || goodsBean.getGOODS_STANDARD().isEmpty()) {
                    goodsMsg = goodsMsg + "，";
                } else {
                    goodsMsg = goodsMsg + goodsBean.getGOODS_STANDARD() + "，";
                }
                if (goodsBean.getGOODS_NUMBER() == null || goodsBean.getGOODS_NUMBER().isEmpty()) {
                    goodsMsg = goodsMsg + "，";
                } else {
                    goodsMsg = goodsMsg + goodsBean.getGOODS_NUMBER() + "，";
                }
                // No unit ends the line at once. A unit of 吨 is printed alone. Any other unit gets
                // the weight in 吨 appended in brackets, but only when a weight is present.
                if (goodsBean.getGOODUNIT_NAME() == null || goodsBean.getGOODUNIT_NAME().isEmpty()) {
                    goodsMsg = goodsMsg + "\n";
                } else if (goodsBean.getGOODUNIT_NAME().equals("吨")) {
                    goodsMsg = goodsMsg + goodsBean.getGOODUNIT_NAME() + "\n";
                } else {
                    if (goodsBean.getWEIGHT() == null || goodsBean.getWEIGHT().isEmpty()) {
                        goodsMsg = goodsMsg + goodsBean.getGOODUNIT_NAME() + "\n";
                    } else {
                        goodsMsg = goodsMsg + goodsBean.getGOODUNIT_NAME() + "(" + goodsBean.getWEIGHT() + "吨)\n";
                    }

                }
            }
        }
        return goodsMsg;
    }


    /**
     * Reached through the generated binder's debounced listener. The back arrow is the only case
     * handled, and it finishes the activity.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Shown only when basic info parses to null. Its one button finishes the activity instead of
     * leaving the user on an empty table.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("未查询到相关运单信息！");

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }
}
