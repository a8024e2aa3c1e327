/*
 * Shows the trace-source result for one scanned QR code. It reads the code id from the launching
 * Intent, posts it to the trace-source URL, and shows the reply as a header of goods fields above
 * a list of trace records. Control runs initView, then getExtraData, then getTSDetail. The request
 * callback does not touch views itself: it wraps the JSON or the error text in a Message for
 * dataHandle, whose handleMessage parses it and fills the views. The list uses a multi-type
 * adapter whose two delegates pick a layout for each record by INFO_TYPE: 1 for a normal ledger
 * record, 2 for a waybill record.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.MaxHeightRecyclerView;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @FileName: ItemTraceSourceDetailInfoAct.java
 * @Description: 查看二维码的追溯信息
 */

public class ItemTraceSourceDetailInfoAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_item_type)
    TextView tvItemType;
    @Bind(R.id.tv_item_name)
    TextView tvItemName;
    @Bind(R.id.tv_item_num)
    TextView tvItemNum;
    @Bind(R.id.tv_item_unit)
    TextView tvItemUnit;
    @Bind(R.id.rv_trace_source)
    MaxHeightRecyclerView rvTraceSource;

    /**
     * Created in initView before getTSDetail runs, because getTSDetail reads its URL field.
     */
    private ApiService apiService;
    /**
     * Id of the scanned QR code. It is read from the Intent extra named "qcrId" and sent as the
     * "qrcId" request parameter; it stays null if the extra is absent.
     */
    private String qrc_id;

    @Override
    protected void setTitle() {
        tvTitle.setText("查询结果");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_item_trace_source_detail;
    }

    @Override
    protected void initView() {
        // The extra must be read before getTSDetail, which sends qrc_id as the request parameter.
        getExtraData();
        apiService = new ApiService();

        // The layout manager is set before the request starts, so the adapter attached later in
        // dataHandle can lay out rows as soon as it is set.
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvTraceSource.setLayoutManager(manager);

        getTSDetail();
    }

    private void getExtraData() {
        qrc_id = getIntent().getStringExtra("qcrId");
        Log.i("xss", "getExtraData: " + qrc_id);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void getTSDetail() {
        String getScanItemTraceSourceInfoUrl=apiService.getScanItemTraceSourceInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("qrcId", qrc_id);
        // Results are not applied inside the callback. Success is posted to dataHandle as what 1
        // and failure as what 2, so parsing and view updates happen in handleMessage.
        new CommonInterfaceImp().getRequestData(this, map, getScanItemTraceSourceInfoUrl, new RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = json;
                dataHandle.sendMessage(msg);
            }

            @Override
            public void requestFailure(String msgError) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = msgError;
                dataHandle.sendMessage(msg);
            }
        });


    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * tied to the looper of that thread and runs handleMessage there.
     */
    @SuppressLint("HandlerLeak")
    Handler dataHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    // If parseJson returns null, the method stops here with a generic error toast
                    // and nothing else on screen changes.
                    ItemTraceSourceInfoModel traceSourceInfoModel = JsonUtils.parseJson(json, ItemTraceSourceInfoModel.class);
                    if (traceSourceInfoModel == null) {
                        Log.i("xss", "getInfoError");
                        ToastUtils.show(ItemTraceSourceDetailInfoAct.this, "请求错误");
                        return;
                    }

                    // The not-found toast shows only when both conditions hold: no goods info and
                    // a code other than "0000". With code "0000" and no goods info, the list is
                    // still shown and only the header fill below is skipped.
                    if (traceSourceInfoModel.getTzGoodsqrcInfo() == null&&!traceSourceInfoModel.getCode().equals("0000")) {
                        Log.i("xss", "getInfoError");
                        ToastUtils.show(ItemTraceSourceDetailInfoAct.this, "未查询到该二维码相关信息");
                        return;
                    }

                    // The adapter gets the record list exactly as getData returns it. Each
                    // successful reply replaces any earlier adapter with a new one.
                    MultiTypeItemTraceSourceAdapter adapter = new MultiTypeItemTraceSourceAdapter(ItemTraceSourceDetailInfoAct.this, traceSourceInfoModel.getData());
                    rvTraceSource.setAdapter(adapter);

                    if (traceSourceInfoModel.getTzGoodsqrcInfo() == null) {
                        Log.e("xss", "货物信息为空! ");
                    } else {
                        tvItemName.setText(traceSourceInfoModel.getTzGoodsqrcInfo().getGoodsName());
                        // Concatenating an empty string turns the float into text; for example
                        // 12.0f becomes "12.0".
                        tvItemNum.setText(traceSourceInfoModel.getTzGoodsqrcInfo().getNumbers() + "");
                        // bizType must parse as a decimal integer. Its int value is mapped to a
                        // display name by BasicParams.getDangerTypeName; for example "3" is passed
                        // as 3.
                        tvItemType.setText(BasicParams.getDangerTypeName(Integer.parseInt(traceSourceInfoModel.getTzGoodsqrcInfo().getBizType())));
                        tvItemUnit.setText(traceSourceInfoModel.getTzGoodsqrcInfo().getMeasurementUnitName());
                    }
                    break;
                case 2:
                    String msgError = (String) msg.obj;
                    // On failure, the error text is shown exactly as the request layer delivered
                    // it.
                    ToastUtils.show(ItemTraceSourceDetailInfoAct.this, msgError);

                    break;
            }
        }
    };

    /**
     * Single-layout adapter whose layout id comes from the caller. It binds each record's date,
     * enterprise, operation type and operator, but not the quantity or the flow-enterprise row
     * that NormalTraceSourceTypeAdapter adds.
     */
    public class ItemTraceSourceListAdapter extends CommonAdapter<ItemTraceSourceInfoModel.TraceSourceBean> {

        public ItemTraceSourceListAdapter(Context context, int layoutId, List<ItemTraceSourceInfoModel.TraceSourceBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ItemTraceSourceInfoModel.TraceSourceBean data, int position) {
            // INSERT_TIME is a long and is turned into display text by Utils.getDateToStrings.
            holder.setText(R.id.tv_date, Utils.getDateToStrings(data.getINSERT_TIME()));
            holder.setText(R.id.tv_ent_name, data.getENTERPRISE_NAME());
            holder.setText(R.id.tv_type_operation, data.getLX() + "");
            holder.setText(R.id.tv_operatior_name, data.getOPERATOR());

        }
    }

    /**
     * 多布局适配器
     */
    public class MultiTypeItemTraceSourceAdapter extends MultiItemTypeAdapter<ItemTraceSourceInfoModel.TraceSourceBean> {


        /**
         * Each record is matched against the registered delegates through isForViewType; only
         * INFO_TYPE 1 and 2 have a delegate here.
         */
        public MultiTypeItemTraceSourceAdapter(Context context, List<ItemTraceSourceInfoModel.TraceSourceBean> datas) {
            super(context, datas);
            addItemViewDelegate(new NormalTraceSourceTypeAdapter());
            addItemViewDelegate(new WayBillTraceSourceTypeAdapter());
        }
    }


    public class NormalTraceSourceTypeAdapter implements ItemViewDelegate<ItemTraceSourceInfoModel.TraceSourceBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_trace_source_info;
        }

        @Override
        public boolean isForViewType(ItemTraceSourceInfoModel.TraceSourceBean item, int position) {
            return item.getINFO_TYPE() == 1; //定义多布局的分类,根据实体类参数
        }

        @Override
        public void convert(ViewHolder holder, ItemTraceSourceInfoModel.TraceSourceBean data, int position) {
            holder.setText(R.id.tv_date, Utils.getDateToStrings(data.getINSERT_TIME()));
            holder.setText(R.id.tv_ent_name, data.getENTERPRISE_NAME());
            // Quantity and unit are joined with no separator; for example NUMBERS 3.5f and DW "kg"
            // give "3.5kg".
            holder.setText(R.id.tv_item_num, data.getNUMBERS() + data.getDW());
            holder.setText(R.id.tv_type_operation, data.getLX() + "");
            holder.setText(R.id.tv_operatior_name, data.getOPERATOR());

            // When FLOW_ENTERPRISE is empty, layout_3 is hidden.
            if (!TextUtils.isEmpty(data.getFLOW_ENTERPRISE())) {
                // Every branch sets layout_3 visibility explicitly because row views are recycled:
                // a row that showed layout_3 for one record must hide it again when bound to
                // another. TZ_TYPE 1 labels FLOW_ENTERPRISE as the source enterprise. TZ_TYPE 2
                // labels it as the destination enterprise, unless LX contains "清退", in which case
                // the row is hidden. Any other TZ_TYPE hides the row.
                if (data.getTZ_TYPE() == 1) {
                    holder.setText(R.id.tv_title_enter_type,"来源企业：");
                    holder.setText(R.id.tv_enter_type_content, data.getFLOW_ENTERPRISE());
                    holder.setVisible(R.id.layout_3,true);
                } else if(data.getTZ_TYPE() == 2){
                    if(!data.getLX().contains("清退")){
                        holder.setText(R.id.tv_title_enter_type,"流向企业：");
                        holder.setText(R.id.tv_enter_type_content, data.getFLOW_ENTERPRISE());
                        holder.setVisible(R.id.layout_3,true);
                    }else{
                        holder.setVisible(R.id.layout_3,false);
                    }

                }else{
                    holder.setVisible(R.id.layout_3,false);
                }
            } else {
                holder.setVisible(R.id.layout_3,false);
            }

        }
    }

    /**
     * 运单信息布局（INFO_TYPE为2）
     */
    public class WayBillTraceSourceTypeAdapter implements ItemViewDelegate<ItemTraceSourceInfoModel.TraceSourceBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_trace_source_waybill_info;
        }

        @Override
        public boolean isForViewType(ItemTraceSourceInfoModel.TraceSourceBean item, int position) {
            return item.getINFO_TYPE() == 2;
        }

        @Override
        public void convert(ViewHolder holder, ItemTraceSourceInfoModel.TraceSourceBean data, int position) {
            // Only the first entry of WAYBILL_RELATIONSHIP is shown, so a record with INFO_TYPE 2
            // needs at least one entry. The date here comes from LOAD_TIME, not from the record's
            // INSERT_TIME.
            holder.setText(R.id.tv_date, Utils.getDateToStrings(data.getWAYBILL_RELATIONSHIP().get(0).getLOAD_TIME()));
            holder.setText(R.id.tv_ent_name, data.getWAYBILL_RELATIONSHIP().get(0).getCARRIER_ENTERPRISE());
            holder.setText(R.id.tv_waybill_id, data.getWAYBILL_RELATIONSHIP().get(0).getWAYBILL_NO());
            holder.setText(R.id.tv_operatior_name, data.getWAYBILL_RELATIONSHIP().get(0).getSCHEDULER_MAN());

        }
    }
}
