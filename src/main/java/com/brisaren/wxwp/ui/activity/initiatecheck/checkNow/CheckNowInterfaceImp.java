/*
 * Issues the network calls behind an immediate-check screen and reports every result back through
 * the CheckNowInterface given to the constructor. Each request posts a parameter map
 * asynchronously, decrypts the SM4 reply with SecurityUtil and parses it before calling back, with
 * showError used for failures. Photo upload is a two-stage chain: getAttachBatchId first asks the
 * server for a batch id, then getCheckImageID uploads the picked images one at a time, collecting
 * their attach ids in the batchIds field until getImageBatchId receives the joined string.
 * checkIndependent creates a check and hands its first task id and title to commitCheck.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.response.DepartmentResponse;
import com.brisaren.wxwp.model.response.IndependentReviewResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.BimapUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CheckNowInterfaceImp {


    /**
     * Activity used for the progress dialog and for posting error messages back to the UI thread.
     */
    private Activity mAc;
    /**
     * Context that supplies the session id for the SESSION cookie.
     */
    private Context mCx;
    /**
     * Receiver of every result and error this class produces.
     */
    private CheckNowInterface nowInterface;

    public CheckNowInterfaceImp(Activity ac, Context cx, CheckNowInterface nowInterface) {
        mCx = cx;
        mAc = ac;
        this.nowInterface = nowInterface;
    }

    /**
     * Fetches up to 200 departments (page 1) for the given risk-point type. The app's type codes
     * become the department codes the request expects: 40 to 1, 41 to 2, 42 to 5, 43 to 6; any
     * other value, such as 44, is sent unchanged. The progress dialog closes on both success and
     * failure, but the list is forwarded only when parsing yields a non-null response.
     */
    public void getCheckDepartmentList(int dangerType) {
        String url = new ApiService().putunderInstitutionalSelectionUrl;
        final DialogCallback dialogCallback = new DialogCallback(mAc, "正在获取部门信息...");
        dialogCallback.onStart();
        Map<String, Object> map = new HashMap<>();
        //40   1
        //41   2
        //42   5
        //43   6
        if (dangerType == 40) {
            dangerType = 1;
        }
        // The tests run in sequence, but none of the new values 1, 2, 5 or 6 matches a later test,
        // so each input is converted at most once.
        if (dangerType == 41) {
            dangerType = 2;
        }
        if (dangerType == 42) {
            dangerType = 5;
        }
        if (dangerType == 43) {
            dangerType = 6;
        }
        map.put("dangerType", dangerType);    //参检部门类型（1安检，2环保,3质检部,4交通执法，5城建，6公安(消防)，7卫生健康）
        map.put("page", "1");
        map.put("pagesize", "200");
        String cookie = "SESSION=" + CommonUtils.getInstance().getSessionId(mCx);
        OkHttp.postAsync(url, map, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                nowInterface.showError("参检部门获取失败!");
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) {
                String enString = SecurityUtil.decryptSm4(result);
                DepartmentResponse departmentResponse = JsonUtils.parseJson(enString, DepartmentResponse.class);
                if (departmentResponse != null) {
                    nowInterface.getCheckDepartmentList(departmentResponse);
                }
                dialogCallback.onFinish();
            }
        });
    }

    /**
     * Starts the photo upload by posting an empty id to obtain a fresh attachment batch id, then
     * uploads params from index 0. A reply without attachBatchId, or one that fails to parse, ends
     * the chain with an error message before any upload.
     */
    public void getAttachBatchId(List<ImageItem> params) {
        String url = new ApiService().workDetailUrl;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", "");
        String cookie = "SESSION=" + CommonUtils.getInstance().getSessionId(mCx);
        OkHttp.postAsync(url, paramsMap, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                nowInterface.showError("上传附近图片失败");
            }

            @Override
            public void requestSuccess(String result) {
                String decodeResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("getAttachBatchSuccess", "requestSuccess: " + decodeResult);
                Map<String, Object> mapResult = JsonUtils.parseJson(decodeResult, Map.class);
                if (mapResult == null || mapResult.get("attachBatchId") == null) {
                    nowInterface.showError("上传附近图片失败");
                    return;
                }

                // The parsed number arrives as a Double, so it is truncated to an int before
                // becoming a string: 57.0 gives "57".
                String attachBatchId = "" + ((Double) mapResult.get("attachBatchId")).intValue();

                // Reset before the chain starts so ids from an earlier upload are not appended to
                // this one.
                batchIds = "";
                getCheckImageID(attachBatchId, params, batchIds, 0);
            }
        });
    }

    /**
     * Comma-separated attach ids gathered so far by getCheckImageID; it is written from the upload
     * threads and passed on as the next step's batchId.
     */
    private String batchIds;

    //图片上传 返回
    private void getCheckImageID(final String attachBatchId, final List<ImageItem> items, final String batchId, final int item) {
        // Uploads items[item] and recurses with item + 1; once item passes the end, the
        // accumulated string goes to getImageBatchId, which for an empty list is the empty batchId
        // passed in. That final call runs on whichever thread reached the end, a worker thread
        // whenever any upload has taken place.
        if (item >= items.size()) {
            nowInterface.getImageBatchId(batchId);
            return;
        }
        String url = items.get(item).path;
        // Only images that decode into a bitmap (requested at 480 by 800) are uploaded; an
        // undecodable path is skipped and the chain moves straight to the next item with the id
        // string unchanged.
        if (BimapUtil.getBitmapFromUrl(url, 480.0, 800.0) != null) {
            final File file = new File(url);

            // Each upload runs on its own new thread, and the next item starts only after the
            // previous upload succeeds, so uploads are sequential and a failed one stops the chain
            // without calling getImageBatchId.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uploadResult = CommonUtils.getInstance().upLoadFile(file, "" + attachBatchId);
                    if (!TextUtils.isEmpty(uploadResult)) {
                        Map<String, Object> resultMap = JsonUtils.parseJson(uploadResult, Map.class);
                        if (((String) resultMap.get("code")).equals("0000")) {
                            // Takes attachId from the first entry of fileList, again turning a
                            // Double into an integer string.
                            String attachId = "" + ((Double) (((ArrayList<Map<String, Object>>) resultMap.get("fileList")).get(0)).get("attachId")).intValue();

                            // The emptiness test uses the batchId argument, which is empty only
                            // until the first successful upload; ids 11 then 12 give "11" and then
                            // "11,12".
                            if (TextUtils.isEmpty(batchId)) {
                                batchIds = "" + attachId;
                            } else {
                                batchIds = batchIds + "," + attachId;
                            }
                            getCheckImageID(attachBatchId, items, batchIds, item + 1);
                        } else {
                            nowInterface.showError("上传附近图片失败!");
                        }
                    } else {
                        // The empty-result error is posted to the UI thread through the activity.
                        mAc.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                nowInterface.showError("上传附近图片失败!");
                            }
                        });
                    }
                }
            }).start();
        } else {
            getCheckImageID(attachBatchId, items, batchId, item + 1);
        }
    }


    /**
     * Posts the prepared params to create an independent check, using the cookie from BasicParams.
     * On code "0000" it calls commitCheck with the same params, type + 1 and the first task id and
     * title from the response; other codes show the server's desc text, and an unparseable reply
     * shows a generic error.
     */
    public void checkIndependent(Map<String, Object> params, int type, int index) {
        String cookie = BasicParams.getSession(mCx);
        String url = new BlastingSiteUrl().setIndependentReview;
        OkHttp.postAsync(url, params, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                nowInterface.showError("网络请求失败");
            }

            @Override
            public void requestSuccess(String result) {
                String decryptResult = SecurityUtil.decryptSm4(result);
                Log.i("xss", "requestSuccess: " + decryptResult);
                IndependentReviewResponse reviewResponse = JsonUtils.parseJson(decryptResult, IndependentReviewResponse.class);
                if (reviewResponse == null) {
                    nowInterface.showError(" 生成检查失败!");
                    return;
                }
                if (reviewResponse.getCode().equals("0000")) {
                    LogUtils.e("---------", decryptResult);
                    nowInterface.commitCheck(params, type + 1, reviewResponse.getTaskIds().get(0), reviewResponse.getTaskTitles().get(0));
                } else {
                    nowInterface.showError(reviewResponse.getDesc());
                }
            }
        });
    }


}
