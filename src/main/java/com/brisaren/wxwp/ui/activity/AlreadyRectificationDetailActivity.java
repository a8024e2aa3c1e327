/*
 * Shows one hazard whose rectification is finished, together with the history of its rectification
 * records. The launching screen passes the hazard's fields in a Bundle. initView binds the views,
 * readExtra copies the extras into fields, initData renders them as a label followed by a black
 * value, and showHistory posts a paged query for the hazard id. The encrypted reply is decrypted
 * and its rows list feeds HistoryAdapter. Tapping a row opens a dialog with that record's details,
 * and the back arrow and the close button both finish the activity.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 已经完成整改隐患详情页面
 */
public class AlreadyRectificationDetailActivity extends AbsActivity {
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.alreadyrec_detail_nodatahint)
    TextView nodataHint;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.alreadyrec_detail_dangerTypeName)
    TextView tv_dangerTypeName;
    @Bind(R.id.alreadyrec_detail_planName)
    TextView tv_planName;
    @Bind(R.id.alreadyrec_detail_entName)
    TextView tv_entName;
    @Bind(R.id.alreadyrec_detail_limitTime)
    TextView tv_limitTime;
    @Bind(R.id.alreadyrec_detail_fullName)
    TextView tv_fullName;
    @Bind(R.id.alreadyrec_detail_existProblem)
    TextView tv_existProblem;
    @Bind(R.id.alreadyrec_detail_rectityRequest)
    TextView tv_rectityRequest;
    @Bind(R.id.alreadyrec_detail_sentDept)
    TextView tv_sentDept;
    @Bind(R.id.alreadyrec_detail_history)
    ListView history;
    @Bind(R.id.alreadyrec_detail_btnclose)
    Button alreadyrec_detail_btnclose;
    @Bind(R.id.sv_view)
    ScrollView sv_view;
    /**
     * 隐患来源
     */
    @Bind(R.id.tv_hiddenRiskSource)
    TextView tv_hiddenRiskSource;
    String planName;
    String entName;
    String limitTime;
    String fullName;
    String existProblem;
    String rectityRequest;
    String sentDept;
    /**
     * Hazard id taken from the extras, 0 when the key is absent; it is the only hazard-specific
     * value sent with the history query.
     */
    int id;
    String dangerName;
    /**
     * 为1时隐藏关闭按钮
     */
    int type;
    int platform;

    /**
     * Callers must put into the bundle every key that readExtra reads; putExtras adds them to the
     * intent, so getIntent().getExtras() returns them in the new activity.
     */
    public static void startAlreadyRectificationDetailActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AlreadyRectificationDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alreadyrectification_detail;
    }

    /**
     * Requires the intent to carry extras, and must run after ButterKnife.bind because it may hide
     * the close button. A missing string key leaves its field null, and a missing int key falls
     * back to 0.
     */
    public void readExtra() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        planName = bundle.getString("planName");
        entName = bundle.getString("enterpriseName");
        limitTime = bundle.getString("limitTime");
        fullName = bundle.getString("fullName");
        existProblem = bundle.getString("existProblem");
        rectityRequest = bundle.getString("rectityRequest");
        id = bundle.getInt("id", 0);
        sentDept = bundle.getString("sentDept");
        dangerName = bundle.getString("DANGER_NAME");
        type = bundle.getInt("type", 0);
        if (type == 1) {
            alreadyrec_detail_btnclose.setVisibility(View.GONE);
        }
        /**
         * 隐患来源
         */
        platform = bundle.getInt("platform", 0);// platform 1为监管部门登记，其它为企业自纠自查
    }

    @Override
    protected void setTitle() {
        title.setText("隐患详情");
    }

    @Override
    protected void initView() {
        /**
         * 控件绑定
         */
        ButterKnife.bind(this);
        // Order matters: bind fills the view fields, readExtra uses the close button and fills the
        // data fields, and initData and showHistory then read those data fields.
        readExtra();
        initData();
        showHistory();
    }

    /**
     * Builds each row as a plain label followed by the value inside a black font tag, then renders
     * it with Html.fromHtml so that only the value is colored.
     */
    public void initData() {
        String planNameHtml = "隐患名称：" + "<font color='#000000'>" + planName + "</font>";
        String entNameHtml = "企业名称：" + "<font color='#000000'>" + entName + "</font>";
        String limitTimeHtml = "整改时限：" + "<font color='#000000'>" + limitTime + "</font>";
        String fullNameHtml = "督促整改责任单位：" + "<font color='#000000'>" + fullName + "</font>";
        String existProblemHtml = "<font color='#000000'>" + existProblem + "</font>";
        String rectityRequestHtml = "";
        String dangerNameHtml = "物品类别：" + "<font color='#000000'>" + dangerName + "</font>";

        // An empty or null sending unit hides the row entirely instead of showing the label with
        // nothing after it.
        if (TextUtils.isEmpty(sentDept)) {
            tv_sentDept.setVisibility(View.GONE);
        } else {
            String sentDeptHtml = "隐患发送单位：" + "<font color='#000000'>" + sentDept + "</font>";
            tv_sentDept.setText(Html.fromHtml(sentDeptHtml));
        }
        // A null request leaves the HTML as an empty string, so the view shows blank text.
        if (rectityRequest != null) {
            rectityRequestHtml = "<font color='#000000'>" + rectityRequest + "</font>";
        }
        // platform 1 shows the regulator-registered source; 0, which is the default when the extra
        // is absent, or any other value shows enterprise self-inspection.
        String platformHtml = platform == 1 ? "隐患来源：" + "<font color='#000000'>监管部门登记" : "隐患来源：" + "<font color='#000000'>企业自纠自查";
        tv_planName.setText(Html.fromHtml(planNameHtml));
        tv_entName.setText(Html.fromHtml(entNameHtml));
        tv_limitTime.setText(Html.fromHtml(limitTimeHtml));
        tv_fullName.setText(Html.fromHtml(fullNameHtml));
        tv_existProblem.setText(Html.fromHtml(existProblemHtml));
        tv_rectityRequest.setText(Html.fromHtml(rectityRequestHtml));
        tv_dangerTypeName.setText(Html.fromHtml(dangerNameHtml));
        tv_hiddenRiskSource.setText(Html.fromHtml(platformHtml));
    }

    /**
     * Posts an asynchronous query for page 1 with a page size of 50 for this id, passing SESSION=
     * followed by the stored session id. The history list is built from the reply; on failure the
     * error is only logged and the list is left as it was.
     */
    public void showHistory() {
        //请求查询该隐患整改信息
        final String url = new ApiService().checkurl;
        Map map = new HashMap();
        map.put("queryname", "twHiddenDangerReformDao.queryForPageToString");
        map.put("id", id);
        map.put("page", 1);
        map.put("pagesize", 50);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->" + url, "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body arrives SM4-encrypted and must be decrypted before it can be parsed as
                // JSON.
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post-->" + url, "requestSuccess: " + result);
                //解析查询成功时返回的值，取出整改记录列表
                Map<String, List<Map>> helper = JsonUtils.parseJson(result, Map.class);
                // rows holds one map per rectification record; the adapter and the item-click
                // handler below both read this same list, so positions line up.
                final List<Map> list = helper.get("rows");
                HistoryAdapter adapter = new HistoryAdapter(AlreadyRectificationDetailActivity.this, list);
                history.setAdapter(adapter);
                history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long itemId) {
                        // reformTime keeps only its first ten characters, so a value of the form
                        // YYYY-MM-DD hh:mm:ss is shown as YYYY-MM-DD; the value therefore needs at
                        // least ten characters.
                        showHistoryDetail((String) list.get(position)
                                        .get("planname"),
                                ((String) list.get(position).get(
                                        "reformTime")).substring(0, 10),
                                (String) list.get(position).get("reformInfo"),
                                (String) list.get(position).get("returnDesc"));
                    }
                });
                // An empty rows list swaps the list for the no-data hint, which is centered;
                // otherwise the hint is hidden.
                if (list.size() <= 0) {
                    history.setVisibility(View.GONE);
                    nodataHint.setVisibility(View.VISIBLE);
                    nodataHint.setGravity(Gravity.CENTER);
                } else {
                    history.setVisibility(View.VISIBLE);
                    nodataHint.setVisibility(View.GONE);
                }
                // On press, sv_view is told not to intercept touches so the list can scroll on its
                // own; on release, interception is allowed again. Returning false leaves the event
                // to the list's normal handling, so scrolling and item clicks still work.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * 显示历史详情
     */
    public void showHistoryDetail(String planName, String reformTime,
                                  String reformInfo, String returnDesc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AlreadyRectificationDetailActivity.this);
        View recdialogView = View.inflate(AlreadyRectificationDetailActivity.this,
                R.layout.dialog_rectificationhistory, null);
        TextView rechistroy_planName = (TextView) recdialogView
                .findViewById(R.id.rechistroy_planName);
        TextView rechistroy_reformTime = (TextView) recdialogView
                .findViewById(R.id.rechistroy_reformTime);
        TextView rechistroy_reformInfo = (TextView) recdialogView
                .findViewById(R.id.rechistroy_reformInfo);
        TextView rechistroy_reformdesc = (TextView) recdialogView
                .findViewById(R.id.rechistroy_reformdesc);
        TextView tv_desv = (TextView) recdialogView.findViewById(R.id.tv_desv);
        Button rechistroy_finish = (Button) recdialogView
                .findViewById(R.id.rechistroy_finish);
        rechistroy_planName.setText(planName);
        rechistroy_reformTime.setText(reformTime);
        rechistroy_reformInfo.setText(reformInfo);
        rechistroy_reformdesc.setText(returnDesc);
        // When the return description is empty, both it and its label tv_desv are hidden, so the
        // dialog shows no empty section.
        if (rechistroy_reformdesc.getText().equals("")
                || rechistroy_reformdesc.getText() == null) {
            rechistroy_reformdesc.setVisibility(View.GONE);
            tv_desv.setVisibility(View.GONE);
        }
        // The dialog is created before the listener is attached, so the finish button can dismiss
        // this exact instance.
        final AlertDialog historyDialog = builder.setView(recdialogView).create();
        rechistroy_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                historyDialog.dismiss();
            }
        });
        historyDialog.show();
    }

    @OnClick({R.id.title_back, R.id.alreadyrec_detail_btnclose})
    public void onClick(View view) {
        // Both the title back arrow and the close button end the screen; they are separate cases
        // but act the same.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.alreadyrec_detail_btnclose:

                finish();
                break;
        }
    }

    /**
     * Lists the records in the order the server returned them; each row shows the record's
     * reformInfo and a status label.
     */
    class HistoryAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<Map> list;

        public HistoryAdapter(Context context, List<Map> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            view = inflater.inflate(R.layout.item_rectification_history, null);
            TextView reformInfo = (TextView) view.findViewById(R.id.item_rectificationhistory_text);
            TextView status = (TextView) view.findViewById(R.id.item_rectificationhistory_status);
            // The first record keeps the status text from the layout, colored red; every later
            // record gets the text 已退回 in black2.
            if (position == 0) {
                status.setTextColor(getResources().getColor(R.color.red));
            } else {
                status.setText("已退回");
                status.setTextColor(getResources().getColor(R.color.black2));
            }
            // Each record must carry a reformInfo key, since its value is shown through toString.
            reformInfo.setText((list.get(position)).get(
                    "reformInfo").toString());
            return view;
        }
    }
}
