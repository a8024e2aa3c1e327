/*
 * Shows one warehouse's details after a scan. The warehouse id arrives as an Intent extra and is
 * sent to a server endpoint, and the JSON reply fills four text fields and two lists. The request
 * callback only posts a Message to handler, and handleMessage parses the reply and updates the
 * views, so all view work happens on the handler's thread. Goods rows come from ScanItemAdapter
 * and keeper rows from WarehouseKeeperAdapter, whose phone icon leads to callPhone.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码查看仓库的页面
 */
public class ScanWarehouseInfoAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @Bind(R.id.tv_warehouse_address)
    TextView tvWarehouseAddress;
    @Bind(R.id.tv_warehouse_area)
    TextView tvWarehouseArea;
    @Bind(R.id.tv_warehouse_ent_name)
    TextView tvWarehouseEntName;
    @Bind(R.id.rv_warehouse_goods_list)
    MaxRecyclerView rvWarehouseGoodsList;
    @Bind(R.id.rv_warehouse_keeper_list)
    MaxRecyclerView rvWarehouseKeeperList;

    /**
     * Copied from the "warehouseId" Intent extra in readExtra; it is null when the extra is
     * absent, and whatever it holds is what goes into the request map.
     */
    private String warehouseId;
    /**
     * Created in initView before the request is sent, because handleMessage calls getArea on it
     * when the reply arrives.
     */
    private AreaUtil areaUtil;

    @Override
    protected void setTitle() {
        tvTitle.setText("仓库详情");
    }

    @Override
    protected void initView() {
        // readExtra must run before getWarehouseInfo, since the request map copies warehouseId at
        // the moment it is built.
        readExtra();
        // Both lists get vertical, non-reversed linear layouts here, while their adapters are
        // attached only later in handleMessage once data has arrived.
        rvWarehouseGoodsList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvWarehouseKeeperList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        areaUtil = new AreaUtil(this);
        getWarehouseInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_scan_warehouse_info;
    }


    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }

    private void readExtra(){
        warehouseId = getIntent().getStringExtra("warehouseId");
    }

    /**
     * 获取仓库信息
     */
    private void getWarehouseInfo(){
        String getScanWarehouseInfoUrl = new ApiService().getScanWarehouseInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("warehouseId", warehouseId);

        // Success and failure are both wrapped in a Message, what 1 carrying the response text and
        // what 2 the error text, instead of touching views inside the callback.
        new CommonInterfaceImp().getRequestData(this, map, getScanWarehouseInfoUrl, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
            @Override
            public void requestFailure(String exception) {
                Message message = new Message();
                message.what = 2;
                message.obj = exception;
                handler.sendMessage(message);
            }
        });
    }




    /**
     * Made with the no-argument Handler constructor while the activity object is constructed, so
     * its messages run on that thread's Looper, the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Three outcomes for what 1: a null return from parseJson gives the
                    // request-failed toast, a model without warehouseInfo gives the details-failed
                    // toast, and only a model with warehouseInfo reaches the view updates below.
                    ScanWarehuseInfoModel model = JsonUtils.parseJson((String)msg.obj,ScanWarehuseInfoModel.class);
                    if (model == null){
                        Log.i("xss","getRequestError");
                        ToastUtils.show(ScanWarehouseInfoAct.this,"接口请求失败");
                        return;
                    }
                    if (model.getWarehouseInfo() == null){
                        Log.i("xss","getInfoError");
                        ToastUtils.show(ScanWarehouseInfoAct.this,"获取详情信息失败");
                        return;
                    }
                    ScanWarehuseInfoModel.WarehouseInfoBean warehouse = model.getWarehouseInfo();
                    tvWarehouseName.setText(warehouse.getWAREHOUSE_NAME());
                    tvWarehouseAddress.setText(warehouse.getADDRESS());
                    // AREA goes through areaUtil.getArea before display rather than being shown as
                    // stored.
                    tvWarehouseArea.setText(areaUtil.getArea(warehouse.getAREA()));
                    tvWarehouseEntName.setText(warehouse.getENTERPRISE_NAME());


                    // New adapters are built on each success message, each holding the list object
                    // taken straight from the model.
                    ScanItemAdapter scanItemAdapter = new ScanItemAdapter(ScanWarehouseInfoAct.this,R.layout.item_warehouse_goods_info,model.getWarehouseGoodsList());
                    rvWarehouseGoodsList.setAdapter(scanItemAdapter);
                    WarehouseKeeperAdapter warehouseKeeperAdapter = new WarehouseKeeperAdapter(ScanWarehouseInfoAct.this,R.layout.item_scan_warehouse_manager,model.getWarehouseManagerList());
                    rvWarehouseKeeperList.setAdapter(warehouseKeeperAdapter);

                    break;
                case 2:
                    Log.i("xss","getRequestFailure: " + msg.obj);
                    ToastUtils.show(ScanWarehouseInfoAct.this,"接口请求失败");
                    break;
            }
        }
    };


    /**
     * Builds an ACTION_CALL intent whose data is "tel:" plus the number, so "123" becomes tel:123,
     * and starts it from the given context rather than from this activity.
     */
    public void callPhone(String phoneNumber ,Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        context.startActivity(intent);
    }









    public class ScanItemAdapter extends CommonAdapter<ScanWarehuseInfoModel.WarehouseGoodsList>{

        public ScanItemAdapter(Context mContext, int itemLayoutId, List<ScanWarehuseInfoModel.WarehouseGoodsList> mDatas) {
            super(mContext, itemLayoutId, mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, ScanWarehuseInfoModel.WarehouseGoodsList goodsList, int position) {
            holder.setText(R.id.tv_goods_name,goodsList.getPRODUCT_NAME());
            // A float plus a String concatenates, so GOODS_NUM 2.0 with NAME "t" shows "2.0t", and
            // whole amounts print with a trailing ".0".
            holder.setText(R.id.tv_goods_num,goodsList.getGOODS_NUM()+goodsList.getNAME());
        }
    }

    public class WarehouseKeeperAdapter extends CommonAdapter<ScanWarehuseInfoModel.warehouseManager>{

        public WarehouseKeeperAdapter(Context mContext, int itemLayoutId, List<ScanWarehuseInfoModel.warehouseManager> mDatas) {
            super(mContext, itemLayoutId, mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, final ScanWarehuseInfoModel.warehouseManager warehouseManager, int position) {
            holder.setText(R.id.tv_manager_name,warehouseManager.getMANAGER_NAME());
            holder.setText(R.id.tv_manager_phone,warehouseManager.getMANAGER_PHONE());
            holder.setOnClickListener(R.id.iv_manager_phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(warehouseManager.getMANAGER_PHONE(),mContext);
                }
            });

        }
    }
}
