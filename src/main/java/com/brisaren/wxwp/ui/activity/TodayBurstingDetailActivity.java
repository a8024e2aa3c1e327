/*
 * Shows the details of one blasting point fetched from the server. initView binds the views, reads
 * title, blastingPointId and tableName from the launching Intent, and then starts the request.
 * getBlastingSiteUrl and getRequestParams supply the endpoint and the id parameter,
 * setProgressVisibility shows or hides the progress layout, and doData parses the JSON reply. When
 * the reply's message is "ok", updateDetail fills the basic info, the explosive design and three
 * staff lists from the detail field, and missing text is shown as a placeholder.
 */
package com.brisaren.wxwp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.bean.blastingsite.SiteExamineDetail;
import com.brisaren.wxwp.model.bean.blastingsite.TodayBurstingDetail;
import com.brisaren.wxwp.model.response.TodayBurstingDetailResponse;
import com.brisaren.wxwp.ui.Adapter.SiteExamineDetailAdapter;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayBurstingDetailActivity extends RequestBaseActivity {
    private static String TAG = "yzs_"+TodayBurstingDetailActivity.class.getSimpleName();

    @Bind(R.id.tv_title)TextView tv_title;//标题
    @Bind(R.id.ll_hint)LinearLayout ll_hint;//提示布局
    @Bind(R.id.ll_progress)LinearLayout progress;//进度条

    @Bind(R.id.id_projectName)TextView tv_projectName;//项目名称
    @Bind(R.id.id_area)TextView tv_area;//行政区域
    @Bind(R.id.id_blastingConsUnit)TextView tv_blastingConsUnit;//建设单位
    @Bind(R.id.id_projectLocation)TextView tv_projectLocation;//项目位置
    @Bind(R.id.id_projectStartTime)TextView tv_projectStartTime;//开工时间
    @Bind(R.id.id_projectEndTime)TextView tv_projectEndTime;//竣工时间
    @Bind(R.id.item_projectAbbreviation)TextView tv_projectAbbreviation;//项目简称
    @Bind(R.id.item_projectClassify)TextView tv_projectClassify;//项目分类
    @Bind(R.id.item_projectLevel)TextView tv_projectLevel;//项目等级
    @Bind(R.id.item_environmentalConditio)TextView tv_environmentalConditio;//周围环境
    @Bind(R.id.item_engineeringNumCubic)TextView tv_engineeringNumCubic;//工程量 立方米
    @Bind(R.id.item_blastingDesignUnit)TextView tv_blastingDesignUnit;//爆破设计单位
    @Bind(R.id.item_blastingEvaluateUnit)TextView tv_blastingEvaluateUnit;//爆破评估单位
    @Bind(R.id.unitName)TextView tv_unitName;//施工单位
    @Bind(R.id.item_blastingUnitName)TextView tv_blastingUnitName;//点炮单位
    @Bind(R.id.item_approvalUnit)TextView tv_approvalUnit;//公安审批单位
    @Bind(R.id.item_approverPolice)TextView tv_approverPolice;//审批民警
    @Bind(R.id.item_policeStation)TextView tv_policeStation;//所属派出所
    @Bind(R.id.item_responsiblePolice)TextView tv_responsiblePolice;//负责民警
    @Bind(R.id.tv_displayMoreTip)TextView tv_displayMoreTip;//查看更多信息提示
    @Bind(R.id.id_expolosive)TextView tv_expolosive;//炸药
    @Bind(R.id.id_detonator)TextView tv_detonator;//雷管
    @Bind(R.id.id_black_powder)TextView tv_black_powder;//导爆线索

    @Bind(R.id.id_listview_SkillEmployee)ListView lv_skillEmployee;//技术人员（监理）
    @Bind(R.id.id_listview_SafeEmployee)ListView lv_safeEmployee;//安全人员（承包商）
    @Bind(R.id.id_listview_BurstPointEmployee)ListView lv_burstPointEmployee;//爆破人员（承包商）
    private String title,tableName;
    private long blastingPointId;
    /**
     * Starts as an empty object, so it is not null before a reply arrives. doData replaces it with
     * the parsed data, which can be null, and that is why each update method checks it.
     */
    private TodayBurstingDetail detail = new TodayBurstingDetail();
    /**
     * These lists start empty and are later replaced wholesale by the lists taken from detail, so
     * they can become null. Once an adapter is set, the list also backs that adapter.
     */
    private  List<SiteExamineDetail.Mb4SkillEmployeeList> skillEmployeeList = new ArrayList<>();
    private List<SiteExamineDetail.Mb4SafeEmployeeList> safeEmployeeList = new ArrayList<>();
    private List<SiteExamineDetail.Mb4BurstPonitEmployeeList> burstPointEmployeeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todayburstingdetail;
    }


    @Override
    protected void setTitle() {
        tv_title.setText(title);
    }

    @Override
    protected void initView() {
        // Binding comes before the Intent is read and the request is started, so any later step
        // that touches progress or the text views finds them set.
        ButterKnife.bind(this);
        getIntentData();
        requestData();
    }

    /**
     * A missing extra gives null for the strings and 0 for blastingPointId, so a launch without an
     * id asks for point 0. For example, an Intent with blastingPointId 42 and tableName "t" logs
     * "blastingPointId=42, tableName=t".
     */
    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        blastingPointId = getIntent().getLongExtra("blastingPointId",0);
        tableName = getIntent().getStringExtra("tableName");
        LogUtils.i(TAG,"blastingPointId="+blastingPointId+", tableName="+tableName);
    }


    /**
     * Tells the two bound views apart by the clicked view's id. Only the back button's id is acted
     * on, and it finishes the activity.
     */
    @OnClick({R.id.tv_displayMoreTip, R.id.title_back})
    public void OnClick(View view){
        if(view.getId() == R.id.title_back){
            finish();
        }
    }

    @Override
    protected String getBlastingSiteUrl() {
        // A new BlastingSiteUrl is created on each call, only to read its getBurstPointDetail
        // field.
        return new BlastingSiteUrl().getBurstPointDetail;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The single parameter is sent as text: a blastingPointId of 42 becomes "42", and a
        // missing id becomes "0".
        Map<String,String> params = new HashMap<>();
        params.put("blastingPointId",""+blastingPointId);
        return params;
    }

    @Override
    protected void setProgressVisibility(int visibility) {
        progress.setVisibility(visibility);
    }

    @Override
    protected void doData(String data) {
        // parseJson turns the raw reply into a response object. Only the exact, case-sensitive
        // message "ok" leads to an update, and any other message leaves the screen as it was.
        TodayBurstingDetailResponse response = JsonUtils.parseJson(data, TodayBurstingDetailResponse.class);
        if(response.getMessage().equals("ok")){
            detail = response.getData();
            updateDetail();
        }
    }

    /**
     * Each step reads the same detail and checks it for null on its own, so a reply without data
     * leaves every view unchanged.
     */
    private void updateDetail() {
        updateBasicInfo();
        updatePointExplosiveDesign();
        updateListViewData();
    }

    private void updateBasicInfo() {
        if (detail != null){
            tv_projectName.setText(getString(detail.getProjectName()));//项目名称
            tv_area.setText(getString(detail.getAreaName()));//行政区域
            tv_blastingConsUnit.setText(getString(detail.getBlastingConsUnit()));//建设单位
            tv_projectLocation.setText(getString(detail.getProjectLocation()));//项目位置
            // The stored time goes through Long.valueOf and is read as milliseconds since the
            // epoch. It is formatted in the device's default time zone as year, month and day
            // followed by 年, 月 and 日; for example, 0 shows as 1970年01月01日 in UTC. A new formatter
            // is made for each field.
            tv_projectStartTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(detail.getProjectStartTime())));//开工时间
            tv_projectEndTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(detail.getProjectEndTime())));//竣工时间
            // The extra fields are filled only from here, so, like the basic fields, they change
            // only when detail is non-null.
            updateBasicMoreInfo();
        }
    }
    /**
     * Overloads Activity.getString with a String parameter, so calls with text land here rather
     * than in the resource lookup. Both null and "" give the placeholder 暂未填写, while " " is not
     * empty and is shown as it is.
     */
    private String getString(String str){
        return TextUtils.isEmpty(str)?"暂未填写":str;
    }

    private void updateBasicMoreInfo() {
        if (detail != null){
            tv_projectAbbreviation.setText(getString(detail.getProjectAbbreviation()));//项目简称
            tv_projectClassify.setText(getString(detail.getProjectClassifyName()));//项目分类
            tv_projectLevel.setText(getString(detail.getProjectLevelName()));//项目等级
            tv_environmentalConditio.setText(getString(detail.getEnvironmentalConditionName()));//周围环境
            tv_engineeringNumCubic.setText(getString(""+detail.getEngineeringNumCubic()));//工程量 立方米
            tv_blastingDesignUnit.setText(getString(detail.getBlastingDesignUnit()));//爆破设计单位
            tv_blastingEvaluateUnit.setText(getString(detail.getBlastingEvaluateUnit()));//爆破评估单位
            tv_unitName.setText(getString(detail.getUnitName()));
            tv_blastingUnitName.setText(getString(detail.getBlastingUnitName()));
            tv_approvalUnit.setText(getString(detail.getApprovalUnit()));
            tv_approverPolice.setText(getString(detail.getApproverPolice()));
            tv_policeStation.setText(getString(detail.getPoliceStation()));
            tv_responsiblePolice.setText(getString(detail.getResponsiblePolice()));
        }
    }

    private void updatePointExplosiveDesign() {
        if (detail != null){
            // The explosive design is a nested object. If it is absent, the three explosive views
            // keep whatever text they already had.
            SiteExamineDetail.Mb4PointExplosiveDesign mb4PointExplosiveDesign = detail.getMb4PointExplosiveDesign();
            if (mb4PointExplosiveDesign != null){
                tv_expolosive.setText(getString(mb4PointExplosiveDesign.getExplosive()));//炸药
                tv_detonator.setText(getString(mb4PointExplosiveDesign.getDetonator()));//雷管
                tv_black_powder.setText(getString(mb4PointExplosiveDesign.getBlackPowder()));//导爆线索
            }
        }
    }

    private void updateListViewData() {
        if (detail != null){
            // Each list is taken from detail and gets an adapter only when it holds at least one
            // entry. A null or empty list leaves its ListView without a new adapter.
            skillEmployeeList = detail.getMb4SkillEmployeeList();
            if (skillEmployeeList != null && skillEmployeeList .size()>0){
                // The adapter fills each row's id_technician_name and id_technician_idcardno from
                // the item's name and ID-card number. All three lists use these same row ids, and
                // each adapter gets the application context rather than the activity.
                lv_skillEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail.Mb4SkillEmployeeList>(getApplicationContext(),skillEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4SkillEmployeeList item) {
                        TextView id_technician_name = (TextView)view.findViewById(R.id.id_technician_name);
                        TextView id_technician_idcardno = (TextView)view.findViewById(R.id.id_technician_idcardno);
                        id_technician_name.setText(item.getName());
                        id_technician_idcardno.setText(item.getIdCard());
                    }
                });
                // Runs after setAdapter, so the height is worked out from the rows the new adapter
                // supplies.
                WidgetUtils.fixListViewHeight(lv_skillEmployee);//重新计算ListView的高度
            }
            safeEmployeeList = detail.getMb4SafeEmployeeList();//安全人员（承包商）
            if (safeEmployeeList != null && safeEmployeeList.size()>0){
                lv_safeEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail.Mb4SafeEmployeeList>(getApplicationContext(),safeEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4SafeEmployeeList item) {
                        TextView id_technician_name = (TextView) view.findViewById(R.id.id_technician_name);
                        TextView id_technician_idcardno = (TextView) view.findViewById(R.id.id_technician_idcardno);
                        id_technician_name.setText(item.getName());
                        id_technician_idcardno.setText(item.getIdCard());
                    }
                });
                WidgetUtils.fixListViewHeight(lv_safeEmployee);//重新计算ListView的高度
            }
            burstPointEmployeeList = detail.getMb4BurstPonitEmployeeList();
            if (burstPointEmployeeList != null && burstPointEmployeeList.size()>0){
                lv_burstPointEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail.Mb4BurstPonitEmployeeList>(getApplicationContext(),burstPointEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4BurstPonitEmployeeList item) {
                        TextView id_technician_name = (TextView) view.findViewById(R.id.id_technician_name);
                        TextView id_technician_idcardno = (TextView) view.findViewById(R.id.id_technician_idcardno);
                        id_technician_name.setText(item.getName());
                        id_technician_idcardno.setText(item.getIdCard());
                    }
                });
                WidgetUtils.fixListViewHeight(lv_burstPointEmployee);//重新计算ListView的高度
            }
        }
    }

}
