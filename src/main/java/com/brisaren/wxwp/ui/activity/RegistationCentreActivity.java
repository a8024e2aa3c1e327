/*
 * Shows the details of one check plan. The title, company name, planned start and end times and
 * the agree and reject counts come from the launching Intent, while the participating departments
 * and the agreeing and rejecting units are fetched from the server. startActivity stores the
 * extras under the keys that readIntent reads back. initView binds the views, reads the Intent and
 * then starts three asynchronous posts, each keyed by taskId and sending the session cookie. Each
 * reply is decrypted, parsed from JSON and written to its TextView, or the view shows a
 * load-failed label; the start button and the back arrow both close the screen.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class RegistationCentreActivity extends AbsActivity implements View.OnClickListener{
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_layout)
    RelativeLayout mTitleLayout;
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

    //对应的也是标题
    String titleName;
    /**
     * Carries the "PlanDate" extra, but readIntent displays it as the company name.
     */
    String planDate;
    /**
     * Set to 0 by readIntent when the "taskId" extra is missing, and sent with all three server
     * requests.
     */
    int taskId;
    String startTime;
    String endTime;
    /**
     * readIntent uses the field's own value as the default, so it stays 0 when the extra is
     * absent.
     */
    int agreeCount;
    int disagreeCount;


    @Override
    protected void setTitle() {
        // titleName is null until readIntent has filled it.
        mTvTitle.setText(titleName);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_registation;
    }
    @Override
    protected void initView() {
        // Binding has to come first, because readIntent and the request callbacks write to the
        // bound views.
        ButterKnife.bind(this);
        // The Intent is read before the requests start, since both request methods send taskId.
        readIntent();
        doLoadTaskHeader();
        industryTitle();
        mBtnStart.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);

    }
    //拿到传回来的信息
    public void readIntent(){
        Intent intent = getIntent();
        // These keys must stay the same as the ones startActivity writes.
        titleName = intent.getStringExtra("PlanName");
        planDate = intent.getStringExtra("PlanDate");
        taskId = intent.getIntExtra("taskId",0);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        agreeCount = intent.getIntExtra("agreeCount",agreeCount);
        disagreeCount = intent.getIntExtra("disagreeCount",disagreeCount);

        //防止公司名称为null
        if (null == planDate || planDate.isEmpty()) {
            planDate = "";
        }

        mPlanCheckHeadline.setText("检查标题："+titleName);
        mPlanCheckName.setText("公司名称："+planDate);
        mPlanCheckStarttime.setText("计划开始时间："+startTime);
        mPlanCheckEndtime.setText("计划结束时间："+endTime);
        mPlanCheckConsent.setText("同意:"+agreeCount);
        mPlanCheckReject.setText("拒绝:"+disagreeCount);

    }

    /**
     * Starts this screen with the seven values stored under the keys readIntent expects. The
     * planDate argument is shown as the company name.
     */
    public static void startActivity(final Context context, String titleName,String planDate,int taskId,String startTime,String endTime,int agreeCount,int disagreeCount){
        Intent intent = new Intent(context, RegistationCentreActivity.class);
        intent.putExtra("PlanName",titleName);
        intent.putExtra("PlanDate",planDate);
        intent.putExtra("taskId",taskId);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("agreeCount",agreeCount);
        intent.putExtra("disagreeCount",disagreeCount);
        context.startActivity(intent);
    }

    //1.拿到参检部门名称:参检部门:
    public void doLoadTaskHeader() {
        String url = new ApiService().particulars;
        Map<String, Object> params = new HashMap<String, Object>();
        // Here taskId is sent as a string, while industryTitle puts it into its map as an int.
        params.put("taskId", taskId+"");

        // The session id is wrapped as a SESSION= cookie value and passed to every post on this
        // screen.
        String sessionid = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, params, sessionid, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply body is decrypted before it is logged or parsed, because JSON parsing
                // needs the plain text.
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " +  DeCodeUtils.decode(result));
                Qarticulars qarticulars = JsonUtils.parseJson(result, Qarticulars.class);
                // The departments label shows getDepts, while the log line below records
                // getFULL_NAME instead.
                mPlanCheckSection.setText("参检部门:"+qarticulars.getDepts());

                LogUtils.i("post------>" + url, "参检部门TitleData: "+qarticulars.getFULL_NAME());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On an IOException the label shows a failure message, so it is not left empty.
                LogUtils.i("post------>" + url, "参检部门加载失败: " + e);
                mPlanCheckSection.setText("参检部门:加载失败");
            }
        });
    }


    public void goBack() {
        finish();
    }

    //同意单位
    //拒绝单位
    public void  industryTitle(){
        // Both requests go to the same checkurl and differ only in status: 1 asks for agreeing
        // units and 2 for rejecting ones. Each asks for page 1 with a page size of 20.
        String checkurl = new ApiService().checkurl;
        Map<String, Object> agree = new HashMap<>();
        agree.put("page", 1);
        agree.put("pagesize", 20);
        agree.put("status", 1);
        agree.put("taskId", taskId);

        String sessionid = "SESSION=" + CommonUtils.getInstance().getSessionId(RegistationCentreActivity.this);
        // This call returns at once, and the reply arrives later through the callback.
        OkHttp.postAsync(checkurl, agree, sessionid, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("tag", "industryTitle"+result);
                IndustryTitleResponse titleResponse = JsonUtils.parseJson(result, IndustryTitleResponse.class);

                List<IndustryTitle> rows = titleResponse.getRows();
                String name = "";
                // Builds a comma-separated list. For example, rows named A and B give "A,B,", and
                // the trailing comma is cut below to give "A,B".
                for (int i = 0; i < rows.size(); i++){
                    IndustryTitle industryTitle = rows.get(i);
                    String fullName = industryTitle.getFullName();
                    name = name + industryTitle.getFullName()+",";

                }
                // 去掉末尾的逗号
                mPlanCheckConsents.setText("同意单位:"+(name.isEmpty() ? name : name.substring(0, name.length() - 1)));

                LogUtils.i("tag", "同意单位industryTitle"+rows.size());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("tag", "同意单位加载失败: " + e);
                mPlanCheckConsents.setText("同意单位:加载失败");
            }
        });
        //拒绝单位：
        Map<String, Object> disAgree = new HashMap<>();
        disAgree.put("page", 1);
        disAgree.put("pagesize", 20);
        disAgree.put("status", 2);
        disAgree.put("taskId", taskId);

        // The two requests run independently, so either reply may arrive first, and each one
        // updates only its own TextView.
        OkHttp.postAsync(checkurl, disAgree, sessionid, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {

                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("tag", "industryTitle"+result);
                IndustryTitleResponse titleResponse = JsonUtils.parseJson(result, IndustryTitleResponse.class);

                List<IndustryTitle> rows = titleResponse.getRows();
                String names = "";
                for (int i = 0; i < rows.size(); i++){
                    IndustryTitle industryTitle = rows.get(i);
                    String fullNamem = industryTitle.getFullName();
                    names = names + industryTitle.getFullName()+",";

                }
                // 去掉末尾的逗号
                mPlanCheckRejects.setText("拒绝单位:"+ (names.isEmpty() ? names : names.substring(0, names.length() - 1)));

                LogUtils.i("tag", "拒绝单位industryTitle"+rows.size());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("tag", "拒绝单位加载失败: " + e);
                // The failure text replaces only the rejecting-units line; the other labels stay
                // as they are.
                mPlanCheckRejects.setText("拒绝单位:加载失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both handled ids end the activity: btn_start calls finish directly, and title_back goes
        // through goBack.
        switch (v.getId()){
            case R.id.btn_start:
                finish();
                break;
            case R.id.title_back:
                goBack();
                break;
        }

    }
}
