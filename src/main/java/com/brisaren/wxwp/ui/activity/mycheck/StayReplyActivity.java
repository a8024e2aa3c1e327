/*
 * Shows the detail screen of an inspection plan that is still awaiting reply. A caller starts it
 * through startActivity with plan data as extras. initView binds the views, copies the extras into
 * fields and then starts three async requests keyed by taskId: the plan details, which go on to
 * load attachments, and two lists of agreeing and rejecting departments. Each response is
 * decrypted with SM4 before its JSON is parsed. Attachment loading fills bigFileBitmap and the
 * thumbnail slots, and onClick later reads that list by slot index.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.plan.IndustryTitle;
import com.brisaren.wxwp.model.bean.plan.Qarticulars;
import com.brisaren.wxwp.model.response.IndustryTitleResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.DeCodeUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述: 待回复详情界面
 **/

public class StayReplyActivity extends AbsActivity implements View.OnClickListener {
    /**
     * Filled by the generated binder from the ids named in each annotation.
     */
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.plan_check_headline)
    TextView mPlanCheckHeadline;
    @Bind(R.id.plan_check_name)
    TextView mPlanCheckName;
    @Bind(R.id.plan_check_section)
    TextView mPlanCheckSection;
    @Bind(R.id.plan_check_starttime)
    TextView mPlanCheckStarttime;
    @Bind(R.id.plan_check_endtime)
    TextView mPlanCheckEndtime;
    @Bind(R.id.plan_check_consent)
    TextView mPlanCheckConsent;
    @Bind(R.id.plan_check_consents)
    TextView mPlanCheckConsents;
    @Bind(R.id.plan_check_reject)
    TextView mPlanCheckReject;
    @Bind(R.id.plan_check_rejects)
    TextView mPlanCheckRejects;
    @Bind(R.id.btn_start)
    Button mBtnStart;
    @Bind(R.id.plan_check_fullname)
    TextView mFullName;
    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;

    @Bind(R.id.rl_pic1)
    RelativeLayout rl_pic1;
    @Bind(R.id.rl_pic2)
    RelativeLayout rl_pic2;
    @Bind(R.id.rl_pic3)
    RelativeLayout rl_pic3;
    @Bind(R.id.rl_pic4)
    RelativeLayout rl_pic4;
    @Bind(R.id.fujian_Pic1)
    ImageView iv_pic1;
    @Bind(R.id.fujian_Pic2)
    ImageView iv_pic2;
    @Bind(R.id.fujian_Pic3)
    ImageView iv_pic3;
    @Bind(R.id.fujian_Pic4)
    ImageView iv_pic4;
    @Bind(R.id.ll_fujian)
    LinearLayout ll_fujian;

    @Bind(R.id.layout_ds_expert)
    LinearLayout layout_ds_expert;
    @Bind(R.id.layout_ds_organizition)
    LinearLayout layout_ds_organizition;
    @Bind(R.id.tv_expert)
    TextView tv_expert;
    @Bind(R.id.tv_organizition)
    TextView tv_organizition;

    /**
     * Full-size images, appended in the same order as the shown thumbnails, so slot i's full image
     * is element i.
     */
    List<Bitmap> bigFileBitmap;//大图

    /**
     * Parallel lists: index i holds thumbnail i and the layout that wraps it, four slots in all.
     */
    List<ImageView> imageList;
    List<RelativeLayout> imageLayoutList;

    String titleName;
    String planDate;//日期
    String startTime;
    String endTime;
    String fullName;

    /**
     * Comes from the intent extra, defaulting to 0, and is sent with every request this screen
     * makes.
     */
    int taskId;
    /**
     * Read from the intent; neither count is used by the code below.
     */
    int agreeCount;
    int disagreeCount;
    /**
     * Starts with the intent value; the detail response replaces it before attachments are
     * fetched.
     */
    long attachBatchId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registation;
    }

    /**
     * Shows titleName, which stays null until readIntent has run.
     */
    @Override
    protected void setTitle() {
        mTvTitle.setText(titleName);
    }

    @Override
    protected void initView() {
        // Binding must come first, because the lists below and readIntent all use bound views.
        ButterKnife.bind(this);

        bigFileBitmap = new ArrayList<>();

        // Insertion order sets the slot index that getFile and onClick rely on.
        imageList = new ArrayList<>();
        imageList.add(iv_pic1);
        imageList.add(iv_pic2);
        imageList.add(iv_pic3);
        imageList.add(iv_pic4);


        imageLayoutList = new ArrayList<>();
        imageLayoutList.add(rl_pic1);
        imageLayoutList.add(rl_pic2);
        imageLayoutList.add(rl_pic3);
        imageLayoutList.add(rl_pic4);

        // readIntent must run before the requests, since each of them sends taskId.
        readIntent();
        getCheckDepartment();
        industryTitle();
        mBtnStart.setVisibility(View.GONE);
    }


    /**
     * 读取录带的Intent
     */
    public void readIntent() {
        Intent intent = getIntent();
        titleName = intent.getStringExtra("PlanName");
        planDate = intent.getStringExtra("PlanDate");
        taskId = intent.getIntExtra("taskId", 0);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // The default is the field's current value, which is still 0 at this point.
        agreeCount = intent.getIntExtra("agreeCount", agreeCount);
        disagreeCount = intent.getIntExtra("disagreeCount", disagreeCount);
        fullName = intent.getStringExtra("fullName");
        attachBatchId = intent.getLongExtra("attachBatchId",0);

        // Only the headline and the two times are shown from the extras; the other labels wait for
        // server data.
        mPlanCheckHeadline.setText("检查标题：" + titleName);

        mPlanCheckStarttime.setText("计划开始时间：" + startTime);
        mPlanCheckEndtime.setText("计划结束时间：" + endTime);
    }

    /**
     * 开启界面跳转
     */
    public static void startActivity(Context context, String planName, String planData, int taskId, String startTime, String endTime, int agreeCount, int disagreeCount, String fullName, long attachBatchId) {
        // These extra keys must match the ones readIntent reads, or the values silently fall back
        // to null or 0.
        Intent intent = new Intent(context, StayReplyActivity.class);
        intent.putExtra("PlanName", planName);
        intent.putExtra("PlanDate", planData);
        intent.putExtra("taskId", taskId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("agreeCount", agreeCount);
        intent.putExtra("disagreeCount", disagreeCount);
        intent.putExtra("fullName", fullName);
        intent.putExtra("attachBatchId", attachBatchId);
        context.startActivity(intent);
    }


    //检查详情接口
    public void getCheckDepartment() {
        // Posts taskId to the details endpoint and parses the decrypted reply into Qarticulars. It
        // fills the department labels, shows the expert and organisation sections when they are
        // present, and then starts getFile with the batch id from the reply.
        ApiService apiService = new ApiService();
        String url = apiService.particulars;
        Map<String, Object> map = new HashMap<>();
        // Sent as a string here, while industryTitle sends it as an int.
        map.put("taskId", taskId + "");

        // The session is passed as a cookie-style pair built from the stored session id.
        String sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, map, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                // The response body is encrypted; it is decrypted before it is logged or parsed.
                String aesJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " + DeCodeUtils.decode(aesJson));
                final Qarticulars qarticulars = JsonUtils.parseJson(aesJson, Qarticulars.class);

                mPlanCheckSection.setText("参检部门：" + qarticulars.getDepts());
                mFullName.setText("牵头检查部门：" + qarticulars.getFULL_NAME());
                qarticulars.getDANGER_TYPE();

                // A null MAVIN or JGMAVIN leaves its section at the layout's own visibility; only
                // non-null values make it visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlanCheckName.setText("检查对象：" + qarticulars.getProjectName());
                        if (qarticulars.getMAVIN() != null) {
                            layout_ds_expert.setVisibility(View.VISIBLE);
                            tv_expert.setText(qarticulars.getMAVIN());
                        }
                        if (qarticulars.getJGMAVIN() != null) {
                            layout_ds_organizition.setVisibility(View.VISIBLE);
                            tv_organizition.setText(qarticulars.getJGMAVIN());
                        }
                    }
                });
                // getFile runs only after the details succeed, so a failed detail request means no
                // attachments are ever shown.
                attachBatchId = qarticulars.getATTACH_BATCH_ID();
                getFile(attachBatchId);

            }

            // Failures are ignored, so the labels keep whatever text they had before.
            @Override
            public void requestFailure(Request request, IOException e) {


            }
        });
    }


    /**
     * 获取附件信息
     *
     * @param attachBatchId
     */
    public void getFile(final long attachBatchId) {
        ApiService apiService = new ApiService();
        // The batch id is sent both in the query string and in the body.
        String url = apiService.getFileUrl + "?attachBatchId=" + attachBatchId;
        Map<String, Object> map = new HashMap<>();
        map.put("attachBatchId", attachBatchId);
        String sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, map, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String aesJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + aesJson);
                // Parsed as a plain Map; attList is expected to be a list of maps, one per
                // attachment.
                Map<String, ArrayList<Map<String, Object>>> allFiles = JsonUtils.parseJson(aesJson, Map.class);
                ArrayList<Map<String, Object>> attList = allFiles.get("attList");

                // A missing or empty list hides the file-name row. Otherwise the names are joined:
                // "a.jpg","b.pdf" builds "a.jpg,b.pdf," and substring drops the last comma. A
                // missing name appears as "null" through string concatenation.
                if (attList != null) {
                    if (attList.size() <= 0) {
                        ll_files.setVisibility(View.GONE);
                    } else {
                        ll_files.setVisibility(View.VISIBLE);
                        String attachOriNames = "";
                        for (int i = 0; i < attList.size(); i++) {
                            Map<String, Object> stringObjectMap = attList.get(i);
                            attachOriNames += stringObjectMap.get("attachOriName");
                            attachOriNames += ",";
                        }
                        tv_files.setText(attachOriNames.substring(0, attachOriNames.length() - 1));
                    }
                } else {
                    ll_files.setVisibility(View.GONE);
                }

                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; attList != null && i < attList.size(); i++) {

                    // attachId is cast from Double, the number type this untyped parse is expected
                    // to produce; any other type throws ClassCastException.
                    int attachId = ((Double) ((Map) attList.get(i)).get("attachId")).intValue();
                    String attachName = (String) ((Map) attList.get(i)).get("attachName");

                    // 缩略图加载失败时跳过该附件
                    Bitmap bitmap = CommonUtils.getInstance().loadFile(attachId, attachName);
                    // Skipping before either list grows keeps bitmaps and bigFileBitmap aligned.
                    // For three attachments with the second failing, the lists become [t1,t3] and
                    // [b1,b3], shown in slots 0 and 1.
                    if (bitmap == null) {
                        continue;
                    }

                    // A null full-size image is still appended, so the alignment with thumbnails
                    // holds even when only the big image fails.
                    Bitmap bigBitmap = CommonUtils.getInstance().loadBigFile(attachId, attachName);
                    bitmaps.add(bitmap);
                    bigFileBitmap.add(bigBitmap);

                }


                // The loop stops at imageList's size, so with 6 thumbnails slots 0–3 are filled
                // and the rest are not shown, though bigFileBitmap holds all 6.
                if (bitmaps.size() != 0) {
                    ll_fujian.setVisibility(View.VISIBLE);
                    if (bitmaps.size() == 1) {
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(bitmaps.get(0));
                    } else {
                        for (int i = 0; i < bitmaps.size() && i < imageList.size(); i++) {
                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(bitmaps.get(i));
                        }
                    }

                } else {
                    ll_fujian.setVisibility(View.GONE);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 同意或拒绝的单位
     */
    public void industryTitle() {
        // Sends the same query twice, status 1 for agreeing and status 2 for rejecting
        // departments, each asking for page 1 with 20 rows. The counts shown are the number of
        // rows returned, not a total beyond that page.
        ApiService apiService = new ApiService();
        String checkurl = apiService.checkurl;
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("queryname", "MgtDeptMapper.IsAgreeList");
        map.put("pagesize", 20);
        map.put("status", 1);
        map.put("taskId", taskId);

        String sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(checkurl, map, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String aesJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("tag", "industryTitle" + aesJson);
                IndustryTitleResponse titleResponse = JsonUtils.parseJson(aesJson, IndustryTitleResponse.class);
                final List<IndustryTitle> rows = titleResponse.getRows();

                // The count is shown even when it is zero, but the unit list is only set when at
                // least one row came back.
                mPlanCheckConsent.setText("同意:" + rows.size());
                String ConsenntUnit = "";
                for (int i = 0; i < rows.size(); i++) {
                    String fullName1 = rows.get(i).getFullName();
                    ConsenntUnit += rows.get(i).getFullName();
                    ConsenntUnit += ",";
                }

                if (ConsenntUnit.length() > 0) {
                    // substring removes the trailing comma: rows "A","B" give "A,B," and then
                    // "A,B".
                    mPlanCheckConsents.setText("同意单位:" + ConsenntUnit.substring(0, ConsenntUnit.length() - 1));
                }
            }


            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

        //拒绝
        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", 1);
        map1.put("pagesize", 20);
        map1.put("status", 2);
        map1.put("taskId", taskId);
        map1.put("queryname", "MgtDeptMapper.IsAgreeList");
        OkHttp.postAsync(checkurl, map1, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String aesJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("tag", "industryTitle" + aesJson);
                IndustryTitleResponse titleResponse = JsonUtils.parseJson(aesJson, IndustryTitleResponse.class);
                final List<IndustryTitle> rows = titleResponse.getRows();

                // Same handling as the agree list, written into the reject labels.
                mPlanCheckReject.setText("拒绝:" + rows.size());
                String RejectUnit = "";
                for (int i = 0; i < rows.size(); i++) {
                    String fullName = rows.get(i).getFullName();
                    RejectUnit += rows.get(i).getFullName();
                    RejectUnit += ",";
                }
                if (RejectUnit.length() > 0) {
                    mPlanCheckRejects.setText("拒绝单位:" + RejectUnit.substring(0, RejectUnit.length() - 1));
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {


            }
        });
    }

    /**
     * The annotation and the generated binder both route these ids here. Thumbnail slot i opens
     * bigFileBitmap.get(i). A slot is made visible only once at least i+1 images were loaded, and
     * bigFileBitmap grows in step with them.
     */
    @OnClick({R.id.title_back, R.id.fujian_Pic1, R.id.fujian_Pic2, R.id.fujian_Pic3, R.id.fujian_Pic4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // The back arrow simply closes the screen.
                finish();
                break;
            case R.id.fujian_Pic1:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(0));
                break;
            case R.id.fujian_Pic2:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(1));
                break;
            case R.id.fujian_Pic3:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(2));
                break;
            case R.id.fujian_Pic4:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(3));
                break;
        }
    }
}
