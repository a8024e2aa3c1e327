/*
 * Builds paged list queries for check tasks and posts them to one endpoint, where the queryname
 * parameter selects the server-side query and the type argument selects the filter. Both methods
 * send the session id from CommonUtils, decrypt the SM4 reply, parse it and hand the rows to the
 * CheckListInterface passed in. Inspection queries return StayReply rows and receiving queries
 * return Confirmed rows, so each reaches a different getCheckListData overload.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import android.content.Context;

import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.plan.Confirmed;
import com.brisaren.wxwp.model.bean.plan.StayReply;
import com.brisaren.wxwp.model.response.ConfirmedPonse;
import com.brisaren.wxwp.model.response.StayReplyResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class CheckListInterfaceImp {

    /**
     * @param context
     * @param listInterface 对应接口
     * @param teamId        对应teamId
     * @param page          对应页码
     * @param type          1 按主队查询
     *                      2 查询状态 3 的任务
     *                      其他 查询状态 4 的任务
     */
    public void getCheckInspectioData(Context context, final CheckListInterface listInterface, String teamId, int page, int type) {
        final String url = new ApiService().checkurl;
        Map<String, Object> params = new HashMap<String, Object>();
        // type 1 filters by the main team; type 2 filters by that team with status 3; any other
        // value, such as 0 or 5, falls through to status 4.
        if (type == 1) {
            params.put("main",teamId);
            params.put("queryname" ,"TwTaskTodoMapper.mainQueryTeam");
        } else if (type == 2) {
            params.put("maiinTeamId",teamId);
            params.put("status" ,3);
            params.put("queryname" ,"TwCheckTaskDao.queryForApp");
        } else {
            params.put("maiinTeamId",teamId);
            params.put("status" ,4);
            params.put("queryname" ,"TwCheckTaskDao.queryForApp");
        }
        // Page size is fixed at 20 rows per request; only the page number comes from the caller.
        params.put("page",page);
        params.put("pagesize",20);
        String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(context);
        OkHttp.postAsync(url, params, mSessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("网络请求失败！");
                // Only transport failures reach networkError; an exception from decryption or
                // parsing in requestSuccess is thrown out of that callback instead.
                listInterface.networkError();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply body is SM4-encrypted and must be decrypted before JSON parsing.
                String decryptValue = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "StayRplyView: " + decryptValue);
                StayReplyResponse stayReplyResponse = JsonUtils.parseJson(decryptValue, StayReplyResponse.class);
                // The compile-time type ArrayList<StayReply> selects the List<StayReply> overload
                // of getCheckListData.
                ArrayList<StayReply> mDatas = stayReplyResponse.getRows();
                listInterface.getCheckListData(mDatas);
            }
        });
    }

    /**
     * @param context
     * @param listInterface 对应接口
     * @param teamId        对应teamId
     * @param page          对应页码
     * @param type          1 待签收          2 待处理         其他 已处理
     */
    public void getCheckReceivingData(Context context, final CheckListInterface listInterface, String teamId, int page, int type) {
        final String url = new ApiService().checkurl;
        Map<String, Object> params = new HashMap<String, Object>();
        // type 1 asks for status "0" rows for the main team; type 2 and any other value query by
        // noMaiinTeamId, with different query names and no status.
        if (type == 1) {
            params.put("main",teamId);
            params.put("status" ,"0");
            params.put("queryname" ,"TwTaskTodoMapper.isAgree");
        } else if (type == 2) {
            params.put("queryname" ,"TwTaskTodoMapper.findByPropertiesForPage");
            params.put("noMaiinTeamId",teamId);
        } else {
            params.put("queryname" ,"TwTaskTodoMapper.selectHaveDealForPage");
            params.put("noMaiinTeamId",teamId);
        }
        params.put("page",page);
        params.put("pagesize",20);
        String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(context);
        OkHttp.postAsync(url, params, mSessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("网络请求失败！");
                listInterface.networkError();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptValue = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "StayRplyView: " + decryptValue);
                ConfirmedPonse stayReplyResponse = JsonUtils.parseJson(decryptValue, ConfirmedPonse.class);
                ArrayList<Confirmed> mDatas = stayReplyResponse.getRows();
                // ArrayList<Confirmed> matches the ArrayList<Confirmed> overload, unlike the
                // StayReply list in the method above.
                listInterface.getCheckListData(mDatas);
            }
        });
    }

}
