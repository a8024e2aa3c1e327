package com.brisaren.wxwp.ui.activity.mycheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.plan.CheckContentDesc;
import com.brisaren.wxwp.model.bean.plan.ConsentRefuse;
import com.brisaren.wxwp.model.bean.plan.Qarticulars;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for confirming a check task. It loads the task header, the check-content list and
 * attachments, and lets the user accept (status 1) or refuse with a reason (status 2). All
 * requests send the session cookie, and every response is SM4-decrypted before parsing.
 */
public class ConfirmedActivity extends AbsActivity implements View.OnClickListener {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.plan_check_headline)
    TextView mPlanCheckHeadline;
    @Bind(R.id.plan_check_branch)
    TextView mPlanCheckBranch;
    @Bind(R.id.plan_check_fullName)
    TextView mPlanCheckFullName;
    @Bind(R.id.lv_confirmend)
    ListView mLvConfirmend;
    @Bind(R.id.but_consent)
    Button mButConsent;
    @Bind(R.id.but_refuse)
    Button mButRefuse;
    @Bind(R.id.plan_check_designation)
    TextView mPlanCheckDesignation;
    @Bind(R.id.plan_check_Starttime)
    TextView plan_check_Starttime;
    @Bind(R.id.plan_check_Endtime)
    TextView plan_check_Endtime;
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
    @Bind(R.id.sv_check)
    ScrollView sv_check;
    @Bind(R.id.layout_ds_expert)
    LinearLayout layout_ds_expert;
    @Bind(R.id.layout_ds_organizition)
    LinearLayout layout_ds_organizition;
    @Bind(R.id.tv_expert)
    TextView tv_expert;
    @Bind(R.id.tv_organizition)
    TextView tv_organizition;

    String titleName;
    private ApiService apiService;
    int id, taskId;
    String enterName, fullName;
    private Handler mHandler = new Handler();
    String startTime;
    String endTime;
    List<CheckContentDesc> mDatadetail;
    private CheckContentDesc mDesc;
    /**
     * imageList and imageLayoutList are parallel: index i pairs thumbnail i with its container, in
     * fujian_Pic1..4 order.
     */
    List<ImageView> imageList;
    List<RelativeLayout> imageLayoutList;
    /**
     * Holds one entry per attachment, in the same order as the thumbnails, so thumbnail N opens
     * entry N-1.
     */
    List<Bitmap> bigFileBitmap;
    int attachBatchId;


    @Override
    protected void setTitle() {
        mTvTitle.setText(titleName);
    }

    /**
     * Extra keys must match those written by startActivity. A missing id or taskId reads as 0.
     * Views must already be bound, because the header texts are set here.
     */
    public void readIntent() {
        Intent it = this.getIntent();
        this.titleName = it.getStringExtra("PlanName");
        this.enterName = it.getStringExtra("enterName");
        this.id = it.getIntExtra("id", 0);
        this.taskId = it.getIntExtra("taskId", 0);
        this.fullName = it.getStringExtra("fullName");
        this.startTime = it.getStringExtra("startTime");
        this.endTime = it.getStringExtra("endTime");
        if (enterName == null || enterName.isEmpty()) {
            enterName = "";
        }
        mPlanCheckHeadline.setText("检查标题：" + titleName);
        mPlanCheckFullName.setText("牵头检查部门：" + fullName);
        plan_check_Starttime.setText("任务开始时间：" + startTime);
        plan_check_Endtime.setText("任务结束时间：" + endTime);
    }

    /**
     * Keys written here are read back by readIntent. The name argument is stored as "fullName".
     */
    public static void startActivity(Context context, String checkName, String enterName,
                                     Integer taskId, Integer id, String name, String startTime, String endTime) {
        Intent it = new Intent(context, ConfirmedActivity.class);
        it.putExtra("PlanName", checkName);
        it.putExtra("enterName", enterName);
        it.putExtra("taskId", taskId);
        it.putExtra("id", id);
        it.putExtra("startTime", startTime);
        it.putExtra("endTime", endTime);
        it.putExtra("fullName", name);
        context.startActivity(it);
    }

    /**
     * Order matters: views are bound first, so readIntent and the image lists see non-null fields.
     * apiService is created before the two requests, which read their URLs from it. The two
     * requests run concurrently with no ordering between them.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        bigFileBitmap = new ArrayList<>();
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
        mDatadetail = new ArrayList<CheckContentDesc>();
        readIntent();
        apiService = new ApiService();
        getListTableName();
        doLoadTaskHeader();
        // setOnClickListener replaces the listener the binder installed, so back, consent and
        // refuse use this listener directly.
        back.setOnClickListener(this);
        mButConsent.setOnClickListener(this);
        mButRefuse.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmed;
    }

    /**
     * Fetches the header for taskId. A failure is ignored and the header rows stay blank.
     */
    public void doLoadTaskHeader() {
        String url = apiService.particulars;
        Map<String, String> parm = new HashMap<String, String>();
        parm.put("taskId", taskId + "");
        OkHttp.postAsync(url, parm, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String data = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " + data);
                final Qarticulars PthName = JsonUtils.parseJson(data, Qarticulars.class);
                PthName.getPARAM();
                // Views are updated through runOnUiThread, never from the callback itself.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlanCheckDesignation.setText("检查对象：" + PthName.getProjectName());
                        mPlanCheckBranch.setText("参检部门：" + PthName.getDepts());
                        // The expert and organisation rows become visible only when the server
                        // returns a non-null value. Otherwise they keep their layout visibility.
                        if(PthName.getMAVIN() != null) {
                            layout_ds_expert.setVisibility(View.VISIBLE);
                            tv_expert.setText(PthName.getMAVIN());
                        }
                        if(PthName.getJGMAVIN() != null){
                            layout_ds_organizition.setVisibility(View.VISIBLE);
                            tv_organizition.setText(PthName.getJGMAVIN());
                        }
                    }
                });
                attachBatchId = (int) PthName.getATTACH_BATCH_ID();
                getFile(attachBatchId);
            }
        });
    }

    /**
     * Each fujian_PicN reads bigFileBitmap at N-1. getFile makes a thumbnail visible only after
     * adding at least N entries.
     */
    @OnClick({R.id.title_back, R.id.fujian_Pic1, R.id.fujian_Pic2, R.id.fujian_Pic3, R.id.fujian_Pic4, R.id.but_consent, R.id.but_refuse})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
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
            // agree() only queues the request, and the screen closes at once without waiting. Its
            // result toast and list refresh arrive later from the callback.
            case R.id.but_consent:
                agree();
                this.finish();
                break;
            case R.id.but_refuse:
                showSummarizeDialog();
                break;

        }
    }


    /**
     * Refusal flow. The typed reason is sent as is, possibly empty, with status 2. On code "0000"
     * the keyboard is hidden, the inspection list is refreshed and the screen closes. On any other
     * code only desc is shown and the dialog stays open. Network failures are ignored.
     */
    private void showSummarizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.view_confirmed_dialog, null);

        AlertDialog dialog = builder.setView(view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).create();

        dialog.show();
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        final EditText editText = (EditText) view.findViewById(R.id.et_reason);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = apiService.consent_url;
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("reason", editText.getText().toString());
                params.put("status", 2);
                params.put("taskId", taskId);

                OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(ConfirmedActivity.this), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        String data = SecurityUtil.decryptSm4(result);
                        LogUtils.i("requestSuccess result:", data);
                        ConsentRefuse consentRefuse = JsonUtils.parseJson(data, ConsentRefuse.class);
                        // Only "0000" is treated as success here, and getCode() must be non-null
                        // for this comparison.
                        if (consentRefuse.getCode().equals("0000")) {
                            ToastUtils.show(ConfirmedActivity.this, consentRefuse.getDesc());
                            // The keyboard is hidden while the reason field's window token is
                            // still valid, before finish() tears the window down.
                            InputMethodManager imm = (InputMethodManager) ConfirmedActivity.this.getSystemService(ConfirmedActivity.this.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                            ReceivingInspectionFragment.instance.reFreshList();
                            finish();
                        } else {
                            ToastUtils.show(ConfirmedActivity.this, consentRefuse.getDesc());

                        }
                    }
                });
            }
        });
    }

    /**
     * Acceptance request: status 1 with dangerType 1. The reply is read as a plain map, and only
     * its "desc" is shown. The list is refreshed whatever the outcome.
     */
    public void agree() {
        String url = apiService.consent_url;
        Map<String, Object> parm = new HashMap<>();
        parm.put("dangerType", 1);
        parm.put("id", id);
        parm.put("status", 1);
        parm.put("taskId", taskId);
        OkHttp.postAsync(url, parm, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        Log.e("requestSuccess result", "点击同意的网络请求失败！");
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
//                        数据解密
                        String data = SecurityUtil.decryptSm4(result);
                        LogUtils.i("requestSuccess result:", "点击同意的网络请求" + data);
                        Map map = JsonUtils.parseJson(data, Map.class);
                        ToastUtils.show(ConfirmedActivity.this, (CharSequence) map.get("desc"));
                        ReceivingInspectionFragment.instance.reFreshList();

                    }
                }

        );
    }


    /**
     * Caches row views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView condition;
        TextView request;
        TextView standard;
    }

    //    检查内容列表适配器
    public class CheckListAdapter extends BaseAdapter {

        List<CheckContentDesc> list;
        LayoutInflater inflater;

        public CheckListAdapter(Context context, List<CheckContentDesc> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_check_confirmed_list, null);
                holder = new ViewHolder();
                holder.condition = (TextView) convertView.findViewById(R.id.tv_condition);
                holder.request = (TextView) convertView.findViewById(R.id.tv_request);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CheckContentDesc bean = list.get(position);
            String condition = bean.getCondition();
            // The literal text "null" is treated as a missing condition and shown as empty.
            if (condition == null || condition.equals("null")) {
                condition = "";
            }
            // Evaluated left to right: position + 1 is integer addition before concatenation.
            // Position 0 with condition "A" shows "1-A", not "01-A".
            holder.condition.setText(position + 1 + "-" + condition);
            holder.request.setText(bean.getRequest());
            return convertView;
        }
    }

    /**
     * Three chained requests. The task's templates (TPL_ID) come first. Then, for each template,
     * the columns named "检查内容及标准" are picked by COL_SEQ. Last come that template's data rows. Rows
     * from every template are appended to the one mDatadetail, in whatever order the replies
     * arrive.
     */
    public void getListTableName() {
        String url = apiService.getListTableName;
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String data = SecurityUtil.decryptSm4(result);
                LogUtils.i("tag", "requestSuccess result:检查内容的展示" + data);
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // The cast requires TPL_ID to parse as a JSON integer that fits in int.
                    final int tplId = (int) jsonObject.get("TPL_ID");
                    LogUtils.i("tag", "tplId" + tplId);
                    String url = apiService.getListTableHeadName;
                    Map<String, Object> params = new HashMap<>();
                    params.put("tplId", tplId);
                    OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(
                            ConfirmedActivity.this), new OkHttp.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {

                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            String data = SecurityUtil.decryptSm4(result);
                            LogUtils.i("tag", "获取清单表格数据" + data);
                            JSONArray jsonArray = new JSONArray(data);
                            String seqs = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                // COL_SEQ must be an int-sized JSON integer, and COL_NAME must be
                                // a string.
                                int colSeq = (int) jsonObject.get("COL_SEQ");
                                String colSeqStr = colSeq + "";
                                String colName = (String) jsonObject.get("COL_NAME");

                                // Matching columns are joined with commas in header order.
                                // Sequences 3 and 5 give "3,5".
                                if (colName.equals("检查内容及标准")) {
                                    if (seqs.length() > 0) {
                                        seqs += ",";
                                    }
                                    seqs += colSeqStr;
                                }
                            }
                            String url = apiService.getListTableData;
                            Map<String, Object> params = new HashMap<>();
                            params.put("tplId", tplId);
                            // seqs is reassigned in the loop, so a final copy is needed for the
                            // inner callback to capture it.
                            final String finalSeqs = seqs;
                            OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(ConfirmedActivity.this), new OkHttp.DataCallBack() {
                                @Override
                                public void requestFailure(Request request, IOException e) {

                                }

                                @Override
                                public void requestSuccess(String result) throws Exception {
//                    数据解密
                                    String data = SecurityUtil.decryptSm4(result);
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                        LogUtils.i("tag", "检查数据" + data);
                                        mDesc = new CheckContentDesc();
                                        // With no matching columns, each row still adds an empty
                                        // entry, which shows as "N-".
                                        if (!TextUtils.isEmpty(finalSeqs)) {
                                            String[] split = finalSeqs.split(",");
                                            for (String key : split) {
                                                // The first non-empty column value becomes the
                                                // condition, and later ones are comma-joined into
                                                // the request. Keys "3,5,7" with values A, B, C give
                                                // condition "A" and request "B,C". If the first
                                                // value is empty, the next one is tried as the
                                                // condition.
                                                if (!TextUtils.isEmpty(mDesc.getCondition())) {
                                                    if (!TextUtils.isEmpty(mDesc.getRequest())) {
                                                        // getString throws when a row lacks one of the
                                                        // selected column keys.
                                                        mDesc.setRequest(mDesc.getRequest() + "," + jsonObject.getString(key));
                                                    } else {
                                                        mDesc.setRequest(jsonObject.getString(key));
                                                    }
                                                } else {
                                                    mDesc.setCondition(jsonObject.getString(key));
                                                }
                                            }
                                        }
                                        mDatadetail.add(mDesc);
                                    }
                                    // mHandler was created with the activity on the main thread,
                                    // so this runs there. The adapter is rebuilt after each
                                    // template's rows arrive.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //                    检查内容Adapter
                                            mLvConfirmend.setAdapter(new CheckListAdapter(ConfirmedActivity.this, mDatadetail));
                                            // The list height is set from its rows after every
                                            // adapter change.
                                            CommonUtils.getInstance().setListViewHeightBasedOnChildren(mLvConfirmend);
                                        }
                                    });
                                }
                            });

                        }
                    });

                }

            }
        });
    }

    public void getFile(int attachBatchId) {
        // attachBatchId goes both in the query string and in the body.
        String url = apiService.getFileUrl + "?attachBatchId=" + attachBatchId;
        Map<String, Object> params = new HashMap<>();
        params.put("attachBatchId", attachBatchId);
        OkHttp.postAsync(url, params, "SESSION=" +
                CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                //                    数据解密
                String data = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + data);
                Map map = JsonUtils.parseJson(data, Map.class);
                ArrayList Info = (ArrayList) map.get("attList");
                // A missing or empty attList hides the file-name row.
                if (Info == null) {
                    ll_files.setVisibility(View.GONE);
                } else if (Info.size() <= 0) {
                    ll_files.setVisibility(View.GONE);
                } else {
                    ll_files.setVisibility(View.VISIBLE);
                    String fileNames = "";
                    for (int i = 0; i < Info.size(); i++) {
                        Map files = (Map) Info.get(i);
                        String attachOriName = (String) files.get("attachOriName");
                        fileNames += attachOriName + ",";
                    }
                    // The trailing comma is dropped: ["a.pdf","b.jpg"] becomes "a.pdf,b.jpg".
                    tv_files.setText(fileNames.substring(0, fileNames.length() - 1));
                }
                // The small and big bitmaps get one entry per loaded thumbnail, in attList order.
                List<Bitmap> smallFileBitmap = new ArrayList<>();
                for (int i = 0; Info != null && i < Info.size(); i++) {
                    final Map images = (Map) Info.get(i);
                    // attachId must come back from the map parse as a Double.
                    final int attachId = ((Double) images.get("attachId")).intValue();
                    final String attachName = (String) images.get("attachName");
                    Bitmap finalSmallImage = CommonUtils.getInstance().loadFile(attachId, attachName);
                    if (finalSmallImage == null) {
                        continue;
                    }

                    Bitmap finalBigImage = CommonUtils.getInstance().loadBigFile(attachId, attachName);
                    smallFileBitmap.add(finalSmallImage);
                    bigFileBitmap.add(finalBigImage);
                }
                if (smallFileBitmap.size() != 0) {
                    ll_fujian.setVisibility(View.VISIBLE);
                    // With a single attachment, only the first slot is shown.
                    if (smallFileBitmap.size() == 1) {
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(smallFileBitmap.get(0));
                    } else {
                        for (int i = 0; i < smallFileBitmap.size() && i < imageList.size(); i++) {
                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(smallFileBitmap.get(i));
                        }
                    }

                } else {
                    ll_fujian.setVisibility(View.GONE);
                }
            }
        });
    }
}
