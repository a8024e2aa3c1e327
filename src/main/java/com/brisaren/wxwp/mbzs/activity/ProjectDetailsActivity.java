/*
 * Shows one blasting project: its header, a tab of tasks filtered by a date range, and a tab of
 * project information including the bound police officers. initView sets the default range (a
 * month back plus one day through today), reads the project id from the intent, and starts
 * getProjectDetailsData if the device is online. The response fills the information tab through
 * details, stores the full task list in tasks and narrows it into selectTasks through filterTasks,
 * which also feeds the list adapter. Tapping a row opens that task from selectTasks; editing
 * police goes out with request code 110 and a successful return reloads the whole project.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CustomDatePicker;
import com.brisaren.wxwp.mbzs.adapter.TodayTaskAdapter;
import com.brisaren.wxwp.mbzs.bean.BlastTask;
import com.brisaren.wxwp.mbzs.bean.BlastTaskInfo;
import com.brisaren.wxwp.mbzs.bean.PoliceInfo;
import com.brisaren.wxwp.mbzs.bean.ProjectDetail;
import com.brisaren.wxwp.mbzs.utils.HttpClientApi;
import com.brisaren.wxwp.mbzs.utils.LogUtilData;
import com.brisaren.wxwp.mbzs.utils.NetworkUtils;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;
import com.brisaren.wxwp.mbzs.utils.UIHelperUtils;
import com.brisaren.wxwp.ui.activity.explodeproject.PoliceStationListAct;
import com.brisaren.wxwp.utils.JsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工程详情及自己工程的具体任务
 */
public class ProjectDetailsActivity extends AbsActivity {
    private static final String TAG = "yzs_" + ProjectDetailsActivity.class.getSimpleName();
    public static final String NAME_PROJECT_DETAILS_ACTIVITY = "ProjectDetailsActivity";
    /**
     * Bound fields are package-private so the generated binder in the same package can assign
     * them; they are null until binding and after unbinding.
     */
    @Bind(R.id.project_details_listview)
    ListView mListView;
    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    @Bind(R.id.project_details_time_ll)
    LinearLayout dateLinear;
    @Bind(R.id.project_details_start_date)
    TextView dateStartText;
    @Bind(R.id.project_details_end_date)
    TextView dateEndText;
    @Bind(R.id.project_details_info)
    TextView infoText;
    @Bind(R.id.project_details_title)
    TextView nameText;
    @Bind(R.id.project_details_headimage)
    ImageView headImg;
    @Bind(R.id.project_btn_details)
    Button detailsBtn;
    @Bind(R.id.project_btn_information)
    Button informationBtn;
    /**
     * detailsView and informationView are the two tab panels; click shows exactly one of them at a
     * time.
     */
    @Bind(R.id.project_details)
    View detailsView;
    @Bind(R.id.project_information)
    View informationView;
    @Bind(R.id.projectinformation_edit1)
    TextView edit1;
    @Bind(R.id.projectinformation_bplx)
    TextView bplxTextView;
    @Bind(R.id.projectinformation_ht)
    TextView htTextView;
    @Bind(R.id.projectinformation_xm)
    TextView xmTextView;
    @Bind(R.id.projectinformation_designunit1)
    TextView designunit1;
    @Bind(R.id.projectinformation_region)
    TextView region;
    @Bind(R.id.projectinformation_trustunit)
    TextView trustunit;
    @Bind(R.id.projectinformation_level)
    TextView level;
    @Bind(R.id.projectinformation_address)
    TextView address;
    @Bind(R.id.projectinformation_time)
    TextView time;
    @Bind(R.id.projectinformation_edit2)
    TextView edit2;
    @Bind(R.id.projectinformation_designunit2)
    TextView designunit2;
    @Bind(R.id.projectinformation_techeader)
    TextView techeader;
    @Bind(R.id.projectinformation_powderman)
    TextView powderman;
    @Bind(R.id.projectinformation_safetymanchoose)
    TextView safetymanchoose;
    @Bind(R.id.projectinformation_wareousehkeeperchoose)
    TextView wareousehkeeperchoose;
    @Bind(R.id.projectinformation_edit3)
    TextView edit3;
    @Bind(R.id.projectinformation_safeevalution_ent)
    TextView safeevalution_ent;
    @Bind(R.id.projectinformation_safeevalution_joinperson_names)
    TextView safeevalution_joinperson_names;
    @Bind(R.id.projectinformation_edit4)
    TextView edit4;
    @Bind(R.id.projectinformation_safesupervision_ent)
    TextView safesupervision_ent;
    @Bind(R.id.projectinformation_safesupervision_joinperson_names)
    TextView safesupervision_joinperson_names;
    /**
     * The empty-state views replace the list when the response has no tasks.
     */
    @Bind(R.id.data_listview_empty)
    TextView emptyText;
    @Bind(R.id.data_listview_empty_ll)
    LinearLayout emptyLinear;
    @Bind(R.id.projectinformation_edit_police)
    TextView projectinformationEditPolice;
    @Bind(R.id.tv_bind_police)
    TextView bindPolice;

    /**
     * The police row and its edit entry are made visible in initView only for qualifying users;
     * nothing in this class hides them again.
     */
    @Bind(R.id.ll_bind_police)
    LinearLayout ll_bind_police;
    /**
     * Project id kept as a string from the intent extra, falling back to "0"; it is sent to the
     * detail request and parsed to a long for the police screen.
     */
    private String id;
    /**
     * Holds the body of the last successful detail response; details replaces it on each response.
     */
    private BlastTaskInfo pdetail;
    /**
     * Full task list from the last successful response; onResponse swaps a null or empty list for
     * a new empty list, so later filtering can iterate it.
     */
    private List<BlastTask> tasks = new ArrayList<>();
    /**
     * The rows currently shown in the list adapter; itemClick indexes this list by row position,
     * so it must always be the list the adapter was built from.
     */
    private List<BlastTask> selectTasks = new ArrayList<>();
    private List<PoliceInfo> policeInfos;
    /**
     * Officer names joined with commas; onResponse appends to it, so callers reset it to "" before
     * each fetch or names from the previous load would repeat.
     */
    private String assignPolice;
    private long policeStationId;
    /**
     * Distinct police station ids joined with commas, sent to the police screen together with the
     * names.
     */
    private String assignPoliceStationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectdetails;
    }

    @Override
    protected void setTitle() {
    }

    /**
     * The date texts are set before the request starts because onResponse filters tasks by
     * whatever those texts hold when the response arrives.
     */
    @Override
    protected void initView() {
        titleText.setText("工程详情");
        backIbt.setVisibility(View.VISIBLE);
        assignPolice = "";

        detailsBtn.setTextColor(getResources().getColor(R.color.colorBlue));
        Date d = new Date();
        // The default range runs from one month back plus one day up to today, both formatted
        // yyyy-MM-dd.
        dateStartText.setText(getlastMonthTime());
        dateEndText.setText(TimeUtils.dateToString(d, "yyyy-MM-dd"));
        id = getIntent().getExtras().getString("id", "0");
        // The progress dialog is shown first and dismissed on every path: immediately when
        // offline, or in the request's error or response callback.
        UIHelperUtils.showProgressDialog(this, "正在加载...", true);
        if (!NetworkUtils.isConnectingToInternet(this)) {
            UIHelperUtils.dismissProgressDialog();
            UIHelperUtils.ToastMessage(this, "请连接网络");
        } else {
            getProjectDetailsData();
        }
        // The region and full name come from the "SessionId" preferences; missing keys give empty
        // strings, which fail both checks below and keep the police views unchanged.
        SharedPreferences preferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        String onLastRegion = preferences.getString("region", "");
        String fullName = preferences.getString("fullName", "");
        //如果是最后一级region并且没有加入派出所就显示绑定警员，否则让绑定警员处于隐藏状态
        if (onLastRegion.length() > 4 && onLastRegion.length() <= 6) {
            if (!fullName.contains("派出所")) {
                bindPolice.setVisibility(View.VISIBLE);
                ll_bind_police.setVisibility(View.VISIBLE);
                projectinformationEditPolice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The position indexes selectTasks, the list behind the current adapter, so the opened task is
     * the one shown in that row even after date filtering.
     */
    @OnItemClick(R.id.project_details_listview)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        long taskid = selectTasks.get(position).getId();
        Intent intent = new Intent(this, TaskDetailsActivity.class);
        intent.putExtra("id", taskid);
        // The design-unit text is passed as shown, so it may be the "暂无" placeholder when the
        // project had none.
        intent.putExtra("entername", designunit1.getText().toString());
        startActivity(intent);
    }

    @OnClick({R.id.layout_title_back, R.id.project_btn_details, R.id.project_btn_information,
            R.id.projectinformation_edit_police,
            R.id.projectinformation_edit1, R.id.projectinformation_edit2,
            R.id.projectinformation_edit3, R.id.projectinformation_edit4,
            R.id.project_details_end_date, R.id.project_details_start_date,
            R.id.tv_bind_police, R.id.layout_title_right, R.id.data_empty_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            // Switching tabs recolours both buttons and swaps the visible panel; the date range
            // bar shows only on the task tab and the summary text only on the information tab.
            case R.id.project_btn_details:
                detailsBtn.setTextColor(getResources().getColor(R.color.colorBlue));
                informationBtn.setTextColor(getResources().getColor(R.color.text4));
                dateLinear.setVisibility(View.VISIBLE);
                infoText.setVisibility(View.GONE);
                detailsView.setVisibility(View.VISIBLE);
                informationView.setVisibility(View.GONE);
                break;
            case R.id.project_btn_information:
                detailsBtn.setTextColor(getResources().getColor(R.color.text4));
                informationBtn.setTextColor(getResources().getColor(R.color.colorBlue));
                dateLinear.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                detailsView.setVisibility(View.GONE);
                informationView.setVisibility(View.VISIBLE);
                break;
            case R.id.projectinformation_edit_police:
                Intent intent = new Intent(this, PoliceStationListAct.class);
                // id comes from the intent string, so a non-numeric value would fail here; the
                // default "0" parses to 0.
                long projectId = Long.parseLong(id);
                // With no officers bound only the project id is sent; otherwise the current names
                // and station ids go too, so the police screen can start from the existing
                // selection.
                if (TextUtils.isEmpty(assignPolice)) {
                    intent.putExtra("projectId", projectId);
                } else {
                    intent.putExtra("oldset", assignPolice);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("policeStationIds", assignPoliceStationId);
                }
                // Request code 110 must match the check in onActivityResult, which reloads the
                // project when this screen returns RESULT_OK.
                startActivityForResult(intent, 110);

                break;
            case R.id.project_details_start_date:
                // The picker returns a date-time string; only the part before the first space is
                // used as the date.
                CustomDatePicker startDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The new start is rejected only when it is strictly after the current
                        // end, so equal start and end dates are accepted; on acceptance the list
                        // is refiltered with the new range.
                        if (TimeUtils.stringToLong(time.split(" ")[0], "yyyy-MM-dd")
                                > TimeUtils.stringToLong(dateEndText.getText().toString(), "yyyy-MM-dd")) {
                            UIHelperUtils.ToastMessage(ProjectDetailsActivity.this, "开始时间应该小于结束时间");
                        } else {
                            dateStartText.setText(time.split(" ")[0]);
                            filterTasks(time.split(" ")[0], dateEndText.getText().toString());
                        }
                    }

                    @Override
                    public void cancle() {
                        // Cancelling shows every task, not the filtered set, while the date texts
                        // keep their previous values.
                        selectTasks = tasks;
                        selectTasks = changeProjectDate(selectTasks);
                        mListView.setAdapter(new TodayTaskAdapter(ProjectDetailsActivity.this, selectTasks));
                    }
                }, null, null);
                startDatePicker.showSpecificTime(false);
                startDatePicker.show(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm"));
                break;
            case R.id.project_details_end_date:
                CustomDatePicker endDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The end picker applies the same rule mirrored: the current start must
                        // not be later than the chosen end.
                        if (TimeUtils.stringToLong(dateStartText.getText().toString(), "yyyy-MM-dd")
                                > TimeUtils.stringToLong(time.split(" ")[0], "yyyy-MM-dd")) {
                            UIHelperUtils.ToastMessage(ProjectDetailsActivity.this, "开始时间应该小于结束时间");
                        } else {
                            dateEndText.setText(time.split(" ")[0]);
                            filterTasks(dateStartText.getText().toString(), time.split(" ")[0]);
                        }
                    }

                    @Override
                    public void cancle() {
                        selectTasks = tasks;
                        selectTasks = changeProjectDate(selectTasks);
                        mListView.setAdapter(new TodayTaskAdapter(ProjectDetailsActivity.this, selectTasks));
                    }
                }, null, null);
                endDatePicker.showSpecificTime(false);
                endDatePicker.show(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm"));
                break;
        }
    }

    //重新设置每个任务的开始和结束日期
    public List<BlastTask> changeProjectDate(List<BlastTask> list) {
        // Writes each task's dates back through its own setters in place and returns the same list
        // object, so the result still aliases the list passed in.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStartDate(list.get(i).getStartDate());
            list.get(i).setEndDate(list.get(i).getEndDate());
        }
        return list;
    }

    /**
     * 获取工程详情
     */
    private void getProjectDetailsData() {
        // The request runs asynchronously; UI changes happen only in the callbacks below.
        HttpClientApi.project_detail(ProjectDetailsActivity.this, id, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The raw body string is what onResponse receives as json.
                return response.body().string();
            }

            @Override
            public void onError(Request request, Exception e) {
                UIHelperUtils.dismissProgressDialog();
                UIHelperUtils.ToastMessage(ProjectDetailsActivity.this, "网络异常或服务器调用失败");
            }

            @Override
            public void onResponse(Object json) {
                UIHelperUtils.dismissProgressDialog();
                LogUtilData.i("工程详情：" + json.toString());
                ProjectDetail projectDetail = JsonUtils.parseJson(json.toString(), ProjectDetail.class);
                // A code of 1 is treated as success; any other code only shows the server's
                // message and leaves the screen unchanged.
                if (projectDetail.getCode() == 1) {
                    details(projectDetail);
                    tasks = projectDetail.getBody().getTask();
                    // An empty or missing task list is replaced by a new empty list and the
                    // empty-state views are shown instead of the list.
                    if (tasks == null || tasks.size() == 0) {
                        tasks = new ArrayList<>();
                        mListView.setVisibility(View.GONE);
                        emptyLinear.setVisibility(View.VISIBLE);
                        emptyText.setText("当前未创建爆破任务");
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                        emptyLinear.setVisibility(View.GONE);
                    }
                    // selectTasks briefly aliases tasks; filterTasks below immediately replaces
                    // both it and the adapter built on the next line.
                    selectTasks = tasks;
                    selectTasks = changeProjectDate(selectTasks);
                    mListView.setAdapter(new TodayTaskAdapter(ProjectDetailsActivity.this, tasks));
                    //并且筛选出所选时间段内的数据
                    filterTasks(dateStartText.getText().toString(), dateEndText.getText().toString());
                    policeInfos = projectDetail.getBody().getPoliceInfo();
                    //判断是否绑定警员
                    if (policeInfos != null) {
                        assignPoliceStationId = "";

                        for (int i = 0; i < policeInfos.size(); i++) {
                            assignPolice += policeInfos.get(i).getPoliceName() + ",";
                            // The leading comma lets a plain contains test match whole ids: with
                            // "3,5," already stored, id 5 finds ",5," in ",3,5," and is skipped,
                            // while id 7 is appended to give "3,5,7,".
                            if (!("," + assignPoliceStationId).contains("," + policeInfos.get(i).getPoliceStationId() + ",")) {
                                assignPoliceStationId += policeInfos.get(i).getPoliceStationId() + ",";
                            }
                        }
                        // An empty name string after the loop covers both an empty police list and
                        // a list whose entries added nothing.
                        if (TextUtils.isEmpty(assignPolice)) {
                            bindPolice.setText("未编辑责任民警");
                            bindPolice.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            // Each name was added with a trailing comma, so dropping the last
                            // character leaves names separated only by commas, for example "A,B,"
                            // becomes "A,B".
                            assignPolice = assignPolice.substring(0, assignPolice.length() - 1);
                            bindPolice.setText(assignPolice);
                            bindPolice.setTextColor(getResources().getColor(R.color.balck1));
                            // Only the first officer's station id is kept in this field.
                            policeStationId = policeInfos.get(0).getPoliceStationId();
                        }
                        // The station id string is trimmed the same way, only when at least one id
                        // was added.
                        if (!TextUtils.isEmpty(assignPoliceStationId)) {
                            assignPoliceStationId = assignPoliceStationId.substring(0, assignPoliceStationId.length() - 1);
                        }
                    }
                } else {
                    UIHelperUtils.ToastMessage(ProjectDetailsActivity.this, projectDetail.getMsg());
                }
            }
        });
    }

    /**
     * Fills the header image, the information tab and the summary text from the response body; a
     * null body leaves every view as it was.
     */
    private void details(ProjectDetail pjdetail) {
        pdetail = null;
        pdetail = pjdetail.getBody();
        if (pdetail != null && !pdetail.equals("")) {
            // Status "1", "2" and "3" each pick a header image; any other status leaves the
            // current image in place.
            if ("1".equals(pjdetail.getBody().getStatus())) {
                headImg.setImageResource(R.mipmap.notstart);
            } else if ("2".equals(pjdetail.getBody().getStatus())) {
                headImg.setImageResource(R.mipmap.processing);
            } else if ("3".equals(pjdetail.getBody().getStatus())) {
                headImg.setImageResource(R.mipmap.over);
            }

            // Project type "0" and "1" map to their own labels, any other non-empty value shows
            // "无合同", and an empty or missing type shows "暂无".
            if (!TextUtils.isEmpty(pjdetail.getBody().getProjectType())) {
                if (pjdetail.getBody().getProjectType().equals("0")) {
                    bplxTextView.setText("合同");
                } else if (pjdetail.getBody().getProjectType().equals("1")) {
                    bplxTextView.setText("项目");
                } else {
                    bplxTextView.setText("无合同");
                }
            } else {
                bplxTextView.setText("暂无");
            }
            if (!TextUtils.isEmpty(pjdetail.getBody().getContractName())) {
                htTextView.setText(pjdetail.getBody().getContractName());
            } else {
                htTextView.setText("暂无");
            }
            if (!TextUtils.isEmpty(pjdetail.getBody().getEntryName())) {
                xmTextView.setText(pjdetail.getBody().getEntryName());
            } else {
                xmTextView.setText("暂无");
            }
            // isHasData and TextUtils.isEmpty reject the same inputs, null and "", so every text
            // field below falls back to "暂无" on either.
            if (isHasData(pjdetail.getBody().getName())) {
                nameText.setText(pjdetail.getBody().getName());
            } else {
                nameText.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getDesignUnit())) {
                designunit1.setText(pjdetail.getBody().getDesignUnit());
            } else {
                designunit1.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getRegionName())) {
                region.setText(pjdetail.getBody().getRegionName());
            } else {
                region.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getTrustUnit())) {
                trustunit.setText(pjdetail.getBody().getTrustUnit());
            } else {
                trustunit.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getLevel())) {
                level.setText(pjdetail.getBody().getLevel());
            } else {
                level.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getAddr())) {
                address.setText(pjdetail.getBody().getAddr());
            } else {
                address.setText("暂无");
            }
            // Start and end dates are each shortened by StringUtils.substringTime and joined with
            // "至"; unlike the other fields there is no placeholder branch here.
            time.setText(StringUtils.substringTime(pjdetail.getBody().getStartDate()) + "至" + StringUtils.substringTime(pjdetail.getBody().getEndDate()));
            if (isHasData(pjdetail.getBody().getDesignUnit())) {
                designunit2.setText(pjdetail.getBody().getDesignUnit());
            } else {
                designunit2.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getTechLeaderName())) {
                techeader.setText(pjdetail.getBody().getTechLeaderName());
            } else {
                techeader.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getPowdermanName())) {
                powderman.setText(pjdetail.getBody().getPowdermanName());
            } else {
                powderman.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getSaferName())) {
                safetymanchoose.setText(pjdetail.getBody().getSaferName());
            } else {
                safetymanchoose.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getWareHouseKeeperName())) {
                wareousehkeeperchoose.setText(pjdetail.getBody().getWareHouseKeeperName());
            } else {
                wareousehkeeperchoose.setText("暂无");
            }
            if (isHasData(pjdetail.getBody().getSafeUnit())) {
                safeevalution_ent.setText(pjdetail.getBody().getSafeUnit());
            } else {
                safeevalution_ent.setText("暂无");
            }
            // Names are joined with a trailing space after each one; null entries and entries with
            // null names are skipped, and if none remain the placeholder is shown.
            if (pjdetail.getBody().getSafeEvaluator() == null || pjdetail.getBody().getSafeEvaluator().size() <= 0) {
                safeevalution_joinperson_names.setText("暂无");
            } else {
                List<BlastTaskInfo.SafeEvaluatorBean> evaluators = pjdetail.getBody().getSafeEvaluator();
                if (evaluators != null && !evaluators.equals("")) {
                    int size = evaluators.size();
                    String s_names = "";
                    for (int i = 0; i < size; i++) {
                        if (evaluators.get(i) != null && evaluators.get(i).getName() != null) {
                            s_names = s_names + evaluators.get(i).getName() + " ";
                        }
                    }
                    if (!s_names.equals("")) {
                        safeevalution_joinperson_names.setText(s_names);
                    } else {
                        safeevalution_joinperson_names.setText("暂无");
                    }
                } else {
                    safeevalution_joinperson_names.setText("暂无");
                }
            }
            if (isHasData(pjdetail.getBody().getSurveyUnit())) {
                safesupervision_ent.setText(pjdetail.getBody().getSurveyUnit());
            } else {
                safesupervision_ent.setText("暂无");
            }
            // Surveyor names follow the same joining and fallback rules as the evaluators above.
            if (pjdetail.getBody().getSurveyor() == null || pjdetail.getBody().getSurveyor().size() <= 0) {
                safesupervision_joinperson_names.setText("暂无");
            } else {
                List<BlastTaskInfo.SurveyorBean> surveyors = pjdetail.getBody().getSurveyor();
                if (surveyors != null && !surveyors.equals("")) {
                    int size = surveyors.size();
                    String s_names = "";
                    for (int i = 0; i < size; i++) {
                        if (surveyors.get(i) != null && surveyors.get(i).getName() != null) {
                            s_names = s_names + surveyors.get(i).getName() + " ";
                        }
                    }
                    if (!s_names.equals("")) {
                        safesupervision_joinperson_names.setText(s_names);
                    } else {
                        safesupervision_joinperson_names.setText("暂无");
                    }
                } else {
                    safesupervision_joinperson_names.setText("暂无");
                }
            }

            String infoStr = null;
            // A missing report or person count is shown as 0 rather than omitted.
            if (pjdetail.getBody().getProjectReport() == null || pjdetail.getBody().getProjectReport().getPersonCount() == null) {
                infoStr = "共计参与人员0人。";
            } else {
                infoStr = "共计参与人员" + pjdetail.getBody().getProjectReport().getPersonCount() + "人。";
            }
            // The task count comes from the same body task list that onResponse stores in tasks.
            if (pjdetail.getBody().getTask() != null && pjdetail.getBody().getTask().size() > 0) {
                infoStr += "申请任务" + pjdetail.getBody().getTask().size() + "个。";
            } else {
                infoStr += "申请任务0个。";
            }
            String js = null;
            // Explosive use and detonator use each fall back to 0 independently when the report or
            // that value is null.
            if (pjdetail.getBody().getProjectReport() == null || pjdetail.getBody().getProjectReport().getExplosiveUsed() == null) {
                js = "工程当前已使用炸药：0公斤";
            } else {
                js = "工程当前已使用炸药：" + pjdetail.getBody().getProjectReport().getExplosiveUsed()
                        + "公斤";

            }
            if (pjdetail.getBody().getProjectReport() == null || pjdetail.getBody().getProjectReport().getDetonatorUsed() == null) {
                js = js + "，雷管：0发，";
            } else {
                js = js + "，雷管：" + pjdetail.getBody().getProjectReport().getDetonatorUsed()
                        + "发，";
            }


            // The usage text comes first and the people and task counts follow it in one string.
            infoText.setText(js + infoStr);
        }
    }

    /**
     * Keeps a task only if it starts on or after startDate and ends on or before endDate, both
     * inclusive: a task running from the 3rd to the 10th stays for a range of the 1st to the 10th
     * but is dropped for the 1st to the 9th.
     */
    private void filterTasks(String startDate, String endDate) {
        // A new list is built so tasks itself is never changed by filtering and a later cancel can
        // still show every task.
        selectTasks = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            if (TimeUtils.stringToLong(tasks.get(i).getStartDate(), "yyyy-MM-dd") >= TimeUtils.stringToLong(startDate, "yyyy-MM-dd") &&
                    TimeUtils.stringToLong(tasks.get(i).getEndDate(), "yyyy-MM-dd") <= TimeUtils.stringToLong(endDate, "yyyy-MM-dd")) {
                selectTasks.add(tasks.get(i));
            }
        }
        selectTasks = changeProjectDate(selectTasks);
        // A fresh adapter over the new list keeps row positions in step with selectTasks for
        // itemClick.
        mListView.setAdapter(new TodayTaskAdapter(ProjectDetailsActivity.this, selectTasks));
    }

    /**
     * Only delegates to the superclass; returning to this screen does not reload data, which
     * happens only through onActivityResult.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 判断详情中的数据是否有效false为无效
     */
    private boolean isHasData(String obj) {
        if (obj == null || obj.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Only a RESULT_OK return from the police screen, request 110, triggers a reload; other
     * results keep the current data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            //重新获取绑定过的警员以及逻辑重新处理
            assignPolice = "";
            // The whole project is fetched again, so tasks, the date filter and the information
            // tab are all rebuilt along with the police label.
            getProjectDetailsData();
        }
    }
    /**
     * 获取一个月前（加一天）的日期
     */
    public static String getlastMonthTime() {
        // The format and calendar use the device's default time zone and locale, and the result
        // has the same yyyy-MM-dd pattern that filterTasks parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(calendar.getTime());
    }
}
