/*
 * Shows one hazard record passed in through intent extras and lets the user either confirm it or
 * send it back with a reply. On startup the views are bound and the extras are copied into fields.
 * The text views are then filled with HTML-formatted labels, and a request for the record's
 * rectification history fills a list below them. Confirming and returning post to the same
 * endpoint with different status values. On a success code the screen sets RESULT_OK on its own
 * starting intent with a CallbackCode of 101 or 100, then finishes. Every response body goes
 * through SecurityUtil.decryptSm4 before JSON parsing, and every request carries a SESSION= string
 * built from the stored session id.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PendingConfirmationDetailActivity extends AbsActivity {



    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.sv_view)
    ScrollView sv_view;
    @Bind(R.id.pendingcon_detail_dangerTypeName)
    TextView tv_dangerTypeName;   //物品类别//
    @Bind(R.id.pendingcon_detail_planName)
    TextView tv_planName;          //隐患名称/
    @Bind(R.id.pendingcon_detail_entName)
    TextView tv_entName;           //企业名称/
    @Bind(R.id.pendingcon_detail_limitTime)
    TextView tv_limitTime;           //整改时限/
    @Bind(R.id.pendingcon_detail_fullName)
    TextView tv_fullName;           //督促整改责任单位/
    @Bind(R.id.pendingcon_detail_existProblem)
    TextView tv_existProblem;           //存在问题描述//
    @Bind(R.id.pendingcon_detail_rectityRequest)
    TextView tv_rectityRequest;           //整改措施/
    @Bind(R.id.pendingcon_detail_history)
    ListView history;                      //整改历史记录//
    @Bind(R.id.pendingcon_detail_nodatahint)
    TextView nodataHint;
    @Bind(R.id.pendingcon_detail_sentDept)
    TextView tv_sentDept;
    @Bind(R.id.tv_hiddenRiskSource)
    TextView tv_hiddenRiskSource;

    /**
     * Created in initData. showHistory, doComfirm and doReturn read their URLs from it, so none of
     * them may run before initData has.
     */
    private ApiService apiService;
    /**
     * Identifies the record in every request. It is 0 when the extra is missing.
     */
    int id;
    String planName;
    String entName;
    String limitTime;
    String fullName;
    String existProblem;
    String rectityRequest;
    String sentDept;
    String dangerName;
    /**
     * Selects the hidden-risk-source label. The value 1 gives one label, and any other value gives
     * the other, including the default 0 when the extra is missing.
     */
    int platform;
    boolean fromWaitToDo;
    /**
     * Set each time showReturnDialog runs, so that the success callback in doReturn can close the
     * dialog the reply was typed into.
     */
    private android.support.v7.app.AlertDialog returnDialog;

    /**
     * Copies the caller's bundle into the intent, so the bundle's keys must match the ones
     * readExtra reads, such as planName, enterpriseName and id.
     */
    public static void startPendingConfirmationDetailActivity(Context context,Bundle bundle){
        Intent intent=new Intent(context,PendingConfirmationDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_pendingconfirmation_detail;
    }

    /**
     * Key names differ from field names in places: entName is read from enterpriseName, and
     * dangerName from DANGER_NAME. getString yields null for any absent key.
     */
    public void readExtra() {
        Bundle extras = getIntent().getExtras();
        planName = extras.getString("planName");
        entName = extras.getString("enterpriseName");
        limitTime = extras.getString("limitTime");
        fullName = extras.getString("fullName");
        existProblem = extras.getString("existProblem");
        rectityRequest = extras.getString("rectityRequest");
        id = extras.getInt("id", 0);
        sentDept = extras.getString("sentDept");
        dangerName=extras.getString("DANGER_NAME");
        fromWaitToDo=extras.getBoolean("FromWaitTo",false);
        platform=extras.getInt("platform");
    }

    @Override
    protected void setTitle() {
        title.setText("隐患详情");
    }

    /**
     * Order matters here. The views must be bound before initData writes to them, and the extras
     * must be read before initData formats them. initData also creates apiService, which
     * showHistory needs for its URL.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        readExtra();
        initData();
        showHistory();
    }

    public void initData() {
        apiService=new ApiService();

        // A missing name becomes an empty string. The label then shows nothing after the colon,
        // instead of the word null that string concatenation would insert.
        if (TextUtils.isEmpty(planName)) {
            planName = "";
        }
        if (TextUtils.isEmpty(fullName)) {
            fullName = "";
        }
        // Each label is plain prefix text followed by the value inside a black font tag, which
        // Html.fromHtml turns into colored text.
        String str_planName = "隐患名称：<font color='#000000'>" + planName + "</font>";
        String str_entName = "企业名称：<font color='#000000'>" + entName + "</font>";
        String str_dealTime = "整改时限：<font color='#000000'>" + limitTime + "</font>";
        String str_fullName ="督促整改责任单位：<font color='#000000'>"  + fullName + "</font>";
        String str_existProblem = "<font color='#000000'>" + existProblem + "</font>";

        // When the extra is empty or absent, the sending-unit line is hidden entirely rather than
        // shown with a blank value.
        if (TextUtils.isEmpty(sentDept)){
            tv_sentDept.setVisibility(View.GONE);
        }else {
            String str_sentDept="隐患发送单位：<font color='#000000'>"+sentDept+"</font>";
            tv_sentDept.setText(Html.fromHtml(str_sentDept));
        }
        String str_dangerName="物品类别：<font color='#000000'>"+dangerName+"</font>";

        // A null request gives an empty string, so the view shows nothing rather than the word
        // null.
        String str_rectityRequest = rectityRequest != null ? "<font color='#000000'>" + rectityRequest + "</font>" : "";

        String str_hiddenRiskSource;
        if (platform==1){
            str_hiddenRiskSource = "隐患来源：<font color='#000000'>" + "监管部门登记";
        }else{
            str_hiddenRiskSource = "隐患来源：<font color='#000000'>" + "企业自纠自查" ;
        }
        tv_planName.setText(Html.fromHtml(str_planName));
        tv_entName.setText(Html.fromHtml(str_entName));
        tv_limitTime.setText(Html.fromHtml(str_dealTime));
        tv_fullName.setText(Html.fromHtml(str_fullName));
        tv_existProblem.setText(Html.fromHtml(str_existProblem));
        tv_rectityRequest.setText(Html.fromHtml(str_rectityRequest));
        tv_dangerTypeName.setText(Html.fromHtml(str_dangerName));
        tv_hiddenRiskSource.setText(Html.fromHtml(str_hiddenRiskSource));
    }

    /**
     * Asks the server for page 1 of the record's history, with a page size of 50 and a fixed query
     * name. The response replaces the list adapter and switches between showing the list and
     * showing the no-data hint.
     */
    public void showHistory(){
        final String url=apiService.checkurl;
        Map<String,Object>params=new HashMap<>();
        params.put("queryname", "twHiddenDangerReformDao.queryForPageToString");
        params.put("id",id);
        params.put("page",1);
        params.put("pagesize",50);

        OkHttp.postAsync(url,params,"SESSION="+ CommonUtils.getInstance().getSessionId(this),new OkHttp.DataCallBack(){

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->"+url,"requestFailure: "+ e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is decrypted first. The plain text is JSON whose rows entry holds one
                // map per history entry.
                result= SecurityUtil.decryptSm4(result);
                LogUtils.i("hist-->"+url,"requestSuccess: "+result);
                final Map<String,List<Map>>map=JsonUtils.parseJson(result,Map.class);
                final List<Map> list=map.get("rows");
                HistoryAdapter adapter=new HistoryAdapter(PendingConfirmationDetailActivity.this,list);
                history.setAdapter(adapter);
                // Tapping a row opens the detail dialog for it. Only the first ten characters of
                // reformTime are passed on for display.
                history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        showHistoryDetail((String) list.get(i).get("planname"),((String) list.get(i).get("reformTime")).substring(0,10),(String) list.get(i).get("reformInfo"),(String) list.get(i).get("returnDesc"));
                    }
                });
                // An empty rows list hides the list and shows the centered no-data hint. Any rows
                // reverse that.
                if(list.size()<=0){
                    history.setVisibility(View.GONE);
                    nodataHint.setVisibility(View.VISIBLE);
                    nodataHint.setGravity(Gravity.CENTER);
                }else{
                    history.setVisibility(View.VISIBLE);
                    nodataHint.setVisibility(View.GONE);
                }
                // The list sits inside sv_view. On touch down the scroll view is told not to
                // intercept, so drags scroll the list instead of the page. On touch up,
                // interception is allowed again. Returning false leaves the event to the list's
                // own handling.
                history.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    sv_view.requestDisallowInterceptTouchEvent(true);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    sv_view.requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                            return false;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Builds a one-off platform AlertDialog from dialog_rectificationhistory, fills its four text
     * views with the given values, and wires the finish button to dismiss it.
     */
    public void showHistoryDetail(String planName,String reformTime,String reformInfo,String returnDesc){
        android.app.AlertDialog.Builder builder=new AlertDialog.Builder(PendingConfirmationDetailActivity.this);
        View view=View.inflate(PendingConfirmationDetailActivity.this,R.layout.dialog_rectificationhistory,null);
        TextView mPlanName=(TextView) view.findViewById(R.id.rechistroy_planName);
        TextView mReformTime=(TextView) view.findViewById(R.id.rechistroy_reformTime);
        TextView mReformInfo=(TextView) view.findViewById(R.id.rechistroy_reformInfo);
        TextView mReturnDesc=(TextView)view.findViewById(R.id.rechistroy_reformdesc);
        Button mFinish=(Button)view.findViewById(R.id.rechistroy_finish);
        mPlanName.setText(planName);
        mReformTime.setText(reformTime);
        mReformInfo.setText(reformInfo);
        mReturnDesc.setText(returnDesc);
        // The dialog is created before the button listener so that the anonymous class can capture
        // it as a final local.
        final android.app.AlertDialog alertDialog=builder.setView(view).create();
        mFinish.setOnClickListener(new
                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   alertDialog.dismiss();
                                               }
                                           });
        alertDialog.show();
    }
    /**
     * One handler serves all three clickable views, told apart by id. The back arrow just
     * finishes, without setting a result.
     */
    @OnClick({R.id.title_back, R.id.pendingcon_detail_comfirm, R.id.pendingcon_detail_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.pendingcon_detail_return:
                showReturnDialog();
                break;
            // The request is only queued. The screen finishes with CallbackCode 101 once the
            // server accepts it, and any toast comes later from the callback.
            case R.id.pendingcon_detail_comfirm:
                doComfirm();
                break;
        }
    }

    /**
     * Posts the record id with status 4 to the confirm URL. Success means the code field equals
     * 0000, and the desc text is toasted in both outcomes.
     */
    public void doComfirm() {
        final String url=apiService.pendingConfirmationConfirmUrl;
        Map<String,Object> params=new HashMap<>();
        params.put("id", id);
        params.put("status", 4);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->" + url, "requestFailure: " + e.getMessage());
                // On a network failure only a fixed retry message is shown, and the screen stays
                // open.
                ToastUtils.show(PendingConfirmationDetailActivity.this, "提交失败，请稍后重试");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post-->" + url, "requestSuccess: " + result);
                final Map<String, Object> map = JsonUtils.parseJson(result, Map.class);
                if (map.get("code").equals("0000")) {
                    ToastUtils.show(PendingConfirmationDetailActivity.this, map.get("desc").toString());
                    // The result goes on the intent that started this screen, so the caller gets
                    // its original extras back plus CallbackCode 101.
                    Intent pintent = PendingConfirmationDetailActivity.this.getIntent();
                    pintent.putExtra("CallbackCode", 101);
                    PendingConfirmationDetailActivity.this.setResult(RESULT_OK, pintent);
                    PendingConfirmationDetailActivity.this.finish();
                } else {
                    ToastUtils.show(PendingConfirmationDetailActivity.this, map.get("desc").toString());
                }
            }
        });
    }
    /**
     * Builds and shows the return dialog and stores it in returnDialog. The commit button hands
     * the typed text to doReturn. Cancelling the dialog only dismisses it and sends nothing.
     */
    public void showReturnDialog(){
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        View view=View.inflate(this,R.layout.dialog_pendingconfirmation_return,null);
        builder.setView(view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        final android.support.v7.app.AlertDialog alertDialog=builder.create();
        returnDialog=alertDialog;
        alertDialog.show();
        // The input and button come from the inflated view rather than from the dialog, so looking
        // them up after show still finds them.
        final EditText returnContent=(EditText)view.findViewById(R.id.return_content);
        Button btn=(Button)view.findViewById(R.id.return_commit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent even when empty. The dialog closes and the screen finishes with
                // CallbackCode 100 once the server accepts the reply.
                doReturn(returnContent.getText().toString());
            }
        });
    }
    /**
     * Uses the same endpoint as doComfirm but sends status 1, with the reply text as returnDesc.
     * On code 0000 it closes the return dialog and finishes with CallbackCode 100. On any other
     * code, or a network failure, the dialog stays open and a message is toasted.
     */
    public void doReturn(String str){
        final String url=apiService.pendingConfirmationConfirmUrl;
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        params.put("returnDesc",str);
        params.put("status",1);
        OkHttp.postAsync(url, params,"SESSION="+ CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->"+url,"requestFailure: "+ e.getMessage());
                ToastUtils.show(PendingConfirmationDetailActivity.this,"提交失败，请稍后重试");
            }
            @Override
            public void requestSuccess(String result) throws Exception {
                result=SecurityUtil.decryptSm4(result);
                LogUtils.i("post-->"+url,"requestSuccess: "+result);
                final Map<String,Object> map= JsonUtils.parseJson(result,Map.class);
                if(map.get("code").equals("0000")){
                    ToastUtils.show(PendingConfirmationDetailActivity.this,map.get("desc").toString());
                    if(returnDialog!=null){
                        returnDialog.dismiss();
                    }
                    // Like doComfirm, it returns the starting intent, so the caller tells the two
                    // outcomes apart only by CallbackCode: 100 here, 101 there.
                    Intent fintent=PendingConfirmationDetailActivity.this.getIntent();
                    fintent.putExtra("CallbackCode",100);
                    PendingConfirmationDetailActivity.this.setResult(RESULT_OK,fintent);
                    PendingConfirmationDetailActivity.this.finish();
                }else{
                    ToastUtils.show(PendingConfirmationDetailActivity.this,map.get("desc").toString());
                }
            }
        });
    }

    /**
     * Shows one row per history map from the server response and uses only reformInfo for each
     * row's text.
     */
    class HistoryAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * Held by reference from the parsed response. getCount and getView read it directly.
         */
        List<Map> list;

        public HistoryAdapter(Context context, List<Map>list) {
            this.inflater = LayoutInflater.from(context);
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        /**
         * The position doubles as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so the row content depends only on the
            // position and its map.
            view = inflater.inflate(R.layout.item_rectification_history, null);
            TextView mInfo = (TextView) view.findViewById(R.id.item_rectificationhistory_text);
            TextView mStatus=(TextView)view.findViewById(R.id.item_rectificationhistory_status);

            // Only position 0 gets the red status label. Every later row gets the other label in
            // black2.
            if(i==0){
                mStatus.setText("确认中");
                mStatus.setTextColor(getResources().getColor(R.color.red));
            }else{
                mStatus.setText("已退回");
                mStatus.setTextColor(getResources().getColor(R.color.black2));
            }
            // reformInfo is converted with toString, so every row map needs a non-null value under
            // that key.
            mInfo.setText(list.get(i).get("reformInfo").toString());
            return view;
        }
    }
}
