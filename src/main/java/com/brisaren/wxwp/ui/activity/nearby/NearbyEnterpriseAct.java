/*
 * Shows a map of nearby places that the user can filter by place type through a radio group and by
 * hazard category through a popup grid. The two filters live in the string fields bizType and
 * placeType. Every filter change, and every non-empty coordinate string delivered to getLatLngs,
 * sends both filters with the map fragment's coordinates to
 * NearbyEnterpriseInterfaceImp.getMarker. That presenter answers through the callbacks implemented
 * here: getMarks hands the lists to the map fragment, while showError and showEmpty close the
 * loading dialog opened before a request.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import android.graphics.drawable.PaintDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.printer.StringFormatUtil;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearbyEnterpriseAct extends AbsActivity implements NearbyEnterpriseInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_current)
    TextView tvCurrent;

    @Bind(R.id.tv_selector)
    TextView tvSelector;

    @Bind(R.id.rg_place_select_menu) //监听类型选择
            RadioGroup rg_place_select_menu;

    private NearbyEnterpriseMapFrag nearbyEnterpriseMapFrag;

    private NearbyEnterpriseInterfaceImp mInterfaceImp;

    private PopupWindow popupDangerType;

    private String[] type_name = {"全部类别", "枪支弹药","危险化学品", "民爆物品", "放射性物品", "烟花爆竹",
            "硝酸铵复混肥","散装汽油"};
    /**
     * Each item's code equals its index, 0 to 7, and that code becomes bizType; only item 0 starts
     * selected, matching the default bizType of "0".
     */
    private DangerTypeItem[] type_item = new DangerTypeItem[]{
            new DangerTypeItem(type_name[0],0,true),
            new DangerTypeItem(type_name[1],1,false),
            new DangerTypeItem(type_name[2],2,false),
            new DangerTypeItem(type_name[3],3,false),
            new DangerTypeItem(type_name[4],4,false),
            new DangerTypeItem(type_name[5],5,false),
            new DangerTypeItem(type_name[6],6,false),
            new DangerTypeItem(type_name[7],7,false)
    };

    /**
     * Hazard category code sent with each request; "0" stands for all categories, and getMarker
     * turns it into an empty parameter.
     */
    private String bizType = "0";

    /**
     * Place type code set from the radio group; getMarker sends it unchanged, and on a multi-entry
     * response only "1" is parsed as enterprises.
     */
    private String placeType="0";

    private DialogCallback dialogCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_enterprise_act;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("附近企业");
    }


    @Override
    protected void initView() {

        ButterKnife.bind(this);

        mInterfaceImp = new NearbyEnterpriseInterfaceImp(this, this);
        nearbyEnterpriseMapFrag = new NearbyEnterpriseMapFrag(this);

        StringFormatUtil mStringUtil = new StringFormatUtil(this,
                "当前位置：正在获取当前位置...", "当前位置：", R.color.balck1).fillColor();

        tvCurrent.setText(mStringUtil.getResult());

        // The loading dialog opens right away and stays up until showError, showEmpty, getMarks or
        // an empty getLatLngs closes it.
        dialogCallback = new DialogCallback(this,"正在加载,请稍后...");
        dialogCallback.onStart();

        // The map fragment is attached before any request, since every filter request reads its
        // coordinates through the fragment's getLatLngs.
        inCheckMap();

        //危险品类型选择
        initPopupDangerTypeWindow();

        //默认选择全部
        rg_place_select_menu.check(R.id.rb_selectmenu_all);

        //监听radiobutton类型
        rg_place_select_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The default check on rb_selectmenu_all is made before this listener is set, so
                // it sends no request. Later changes map each radio id to a place code, and an
                // unknown id keeps the previous code.
                switch (checkedId){
                    case R.id.rb_selectmenu_all:
                        placeType="0";
                        break;
                    case R.id.rb_selectmenu_enter:
                        placeType="1";
                        break;
                    case R.id.rb_selectmenu_warehouse:
                        placeType="2";
                        break;
                    case R.id.rb_selectmenu_site:
                        placeType="3";
                        break;
                }

                dialogCallback.onStart();
                mInterfaceImp.getMarker(nearbyEnterpriseMapFrag.getLatLngs(),bizType,placeType);
            }
        });

    }

    /**
     * Adds the map fragment to frame_layout; commit schedules the transaction rather than running
     * it at once.
     */
    private void inCheckMap() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.frame_layout, nearbyEnterpriseMapFrag);

        transaction.commit();
    }


    @OnClick({R.id.title_back, R.id.tv_selector})
    public void onClick(View view) {
        // Both bound ids share this handler: back finishes the activity, and the selector opens
        // the category popup below its label.
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;

            case R.id.tv_selector:
                if (popupDangerType != null) {
                    popupDangerType.showAsDropDown(tvSelector);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four bound view fields after the base class teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void showError(String errorMessage) {
        dialogCallback.onFinish();
        ToastUtils.show(getApplicationContext(), errorMessage);
    }

    @Override
    public void showEmpty() {
        // Nothing is drawn here; on the empty path getMarker calls getMarks with two empty lists
        // right after this.
        dialogCallback.onFinish();
    }

    @Override
    public void getLocation(LatLng mLocation, String allLocation) {

        // A missing address and a missing position show the same fallback text; for example, a
        // null LatLng with a valid address still shows the not-found message.
        if (TextUtils.isEmpty(allLocation)||mLocation==null){
            allLocation="未获取到当前位置.";
        }

        String test="当前位置："+allLocation;
        StringFormatUtil mStringUtil = new StringFormatUtil(this,
                test, "当前位置：", R.color.balck1).fillColor();

        tvCurrent.setText(mStringUtil.getResult());

    }

    @Override
    public void getLatLngs(String latLngs) {

        // An empty coordinate string ends the load here with a location hint instead of reaching
        // getMarker, whose own empty check would report a permission hint.
        if (TextUtils.isEmpty(latLngs)){
            ToastUtils.show(getApplicationContext(),"加载地图出错,请检查是否已开启手机定位!");
            dialogCallback.onFinish();
            return;
        }

        dialogCallback.onStart();
        mInterfaceImp.getMarker(latLngs,bizType,placeType);
    }


    @Override
    public void getMarks(List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> marksList, List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> marksList_stock) {

        // The fragment also receives the dialog, and the dialog is closed here after showMarksList
        // returns.
        if (nearbyEnterpriseMapFrag!=null){
            nearbyEnterpriseMapFrag.showMarksList(marksList,marksList_stock,dialogCallback);
        }
        dialogCallback.onFinish();
    }


    private void initPopupDangerTypeWindow() {
        popupDangerType = new PopupWindow(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_selector_dangertype, null);

        RecyclerView rcrv_stationList = (RecyclerView) contentView.findViewById(R.id.rcrv_danger_type_list);

        popupDangerType.setContentView(contentView);
        popupDangerType.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDangerType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focus lets a touch outside the popup or the back key
        // dismiss it.
        popupDangerType.setBackgroundDrawable(new PaintDrawable());
        popupDangerType.setFocusable(true);

        popupDangerType.setWidth(ScreenUtils.getScreenWidth(this));

        // Three columns, so the eight categories fill rows of 3, 3 and 2.
        rcrv_stationList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false));

        // Items are added in code order 0 to 7, so a clicked position equals that item's code.
        List<DangerTypeItem> dangerTypeItems = new ArrayList<>();
        dangerTypeItems.add(type_item[0]);
        dangerTypeItems.add(type_item[1]);
        dangerTypeItems.add(type_item[2]);
        dangerTypeItems.add(type_item[3]);
        dangerTypeItems.add(type_item[4]);
        dangerTypeItems.add(type_item[5]);
        dangerTypeItems.add(type_item[6]);
        dangerTypeItems.add(type_item[7]);

        final PopupDangerTypeAdapter popupDangerTypeAdapter = new PopupDangerTypeAdapter(getApplicationContext(), R.layout.item_select_dangertype, dangerTypeItems);

        rcrv_stationList.setAdapter(popupDangerTypeAdapter);

        popupDangerTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Marks the clicked item and clears every other one, so exactly one category is
                // selected; for example, clicking position 2 sets bizType to "2" and the label to
                // that category's name.
                popupDangerTypeAdapter.getDatas().get(position).setSelected(true);

                for (int i = 0; i < popupDangerTypeAdapter.getDatas().size(); i++) {
                    if (i == position) {
                        continue;
                    }
                    popupDangerTypeAdapter.getDatas().get(i).setSelected(false);
                }
                tvSelector.setText(popupDangerTypeAdapter.getDatas().get(position).getDangerTypeName());

                bizType = popupDangerTypeAdapter.getDatas().get(position).getDangerTypeCode()+"";

                // Sends the request with the new category and the current place type, then redraws
                // the grid so the selection change shows.
                mInterfaceImp.getMarker(nearbyEnterpriseMapFrag.getLatLngs(),bizType,placeType);

                popupDangerTypeAdapter.notifyDataSetChanged();

                popupDangerType.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

}
