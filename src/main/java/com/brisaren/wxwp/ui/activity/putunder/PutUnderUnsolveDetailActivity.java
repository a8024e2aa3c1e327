/*
 * Shows the details of one received notification and lets the user either accept it with a
 * treatment note or transfer it to another institution. The caller passes the record id and report
 * time in the Intent; initView reads them and asks IPutUnderImp for the detail, whose result comes
 * back through the iPutUnderInferface callbacks that fill the text views and, when an attachment
 * batch id is present, fetch the attachment list. The two dialogs send their forms through
 * doCommitAction and doTransAction, and the commit and transfer callbacks ask the unresolved list
 * fragment to refresh on success. Replies fetched directly with OkHttp are decrypted with
 * decryptSm4 before JSON parsing.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.brisaren.wxwp.model.response.InstitutionalSelectionResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckImageUtil;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderUnsolveListFragment;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.DeCodeUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PutUnderUnsolveDetailActivity extends AbsActivity {
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.title_back)
    ImageView back;

    @Bind(R.id.pu_unsolvedetail_dangerType)
    TextView tv_dangerType;
    @Bind(R.id.pu_unsolvedetail_notificationUnit)
    TextView pu_unsolvedetail_notificationUnit;
    @Bind(R.id.pu_unsolvedetail_notifiedUnit)
    TextView pu_unsolvedetail_notifiedUnit;
    @Bind(R.id.pu_unsolvedetail_receivingnotificationUnit)
    TextView pu_unsolvedetail_receivingnotificationUnit;
    @Bind(R.id.pu_unsolvedetail_notificationTime)
    TextView pu_unsolvedetail_notificationTime;
    @Bind(R.id.pu_unsolvedetail_problemDes)
    TextView pu_unsolvedetail_problemDes;


    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;//附件布局
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Record id from the "id" extra, 0 when the extra is absent; it is sent with the detail,
     * accept and transfer requests.
     */
    int id;//ID
    /**
     * Shown as the notification time; it comes from the Intent extra, not from the detail
     * response.
     */
    String reportTime;

    /**
     * Callback object handed to every IPutUnderImp call; in each method a null argument is treated
     * as a failed request and only shows a toast.
     */
    IPutUnder iPutUnderInferface = new IPutUnder() {
        @Override
        public void getPutunderInfo(PutUnderDetailInfo model) {
            if (model == null) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, "网络请求失败！");
                return;
            }
            String dangerType = BasicParams.getDangerTypeName(model.getDangerType());  //风险类型
            tv_dangerType.setText("物品类别：" + dangerType);
            pu_unsolvedetail_notificationUnit.setText("通报单位：" + model.getTeamIdName());
            pu_unsolvedetail_notifiedUnit.setText("通报对象：" + model.getEntName());
            pu_unsolvedetail_receivingnotificationUnit.setText("接收通报单位：" + model.getMgtDepartIdName());
            // reportTime is used here because nothing in the model is read for the time.
            pu_unsolvedetail_notificationTime.setText("通报时间：" + reportTime);
            pu_unsolvedetail_problemDes.setText(model.getProblem());

            //附件批次id，非0时加载附件
            long mgrTeamId = model.getAttachBatchId();
            // A batch id of 0 means no attachments, so no attachment request is made at all.
            if(mgrTeamId != 0){
                getFile(mgrTeamId);
            }
        }

        // The reply counts as success only when its "code" equals "0000"; the server's "desc" is
        // toasted in both cases, and only success refreshes the unresolved list.
        @Override
        public void getCommitInfo(Map<String, String> map) {
            if (map == null) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, "网络请求失败！");
                return;
            }
            //提交状态
            if (map.get("code").equals("0000")) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, map.get("desc"));
                PutUnderUnsolveListFragment.instance.unsolveRefreshList();  //刷新页面
            } else {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, map.get("desc"));
            }

        }

        // Handles the transfer reply with the same rule as getCommitInfo: "0000" means success and
        // triggers the list refresh, any other code only shows "desc".
        @Override
        public void getTransferInfo(Map<String, String> map) {
            if (map == null) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, "网络请求失败！");
                return;
            }
            //提交状态
            if (map.get("code").equals("0000")) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, map.get("desc"));
                PutUnderUnsolveListFragment.instance.unsolveRefreshList();  //刷新页面
            } else {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, map.get("desc"));
            }
        }

    };


    /**
     * Created in getFile once attachments arrive, so it stays null until a non-empty attachment
     * list has been received.
     */
    private CheckImageUtil checkImageUtil;
    private IPutUnderImp iPutUnderImp;
    private ApiService apiService;


    /**
     * Starts this screen; the extra keys "id" and "reporttime" must match the ones readExtra
     * reads.
     */
    public static void startPutUnderUnsolveDetailActivity(Context context, int id, String reportTime) {
        Intent intent = new Intent(context, PutUnderUnsolveDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("reporttime", reportTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_putunder_unsolvedetail;
    }

    @Override
    protected void setTitle() {
        title.setText("我接收的通报详情");

    }

    /**
     * Order matters: views are bound and the extras read, and apiService and iPutUnderImp are
     * created, before doLoadDetailAction uses all of them.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        readExtra();
        apiService = new ApiService();

        iPutUnderImp = new IPutUnderImp();
        doLoadDetailAction();  //查看详情接口
    }



    public void readExtra() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        reportTime = intent.getStringExtra("reporttime");
    }

    /**
     * One handler for the three ids the binder listens on; the case is chosen by view id and any
     * other id does nothing.
     */
    @OnClick({R.id.title_back, R.id.pu_unsolvedetail_acceptance, R.id.pu_unsolvedetail_transfer})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.pu_unsolvedetail_acceptance:
                showAcceptanceDialog();
                break;
            case R.id.pu_unsolvedetail_transfer:
                showTransferDialog();
                break;
        }
    }

    //查询详情接口
    public void doLoadDetailAction() {
        String url = apiService.putunderDetailUrl;
        Map<String, Object> param = new HashMap<>();
        //传递信息id
        param.put("id", id);
        // The request runs inside IPutUnderImp, and its answer arrives later in getPutunderInfo.
        iPutUnderImp.getPutunderInfo(this, iPutUnderInferface, param, url);
    }


    //检查情况提交弹窗
    public void showAcceptanceDialog() {
        //创建dialog对象，获取dialog的布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.view_acceptance_dialog, null);
        //设置dialog属性
        final AlertDialog dialog = builder.setView(dialogView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling only dismisses the dialog; nothing is sent and the activity
                        // stays open.
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        //根据ID获取控件，并设置控件的监听
        Button btn_submit_treament = (Button) dialogView.findViewById(R.id.btn_submit_treament);  //"提交"按钮
        final EditText et_treament = (EditText) dialogView.findViewById(R.id.et_treament);  //处理内容
        btn_submit_treament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit sends the note as typed, with no check for empty text, then closes the
                // dialog and finishes the activity at once, so the reply's toast and list refresh
                // arrive after this screen has closed.
                doCommitAction(et_treament.getText().toString());  //提交动作
                dialog.dismiss();
                finish();
            }
        });

    }

    //提交动作
    public void doCommitAction(String treatmentContent) {
        String url = apiService.putunderAcceptanceUrl;
        Map<String, Object> param = new HashMap<>();

        // The id is sent as a string here, while doLoadDetailAction sends it as an int;
        // "pathMethod" and "status" are fixed values for acceptance.
        param.put("id", "" + id);
        param.put("pathMethod", "save");
        param.put("status", "3");
        param.put("treatment", treatmentContent);
        iPutUnderImp.getCommitReturnInfo(this, iPutUnderInferface, param, url);

    }

    //转移提交弹窗
    public void showTransferDialog() {
        //创建dialog对象，获取dialog的布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.view_transfer_dialog, null);
        //设置dialog属性
        final AlertDialog dialog = builder.setView(dialogView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();

        final Spinner spin_institutionalSelection = (Spinner) dialogView.findViewById(R.id.spin_institutionalSelection);  //下拉
        Button btn_submit_transfer = (Button) dialogView.findViewById(R.id.btn_submit_transfer);  //"提交"按钮
        final EditText et_transfer = (EditText) dialogView.findViewById(R.id.et_transfer);  //转移内容

        // The institution list is requested as page 1 with a page size of 20, and the spinner is
        // filled from whatever rows come back.
        final String url = apiService.putunderInstitutionalSelectionUrl;
        //参数
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("pagesize", 20);


        // The session value is "SESSION=" followed by the id stored in CommonUtils, and it is
        // passed to postAsync with the request.
        String sessionID = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        // The two lists run in parallel: index i in the names list belongs to index i in the ids
        // list, which lets a spinner position be turned into an institution id.
        final ArrayList<String> institutionalNameList = new ArrayList<>();
        final ArrayList<Integer> institutionalCodeList = new ArrayList<>();


        OkHttp.postAsync(url, param, sessionID, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                //请求成功
                String fResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "InstitutionalSelection: " + DeCodeUtils.decode(fResult));
                InstitutionalSelectionResponse response = JsonUtils.parseJson(fResult, InstitutionalSelectionResponse.class);
                // Each row adds its name and its id at the same index, so both lists always have
                // the same length.
                for (int i = 0; i < response.getRows().size(); i++) {
                    institutionalNameList.add(response.getRows().get(i).getFullName());  //名称
                    institutionalCodeList.add(response.getRows().get(i).getId());  //机构id
                }

                // The adapter is set only after the reply arrives, so until then the spinner has
                // nothing to select.
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(PutUnderUnsolveDetailActivity.this, android.R.layout.simple_spinner_item, institutionalNameList);
                //为适配器设置下拉列表下拉时的菜单样式
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //将适配器添加到下拉列表上
                spin_institutionalSelection.setAdapter(spinnerAdapter);


            }

            // On failure a toast is shown, and the spinner stays empty.
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.show(PutUnderUnsolveDetailActivity.this, "网络请求失败！");
            }
        });

        btn_submit_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取输入的转移内容
                String transfercontent = et_transfer.getText().toString();
                //获取选中的下拉内容id
                int position = spin_institutionalSelection.getSelectedItemPosition();
                // getSelectedItemPosition returns -1 when nothing is selected, for example before
                // the list arrives or after a failed request; this check rejects that and any
                // position past the ids list. With three institutions, position 1 sends
                // institutionalCodeList.get(1).
                if (position < 0 || position >= institutionalCodeList.size()) {
                    ToastUtils.show(PutUnderUnsolveDetailActivity.this, "请选择机构");
                    return;
                }
                int selectId = institutionalCodeList.get(position);
                doTransAction(transfercontent, selectId);  //转移提交动作
                dialog.dismiss();
                // As with acceptance, the dialog closes and the activity finishes before the
                // transfer reply returns.
                finish();
            }
        });
    }

    //转移提交动作
    public void doTransAction(String transferAccount, int mgtDepartId) {
        // Sends the record id, the chosen institution id as a string, the note as
        // "transferAccount" and fixed "pathMethod" and "status" values; the reply goes to
        // getTransferInfo.
        String url = apiService.putunderTransferUrl;
        Map<String, Object> param = new HashMap<>();

        param.put("id", "" + id);
        param.put("mgtDepartId", "" + mgtDepartId);
        param.put("pathMethod", "save");
        param.put("status", "1");
        param.put("transferAccount", transferAccount);

        iPutUnderImp.getTransReturnInfo(this, iPutUnderInferface, param, url);
    }

    /**
     * Fetches the attachment list of one batch and shows it in recyclerView; on failure it only
     * writes a log line and leaves the views unchanged.
     */
    public void getFile(long mgrTeamId) {

        // The batch id travels both in the query string and in the request body.
        String url = apiService.getFileUrl + "?attachBatchId=" + mgrTeamId;
        Map<String, Object> param = new HashMap<>();
        param.put("attachBatchId", mgrTeamId);

        String sessionID = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, param, sessionID, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String s) throws Exception {
                String resulte = SecurityUtil.decryptSm4(s);
                LogUtils.i("attachBatchId", "requestSuccess: " + resulte);

                // The decrypted body is parsed into a generic map whose "attList" entry holds one
                // map per attachment.
                Map<String, ArrayList<Map<String, Object>>> map = JsonUtils.parseJson(resulte, Map.class);
                ArrayList<Map<String, Object>> maps = map.get("attList");
                // A missing list and an empty list are handled alike: the attachment label and the
                // RecyclerView are both hidden.
                if (maps != null) {
                    if (maps.size() > 0) {
                        ll_files.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The helper is sized to the number of attachments and bound to
                        // recyclerView before any images are passed to it.
                        checkImageUtil = new CheckImageUtil(PutUnderUnsolveDetailActivity.this, PutUnderUnsolveDetailActivity.this, maps.size(), true);
                        checkImageUtil.init(recyclerView);

                        ArrayList<ImageItem> imageItems = new ArrayList<>();

                        for (int i = 0; i < maps.size(); i++) {
                            // The cast expects each number in the parsed map to come back as a
                            // Double, so it is unboxed and truncated to int, for example 15.0
                            // becomes 15.
                            int attachId = (int) (double) maps.get(i).get("attachId");
                            String attachNamee = (String) maps.get(i).get("attachName");
                            ImageItem item = new ImageItem();
                            int  attachBatchId=(int) (double) maps.get(i).get("attachBatchId");
                            // item.attachId holds the batch id, while the per-attachment attachId
                            // goes only into the two URLs.
                            item.attachId=attachBatchId+"";
                            // Uri.encode percent-encodes the name for the query string: attachId
                            // 15 with name "a b.jpg" gives loadFileUrl +
                            // "?attachId=15&attachName=a%20b.jpg" as path, and the same query on
                            // loadBigFileUrl as pathURL.
                            String attachNameEncoded = Uri.encode(attachNamee);
                            item.path = apiService.loadFileUrl + "?attachId=" + attachId + "&attachName=" + attachNameEncoded;
                            item.pathURL = apiService.loadBigFileUrl + "?attachId=" + attachId + "&attachName=" + attachNameEncoded;
                            imageItems.add(item);
                        }
                        // Mode 1 is also the value used when picker results return with request
                        // code 100.
                        checkImageUtil.updateImage(imageItems, 1);
                    }else{
                        ll_files.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    ll_files.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i("upLoadFile", "upLoadFailure");
            }
        });
    }

    /**
     * 图片选择结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, for example when the user backs out, changes nothing.
        if(data == null){
            return;
        }
        // Request code 100 passes the returned "extra_result_items" to checkImageUtil with mode 1,
        // code 101 passes "extra_image_items" with mode 2, and any other code is ignored.
        switch (requestCode) {
            case 100:
                //图片选择结果返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images, 1);
                break;
            case 101:
                //图片浏览结果返回
                ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(images1, 2);
                break;
            default:
                break;
        }
    }
}
