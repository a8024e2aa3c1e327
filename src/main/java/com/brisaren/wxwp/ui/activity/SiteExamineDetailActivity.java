/*
 * Shows one blasting point's examination record: basic project data, explosive design figures and
 * three employee lists. initView binds the views, reads the intent extras and starts requestData.
 * getBlastingSiteUrl and getRequestParams supply the request, setProgressVisibility shows or hides
 * the loading view, and doData receives the response text. When the message is "ok", doData
 * replaces detail and pushes it into the views in three steps.
 */
package com.brisaren.wxwp.ui.activity;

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
import com.brisaren.wxwp.model.response.SiteExamineDetailResponse;
import com.brisaren.wxwp.ui.Adapter.SiteExamineDetailAdapter;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the examination details of a blasting site.
 * <p>
 * Intent extras: "title" (string), "blastingPointId" (long), "tableName" (string).
 */

public class SiteExamineDetailActivity extends RequestBaseActivity {

    private static String TAG = "yzs_" + SiteExamineDetailActivity.class.getSimpleName();

    private String title;
    /**
     * Stays 0 when the intent lacks the extra, and is then sent to the server as "0".
     */
    private long blastingPointId;
    private String tableName;
    /**
     * Starts as an empty object so detail is non-null before any response; response.getData() can
     * replace it with null, which is why every update method checks it.
     */
    private SiteExamineDetail detail = new SiteExamineDetail();

    @Bind(R.id.tv_title)
    TextView  tv_title;
    @Bind(R.id.ll_hint)
    LinearLayout ll_hint;
    @Bind(R.id.ll_progress)
    LinearLayout  progress;

    @Bind(R.id.id_projectName)
    TextView      tv_projectName;
    @Bind(R.id.id_area)
    TextView      tv_area;
    @Bind(R.id.id_blastingConsUnit)
    TextView      tv_blastingConsUnit;
    @Bind(R.id.id_projectLocation)
    TextView      tv_projectLocation;
    @Bind(R.id.id_projectStartTime)
    TextView      tv_projectStartTime;
    @Bind(R.id.id_projectEndTime)
    TextView      tv_projectEndTime;

    @Bind(R.id.item_projectAbbreviation)
    TextView  tv_projectAbbreviation;
    @Bind(R.id.item_projectClassify)
    TextView  tv_projectClassify;
    @Bind(R.id.item_projectLevel)
    TextView  tv_projectLevel;
    @Bind(R.id.item_environmentalConditio)
    TextView  tv_environmentalConditio;
    @Bind(R.id.item_engineeringNumCubic)
    TextView  tv_engineeringNumCubic;
    @Bind(R.id.item_blastingDesignUnit)
    TextView  tv_blastingDesignUnit;
    @Bind(R.id.item_blastingEvaluateUnit)
    TextView  tv_blastingEvaluateUnit;
    @Bind(R.id.unitName)
    TextView tv_unitName;
    @Bind(R.id.item_blastingUnitName)
    TextView  tv_blastingUnitName;
    @Bind(R.id.item_approvalUnit)
    TextView      tv_approvalUnit;
    @Bind(R.id.item_approverPolice)
    TextView      tv_approverPolice;
    @Bind(R.id.item_policeStation)
    TextView      tv_policeStation;
    @Bind(R.id.item_responsiblePolice)
    TextView      tv_responsiblePolice;

    @Bind(R.id.id_expolosive)
    TextView  tv_expolosive;
    @Bind(R.id.id_detonator)
    TextView tv_detonator;
    @Bind(R.id.id_black_powder)
    TextView tv_black_powder;

    @Bind(R.id.id_listview_SkillEmployee)
    ListView lv_skillEmployee;
    @Bind(R.id.id_listview_SafeEmployee)
    ListView lv_safeEmployee;
    @Bind(R.id.id_listview_BurstPointEmployee)
    ListView lv_burstPointEmployee;

    /**
     * These start empty but are replaced by the lists inside detail, which may be null.
     */
    private List<SiteExamineDetail.Mb4SkillEmployeeList> skillEmployeeList = new ArrayList<>();
    private List<SiteExamineDetail.Mb4SafeEmployeeList> safeEmployeeList = new ArrayList<>();
    private List<SiteExamineDetail.Mb4BurstPonitEmployeeList> burstPointEmployeeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_siteexaminedetail;
    }

    /**
     * Reads title, which stays null until getIntentData has run.
     */
    @Override
    protected void setTitle() {
        tv_title.setText(title);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must run before requestData, because getRequestParams reads blastingPointId and tableName.
        getIntentData();
        requestData();
    }

    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        // getLongExtra returns the default 0 when the extra is absent.
        blastingPointId = getIntent().getLongExtra("blastingPointId", 0);
        tableName = getIntent().getStringExtra("tableName");
        LogUtils.i(TAG,"blastingPointId="+blastingPointId+", tableName="+tableName);
    }

    /**
     * Only title_back is handled; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.title_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * A new BlastingSiteUrl is built on each call only to read its getBurstPointDetail field.
     */
    @Override
    protected String getBlastingSiteUrl() {
        return new BlastingSiteUrl().getBurstPointDetail;
    }

    /**
     * Builds the two request parameters from the intent fields; tableName may be null if the extra
     * was missing, which HashMap accepts as a value.
     */
    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Appending an empty string turns the long into text, e.g. 42 becomes "42".
        params.put("blastingPointId", blastingPointId+"");
        params.put("tableName", tableName);
        return params;
    }

    /**
     * The loading view is the one bound from ll_progress.
     */
    @Override
    protected void setProgressVisibility(int progressVisibility) {
        progress.setVisibility(progressVisibility);
    }

    /**
     * Takes the raw response text, parses it into SiteExamineDetailResponse and updates the screen
     * only on success.
     */
    @Override
    protected void doData(String object) {
        SiteExamineDetailResponse response = JsonUtils.parseJson(object, SiteExamineDetailResponse.class);
        // A response that cannot be parsed is dropped silently and the views keep whatever they
        // showed before.
        if (response == null) {
            return;
        }
        String msg = response.getMessage();
        // Any message other than "ok", including null, leaves detail and the views unchanged; the
        // constant is on the left so a null message does not throw.
        if ("ok".equals(msg)) {
            detail = response.getData();
            updateDetail();
        }
    }

    /**
     * Fills basic info, then the explosive design, then the three employee lists; each step checks
     * detail on its own, so a null detail updates nothing.
     */
    private void updateDetail() {
        updateBasicInfo();
        updatePointExplosiveDesign();
        updateListViewData();
    }

    /**
     * Shows name, area, construction unit and location as returned, then the two dates, then the
     * remaining fields.
     */
    private void updateBasicInfo() {
        if (detail != null) {
            tv_projectName.setText(detail.getProjectName());
            tv_area.setText(detail.getAreaName());
            tv_blastingConsUnit.setText(detail.getBlastingConsUnit());
            tv_projectLocation.setText(detail.getProjectLocation());

            // Long.valueOf gives a Long that SimpleDateFormat reads as milliseconds since the
            // epoch and formats in the device's default time zone, year, month and day with
            // literal characters between; for example 86400000 shows as 1970年01月02日 in UTC.
            tv_projectStartTime.setText((new SimpleDateFormat("yyyy年MM月dd日"))
                    .format(Long.valueOf(detail.getProjectStartTime())));
            tv_projectEndTime.setText((new SimpleDateFormat("yyyy年MM月dd日"))
                    .format(Long.valueOf(detail.getProjectEndTime())));
            // Runs only when detail is non-null, though it checks again itself.
            updateBasicMoreInfo();
        }
    }

    private void updateBasicMoreInfo() {
        if (detail != null) {
            tv_projectAbbreviation.setText(detail.getProjectAbbreviation());
            tv_projectClassify.setText(detail.getProjectClassifyName());
            tv_projectLevel.setText(detail.getProjectLevelName());
            tv_environmentalConditio.setText(detail.getEnvironmentalConditionName());
            // Appending an empty string makes the value text, so a number is displayed as is and
            // never taken by setText as a string resource id.
            tv_engineeringNumCubic.setText(detail.getEngineeringNumCubic()+"");
            tv_blastingDesignUnit.setText(detail.getBlastingDesignUnit());
            tv_blastingEvaluateUnit.setText(detail.getBlastingEvaluateUnit());
            tv_unitName.setText(detail.getUnitName());
            tv_blastingUnitName.setText(detail.getBlastingUnitName());
            tv_approvalUnit.setText(detail.getApprovalUnit());
            tv_approverPolice.setText(detail.getApproverPolice());
            tv_policeStation.setText(detail.getPoliceStation());
            tv_responsiblePolice.setText(detail.getResponsiblePolice());
        }
    }

    /**
     * The explosive, detonator and black powder views are filled only when both detail and its
     * design object exist; otherwise they keep their earlier text.
     */
    private void updatePointExplosiveDesign() {
        if (detail != null) {
            SiteExamineDetail.Mb4PointExplosiveDesign pointExplosiveDesign = detail.getMb4PointExplosiveDesign();
            if (pointExplosiveDesign != null) {
                tv_expolosive.setText(pointExplosiveDesign.getExplosive());
                tv_detonator.setText(pointExplosiveDesign.getDetonator());
                tv_black_powder.setText(pointExplosiveDesign.getBlackPowder());
            }
        }

    }

    /**
     * Gives each of the three ListViews its own adapter, but only when its list has at least one
     * entry.
     */
    private void updateListViewData() {
        if (detail != null) {
            // The field is overwritten even when the new list is null or empty; in that case the
            // ListView keeps any adapter it already had.
            skillEmployeeList = detail.getMb4SkillEmployeeList();
            if (skillEmployeeList != null && skillEmployeeList.size() > 0) {
                lv_skillEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail.Mb4SkillEmployeeList>
                        (getApplicationContext(), skillEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4SkillEmployeeList item) {
                        // All three adapters fill the same two row ids, name and ID card number,
                        // from their item type.
                        TextView tv_name = (TextView) view.findViewById(R.id.id_technician_name);
                        TextView tv_idCard = (TextView) view.findViewById(R.id.id_technician_idcardno);
                        tv_name.setText(item.getName());
                        tv_idCard.setText(item.getIdCard());
                    }
                });
                // Runs after setAdapter, once the list has its rows.
                WidgetUtils.fixListViewHeight(lv_skillEmployee);
            }

            // Follows the same pattern as the skill list above, for safety staff.
            safeEmployeeList = detail.getMb4SafeEmployeeList();
            if (safeEmployeeList != null && safeEmployeeList.size() > 0) {
                lv_safeEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail.Mb4SafeEmployeeList>
                        (getApplicationContext(), safeEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4SafeEmployeeList item) {
                        TextView tv_name = (TextView) view.findViewById(R.id.id_technician_name);
                        TextView tv_idCard = (TextView) view.findViewById(R.id.id_technician_idcardno);
                        tv_name.setText(item.getName());
                        tv_idCard.setText(item.getIdCard());
                    }
                });
                WidgetUtils.fixListViewHeight(lv_safeEmployee);
            }


            // Follows the same pattern again, for the staff at the blasting point.
            burstPointEmployeeList = detail.getMb4BurstPonitEmployeeList();
            if (burstPointEmployeeList != null && burstPointEmployeeList.size() > 0) {
                lv_burstPointEmployee.setAdapter(new SiteExamineDetailAdapter<SiteExamineDetail
                        .Mb4BurstPonitEmployeeList>(getApplicationContext(), burstPointEmployeeList) {
                    @Override
                    protected void convertView(View view, SiteExamineDetail.Mb4BurstPonitEmployeeList item) {
                        TextView tv_name = (TextView) view.findViewById(R.id.id_technician_name);
                        TextView tv_idCard = (TextView) view.findViewById(R.id.id_technician_idcardno);
                        tv_name.setText(item.getName());
                        tv_idCard.setText(item.getIdCard());
                    }
                });
                WidgetUtils.fixListViewHeight(lv_burstPointEmployee);
            }
        }
    }

}
