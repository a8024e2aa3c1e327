/*
 * Runs the data flow of the check-summary screen: loading a task's header data, saving the
 * filled-in check result with its position, and uploading or deleting attached images. Requests go
 * through OkHttp with the app session, replies are SM4-decrypted, and outcomes go back through a
 * CheckInterface. Image uploads run on worker threads and post their replies to a shared Handler,
 * which parses them and reports through the checkInterface field last set by getImagePath. Because
 * the class is a singleton, that field is shared by every caller.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.CheckResultUrl;
import com.brisaren.wxwp.model.bean.check.BillAndTaskDetail;
import com.brisaren.wxwp.model.bean.check.CheckResultTask;
import com.brisaren.wxwp.model.parcelable.check.Result;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckImageModel;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckSummarizeModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.BimapUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.PositionUtils;
import com.brisaren.wxwp.utils.Utils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CheckSummarizeData {

    /**
     * Created eagerly when the class is initialised, which also constructs the Handler below on
     * that thread.
     */
    private static CheckSummarizeData instance = new CheckSummarizeData();

    /**
     * Set only by getImagePath and read only by doResolveResult, so an upload reply goes to
     * whichever listener called getImagePath most recently, not necessarily the one that started
     * that upload.
     */
    private CheckInterface checkInterface;

    //单例
    private CheckSummarizeData() {

    }

    public static CheckSummarizeData getInstance() {
        return instance;
    }

    /**
     * Fetches the bill and task detail for taskId and copies the task's header fields into a
     * CheckSummarizeModel for the listener. Inside the callbacks, checkInterface is this
     * parameter, which shadows the field.
     */
    public void getCheckMsg(Activity activity, final CheckInterface checkInterface, String taskId) {
        final DialogCallback dialogCallback = new DialogCallback(activity, "数据加载中...");
        dialogCallback.onStart();

        String checkResultURL = new CheckResultUrl().getBillAndTask;

        Map<String, Object> params = new HashMap<>();
        params.put("param", 1);
        params.put("showAll", 1);
        params.put("taskId", taskId);
        OkHttp.postAsync(checkResultURL, params, BasicParams.getSession(AppApplication.getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request only closes the dialog; the listener gets no call, so the
                // screen keeps whatever it showed before.
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptValue = SecurityUtil.decryptSm4(result);
                BillAndTaskDetail detail = JsonUtils.parseJson(decryptValue, BillAndTaskDetail.class);
                // A null detail, or a detail without a task, also skips the listener but still
                // closes the dialog.
                if (detail != null) {
                    CheckResultTask task = detail.getTask();
                    if (task != null) {
                        CheckSummarizeModel model = new CheckSummarizeModel();
                        model.setENT_NAME(task.getENT_NAME());
                        model.setDEPT_NAME(task.getDEPT_NAME());
                        model.setTASK_TITLE(task.getTASK_TITLE());
                        model.setTASK_START_TIME(task.getTASK_START_TIME());
                        model.setTASK_END_TIME(task.getTASK_END_TIME());
                        // Batch ids are converted to strings by concatenation; for example, 42
                        // becomes "42".
                        model.setPICTURE_BATCHID(task.getPICTURE_BATCHID() + "");
                        model.setCHECK_OBJECT_BATCHID(task.getCHECK_OBJECT_BATCHID() + "");
                        model.setTEST_STAFF_BATCHID(task.getTEST_STAFF_BATCHID() + "");

                        checkInterface.getCheckMsg(model);
                    }
                }
                dialogCallback.onFinish();
            }
        });


    }

    /**
     * Saves one check result. It converts the location, packs the result lists and flags into form
     * parameters, posts them, and reports success or the failure text through saveData.
     */
    public void putCheckData(Activity activity, final CheckInterface checkInterface, String taskIDBD, String taskTitle,
                             List<CheckImageModel> imgItems, LatLng bdLatLng,
                             List<Result> items, List<Result> checkedItems,
                             String checkResultText, int unusual, long pass, long unusualType) {


        final DialogCallback dialogCallback = new DialogCallback(activity, "数据加载中...");
        dialogCallback.onStart();

        final String url = new ApiService().checkdataSaveUrl;
        Map<String, Object> params = new HashMap<String, Object>();

        LatLng ggLatLng;

        // A missing location, or one whose latitude or longitude is not above 0, is sent as 0,0.
        // For example, (31.2, 121.5) is converted, while (31.2, -0.1) becomes (0, 0).
        if (null != bdLatLng) {
            if (bdLatLng.latitude > 0 && bdLatLng.longitude > 0) {
                ggLatLng = getGps84(bdLatLng.latitude, bdLatLng.longitude);
            } else {
                ggLatLng = new LatLng(0, 0);
            }
        }else {
            ggLatLng = new LatLng(0, 0);
        }

        params.put("latitude", ggLatLng.latitude);
        params.put("longitude", ggLatLng.longitude);

        params.put("result", Utils.ArrayString(items));

        params.put("resultSec", Utils.ArrayString(checkedItems));

        params.put("taskId", taskIDBD);
        params.put("taskResult", checkResultText);
        params.put("isNormal", unusual);
        // unnormalType is left out entirely when the value is 0, so 0 means no abnormal type.
        if (unusualType != 0) {
            params.put("unnormalType", unusualType);
        }

        // The pass value is sent only when unusual is 1; for any other value the server gets no
        // userSH field.
        if (unusual == 1) {
            params.put("userSH", pass);
        }

        OkHttp.postAsync(url, params, BasicParams.getSession(AppApplication.getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                checkInterface.saveData(2, e.getCause() != null ? e.getCause().toString() : e.toString());
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptValue = SecurityUtil.decryptSm4(result);
                Log.i("xss", "uploadTaskResult: "+decryptValue);
                Map map = JsonUtils.parseJson(decryptValue, Map.class);
                if (map != null) {
                    // Only code "0000" counts as success. Any other code forwards the server's
                    // desc as the failure text, and a reply that does not parse gives a fixed
                    // parse-error message.
                    if (((String) map.get("code")).equals("0000")) {
                        checkInterface.saveData(1, "");
                    } else {
                        checkInterface.saveData(2, (String) map.get("desc"));
                    }
                } else {
                    checkInterface.saveData(2, "解析错误");
                }
                dialogCallback.onFinish();
            }
        });

    }

    /**
     * 获取最新图片序列
     *
     * @param activity
     * @param checkInterface
     * @param images
     * @param model
     * @param postion
     * @param type
     */
    public void getImagePath(final Activity activity, final CheckInterface checkInterface, ArrayList<ImageItem> images, CheckImageModel model, final int postion, int type, final String attachBatchId) {
        // Storing the listener here lets doResolveResult, which runs later on the Handler, report
        // upload results to it.
        this.checkInterface = checkInterface;
        // type 1 uploads newly picked local files, type 2 deletes server images no longer in the
        // list and hands the list back, and type 3 uploads one camera image with a progress
        // dialog; other values do nothing more.
        switch (type) {
            case 1:
                //新增图片
                if (images != null && images.size() > 0) {
                    List<String> origPathList = new ArrayList<>();
                    List<String> nowPathList = new ArrayList<>();

                    if (null != model.getImageItems()) {
                        for (ImageItem origImageItem : model.getImageItems()) {
                            origPathList.add(origImageItem.path);
                        }
                    }

                    for (ImageItem nowImageItem : images) {
                        nowPathList.add(nowImageItem.path);
                    }
                    // Paths returned by Utils.getDiffrent for the old and new lists are treated as
                    // newly added images.
                    List<String> newPathList = Utils.getDiffrent(origPathList, nowPathList);
                    for (int i = 0; i < newPathList.size(); i++) {
                        // Paths containing http already point at the server and are not uploaded
                        // again.
                        if (!newPathList.get(i).contains("http")) {
                            //上传网络（注意：先看本地文件是否已被删除）
                            Bitmap bitmap = BimapUtil.getBitmapFromUrl(newPathList.get(i), 480, 800);//经过尺寸、质量优化的图片
                            // The scaled bitmap only gates the upload: if it cannot be loaded, for
                            // example because the local file was deleted, the path is skipped. The
                            // file sent is the original, not the scaled bitmap.
                            if (bitmap != null) {
                                final File file = new File(newPathList.get(i));
                                // Each new path gets its own thread running a synchronous upload,
                                // and each reply is posted to the Handler with the same postion,
                                // so three new images produce three separate getImagePath
                                // callbacks.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 以下三步子线程处理，联网请求（同步请求）
                                        String result = CommonUtils.getInstance().upLoadFile(file, attachBatchId);
                                        Message message = handler.obtainMessage();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("result", result);
                                        bundle.putInt("postion", postion);
                                        message.setData(bundle);
                                        handler.sendMessage(message);
                                    }
                                }).start();
                            }
                        }
                    }
                }
                break;
            case 2:
                //移除图片
                List<String> origPathList2 = new ArrayList<>();
                List<String> nowPathList2 = new ArrayList<>();

                if (null != model.getImageItems()) {
                    for (ImageItem origImageItem : model.getImageItems()) {
                        // Removal compares server attachIds, not paths, between the model's images
                        // and the current list.
                        origPathList2.add(origImageItem.attachId);
                    }
                }
                for (ImageItem nowImageItem : images) {
                    nowPathList2.add(nowImageItem.attachId);
                }
                List<String> newPathList2 = Utils.getDiffrent(origPathList2, nowPathList2);

                //请求删除网络图片
                String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(AppApplication.getContext());
                // Each id from the comparison is deleted on the server by CommonUtils.deleteFile
                // with its own parameter map.
                for (String delPath : newPathList2) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("attachId", delPath + "");
                    CommonUtils.getInstance().deleteFile(AppApplication.getContext(), params, mSessionId, delPath);
                }
                //清空数据
                if (null != model.getImageItems()) {
                    model.getImageItems().clear();
                }
                //从新写入
                checkInterface.getImagePath(0, "", postion, images, 2);
                break;
            case 3:
                final DialogCallback dialogCallback = new DialogCallback(activity, "图片上传中...");
                //相机取到的照片数据（单图联网上传）
                if (images.size() == 1) {
                    dialogCallback.onStart();
                }

                Bitmap bitmap = BimapUtil.getBitmapFromUrl(images.get(0).path, 480, 800);//经过尺寸、质量优化的图片
                if (bitmap != null) {
                    final File file = new File(images.get(0).path);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The thread waits 1 s before the upload and 0.5 s after posting
                                // the reply, then closes the dialog from this worker thread. An
                                // interrupt during either wait ends the thread after printing the
                                // trace, skipping the steps after it.
                                Thread.sleep(1000);
                                String result = CommonUtils.getInstance().upLoadFile(file, attachBatchId);
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("result", result);
                                bundle.putInt("postion", postion);
                                message.setData(bundle);
                                handler.sendMessage(message);
                                Thread.sleep(500);
                                if (dialogCallback != null) {
                                    dialogCallback.onFinish();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * 在主线程处理图片上传的返回结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String getresult = bundle.getString("result");
                int postion = bundle.getInt("postion");
                doResolveResult(getresult, postion);
            }
        }
    };

    /**
     * 单张图片上传后返回（完全体：获取 上传后返回值并吐司、获取文件名数据、序列id数据）
     *
     * @param result
     * @param postion
     */
    private void doResolveResult(final String result, final int postion) {
        // An empty or null reply is ignored without a toast; a reply that does not parse gives the
        // failure toast.
        if (!TextUtils.isEmpty(result)) {

            Map map = JsonUtils.parseJson(result, Map.class);
            if (map == null) {
                ToastUtils.show(AppApplication.getContext(), "图片上传失败！");
                return;
            }

            // On code "0000" only the first fileList entry is read. Its attachId is cast from
            // Double, so 57.0 becomes 57, and it is sent back with its name and postion as type 1
            // with no item list.
            if (((String) map.get("code")).equals("0000")) {
                ToastUtils.show(AppApplication.getContext(), "图片上传成功！");

                ArrayList<Map<String, Object>> maps = (ArrayList<Map<String, Object>>) map.get("fileList");
                Map<String, Object> thumbMap = maps.get(0);
                int attachId = ((Double) thumbMap.get("attachId")).intValue();
                String attachName = (String) thumbMap.get("attachName");
                checkInterface.getImagePath(attachId, attachName, postion, null, 1);
            } else {
                ToastUtils.show(AppApplication.getContext(), "图片上传失败！");
            }
        }
    }

    //转84坐标
    private LatLng getGps84(double lat, double lon) {

        // The coordinate is wrapped in a Gps and read back before PositionUtils.bd09_To_Gps84
        // converts it; the result is repacked as a LatLng.
        Gps gps = new Gps(lat, lon);

        Gps ggPoint = PositionUtils.bd09_To_Gps84(gps.getWgLat(), gps.getWgLon());

        return new LatLng(ggPoint.getWgLat(), ggPoint.getWgLon());

    }

}
