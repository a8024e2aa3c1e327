/*
 * Posts the coordinate string with the category and place-type filters to the marker endpoint,
 * then decrypts and parses the reply. The reply becomes an enterprise list and a warehouse list
 * that are handed to getMarks. Failures go to showError, and an empty entity list goes to
 * showEmpty. Every result travels through the NearbyEnterpriseInterface passed to the constructor.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NearbyEnterpriseInterfaceImp {


    private Context mCx;

    private NearbyEnterpriseInterface mInterfac;

    public NearbyEnterpriseInterfaceImp(Context mCx, NearbyEnterpriseInterface mInterfac) {
        this.mCx = mCx;
        this.mInterfac = mInterfac;
    }

    public void getMarker(String latLngs, String bizType,final String placeType) {

        // An empty coordinate string stops here with a permission hint, and no request is sent.
        if (TextUtils.isEmpty(latLngs)) {

            mInterfac.showError("请检查地图权限是否开启!");
            return;
        }

        String url = new ApiService().MARKER_URL;
        Map<String, String> params = new HashMap<>();

        params.put("latiAndLon", latLngs);

        //经营范围,含"0"表示全部类别
        if (bizType.contains("0")) {
            // With the codes 0 to 7 that the activity sends, only "0" contains a zero, so only the
            // all-categories choice goes out empty.
            bizType = "";
        }
        params.put("bizType", bizType);

        //0-全部,1-企业,2-小仓库,3-工地
        params.put("placeType", placeType);

        // The session id is sent as a SESSION cookie value, and the reply arrives later in one of
        // the two callbacks.
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(mCx), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                mInterfac.showError("数据请求失败!");
            }

            @Override
            public void requestSuccess(String result) {

                // The body is passed through decryptSm4 before JSON parsing.
                String test = SecurityUtil.decryptSm4(result);

                LogUtils.e("yzs_根据经纬度获取的" + test);

                NearbyEnterpriseModel bean = JsonUtils.parseJson(test, NearbyEnterpriseModel.class);

                // Code "0000" means success; any other code shows the reply's desc as an error.
                if (bean.getCode().equals("0000")) {

                    List<NearbyEnterpriseModel.EntListBean> markerList = bean.getEntList();

                    List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> entList = new ArrayList<>();

                    List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> entList_stock = new ArrayList<>();

                    // A single entity carrying at least one list is used directly, and a list it
                    // lacks stays empty. Otherwise a non-empty entity list is parsed again as a
                    // whole: as enterprises when placeType is "1", and as warehouses for "0", "2"
                    // or "3".
                    if (markerList != null && markerList.size() == 1&&(markerList.get(0).getEnterpriseInfoList()!=null || markerList.get(0).getWarehouseInfoList()!=null)) {

                        if (markerList.get(0).getEnterpriseInfoList()!=null) {
                            entList = markerList.get(0).getEnterpriseInfoList();
                        }
                        if (markerList.get(0).getWarehouseInfoList()!=null) {
                            entList_stock = markerList.get(0).getWarehouseInfoList();
                        }

                    } else {

                        if (markerList!=null && markerList.size()>0){

                            /***
                             *
                             * placeType=1 企业,否则为小仓库
                             */
                            if (placeType.equals("1")){
                                EnterpriseModels enterpriseModels = JsonUtils.parseJson(test, EnterpriseModels.class);
                                entList.addAll(enterpriseModels.getEntList());
                            }else{
                                WarehouseInfoModels warehouseInfoModels = JsonUtils.parseJson(test, WarehouseInfoModels.class);
                                entList_stock.addAll(warehouseInfoModels.getEntList());
                            }

                        }else{
                            // For a null or empty entity list, showEmpty runs and then getMarks
                            // still follows with two empty lists.
                            mInterfac.showEmpty();
                        }


                    }

                    mInterfac.getMarks(entList, entList_stock);

                } else {
                    mInterfac.showError(bean.getDesc());
                }

            }
        });

    }
}
