/*
 * Shows the details of one report the user has sent. A caller starts it with a record id and a
 * report time in the intent. initView binds the views, reads those extras and requests the detail
 * by id through IPutUnderImp, and a callback fills the text views from the result. When the detail
 * has a nonzero attachment batch id, a second POST fetches the attachment list, decrypts it and
 * turns it into image items for CheckImageUtil. The file section is hidden when that list is empty
 * or missing. onActivityResult sends image picker and preview results back to the same
 * CheckImageUtil.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.PutUnderDetailInfo;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckImageUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PutUnderSolvedDetailActivity extends AbsActivity{
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;

    @Bind(R.id.pu_solveddetail_dangerType)
    TextView tv_dangerType;
    @Bind(R.id.pu_solveddetail_notificationUnit)
    TextView pu_solveddetail_notificationUnit;
    @Bind(R.id.pu_solveddetail_notifiedUnit)
    TextView pu_solveddetail_notifiedUnit;
    @Bind(R.id.pu_solveddetail_receivingnotificationUnit)
    TextView pu_solveddetail_receivingnotificationUnit;
    @Bind(R.id.pu_solveddetail_notificationTime)
    TextView pu_solveddetail_notificationTime;
    @Bind(R.id.pu_solveddetail_problemDes)
    TextView pu_solveddetail_problemDes;


    private IPutUnderImp iPutUnderImp;
    private ApiService apiService;
    /**
     * This stays null until getFile receives a non-empty attachment list.
     */
    private CheckImageUtil     checkImageUtil;
    /**
     * The record id from the intent; it is 0 when the extra is absent.
     */
    int id;
    /**
     * This is shown as the notification time; it comes from the intent, not from the server
     * response.
     */
    String reportTime;

    /**
     *
     *跳转本界面
     * @param context
     */
    public static void startPutUnderSolvedDetailActivity(Context context, int id, String reportTime) {
        Intent intent = new Intent(context, PutUnderSolvedDetailActivity.class);
        // These keys must match the ones readExtra reads back.
        intent.putExtra("id",id);
        intent.putExtra("reportTime",reportTime);
        context.startActivity(intent);
    }

    @Override
    protected void setTitle() {
        title.setText("我发送的通报详情");
    }

    @Override
    protected void initView() {
        // Binding must come first, because the detail callback writes into the bound views.
        ButterKnife.bind(this);
        iPutUnderImp = new IPutUnderImp();
        apiService = new ApiService();
        // The extras are read before the request because doLoadDetailAction sends id.
        readExtra();
        doLoadDetailAction();
    }

    @OnClick({R.id.title_back, })
    public void OnClick(View v) {
        // Only the back button is wired to this handler, and it closes the screen.
        if (v.getId() == R.id.title_back) {
            finish();
        }

    }
    public void readExtra() {
        Intent intent = getIntent();
           // A missing reportTime stays null, and string concatenation then shows the time line as
           // "null".
           id = intent.getIntExtra("id",0);
           reportTime = intent.getStringExtra("reportTime");
    }

    /**
     * 加载详情
     */
    public void doLoadDetailAction() {
        String url = apiService.putunderDetailUrl;
        Map<String, Object> params = new HashMap<>();
        // The request body carries only the record id.
        params.put("id",id);
        iPutUnderImp.getPutunderInfo(this,iPutUnderInterface,params,url);
    }

    /**
     * 获取详情
     */
    IPutUnder iPutUnderInterface = new IPutUnder() {

        @Override
        public void getPutunderInfo(PutUnderDetailInfo putUnderDetailInfo) {
            // A null result is treated as a network failure: a toast is shown and no view is
            // filled in.
            if (putUnderDetailInfo == null) {
                ToastUtils.show(PutUnderSolvedDetailActivity.this, "网络请求失败！");
                return;
            }
            // Maps the numeric danger type code to its display name through BasicParams.
            String scales = BasicParams.getDangerTypeName(putUnderDetailInfo.getDangerType());
            tv_dangerType.setText("物品类别："+scales);
            pu_solveddetail_notificationUnit.setText("通报单位："+putUnderDetailInfo.getTeamIdName());
            pu_solveddetail_notifiedUnit.setText("通报对象："+putUnderDetailInfo.getEntName());
            pu_solveddetail_receivingnotificationUnit.setText("接收通报单位："+putUnderDetailInfo.getMgtDepartNames());
            pu_solveddetail_notificationTime.setText("通报时间："+reportTime);
            pu_solveddetail_problemDes.setText(putUnderDetailInfo.getProblem());
            long attachBatchId = putUnderDetailInfo.getAttachBatchId();
            // Zero means the report has no attachment batch, so no file request is made.
            if(attachBatchId!=0){
                //请求图片URL
                getFile(attachBatchId);
            }
        }
        @Override
        public void getTransferInfo(Map<String, String> stringStringMap) {

        }

        @Override
        public void getCommitInfo(Map<String, String> stringStringMap) {

        }
    };

    /**
     * 获取图片并且刷新显示
     *
     * @param attachBatchId
     */
    public void getFile(long attachBatchId) {
        // The batch id travels both in the query string and in the POST parameters.
        String getFilePath = apiService.getFileUrl + "?attachBatchId=" + attachBatchId;
        Map<String, Object> params = new HashMap<>();
        params.put("attachBatchId", attachBatchId);
        // Sends the current session id in the form SESSION=<id> with the request.
        OkHttp.postAsync(getFilePath, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The response body arrives SM4-encrypted and is decrypted before it is parsed as
                // JSON.
                String json = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + json);
                Map<String, ArrayList> map = JsonUtils.parseJson(json, Map.class);
                // Each entry is a generic map, so its numeric fields are cast to Double below.
                ArrayList<Map<String, Object>> list = map.get("attList");

                if (list != null) {
                    // An empty list hides both the files header and the image grid.
                    if (list.size() <= 0) {
                        ll_files.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_files.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new CheckImageUtil is built for each successful response, sized to the
                        // number of attachments.
                        checkImageUtil = new CheckImageUtil(PutUnderSolvedDetailActivity.this, PutUnderSolvedDetailActivity.this, list.size(), true);
                        checkImageUtil.init(recyclerView);
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Truncates the parsed number; for example 12.0 becomes 12.
                            int attId = ((Double) list.get(i).get("attachId")).intValue();
                            String attachName = (String) list.get(i).get("attachName");
                            ImageItem imageItem = new ImageItem();
                            // The item's attachId field holds the batch id, not the per-file
                            // attachId.
                            imageItem.attachId = "" + ((Double) list.get(i).get("attachBatchId")).intValue();
                            // path points at the small-file URL and pathURL at the large one.
                            // Uri.encode escapes the name, so attachId 12 with name "a b.jpg"
                            // gives ?attachId=12&attachName=a%20b.jpg.
                            imageItem.path = apiService.loadFileUrl + "?" + "attachId=" + attId + "&attachName=" + Uri.encode(attachName);
                            imageItem.pathURL = apiService.loadBigFileUrl + "?" + "attachId=" + attId + "&attachName=" + Uri.encode(attachName);
                            imageItems.add(imageItem);
                        }

                        // Mode 1 is the same mode onActivityResult uses for images returned from
                        // the picker.
                        checkImageUtil.updateImage(imageItems, 1);
                    }
                } else {
                    ll_files.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure is only logged, and the file views keep their layout visibility.
                LogUtils.i("attachBatchId", "requestFailure: " + e);
            }
        });
    }

    /**
     * 图片选择控件返回操作
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, such as a cancelled picker, is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Picker results come under extra_result_items and go to updateImage in mode 1. This
            // assumes getFile has already created checkImageUtil.
            case 100:
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images, 1);
                break;
            // Preview results come under extra_image_items and go to updateImage in mode 2.
            case 101:
                //预览图片返回
                ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(images1, 2);
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        // AbsActivity uses this id to inflate the layout whose views are bound above.
        return R.layout.activity_putunder_solveddetail;
    }
}
