/*
 * Shows one self-inspection record. initView reads the record id from the launching intent, and
 * doLoadDetail posts it with the session cookie. The SM4-encrypted answer is decrypted and parsed
 * into a map; twelve of its keys are written into labelled text views, and the CONTENT list fills
 * a plain list view, or a no-data hint when it is empty or absent. A failed request shows a
 * failure hint and leaves the labelled fields as the layout set them.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

public class EnterpriseSelfInspectionDetailsActivity extends AbsActivity {

    /**
     * Log prefix; the log calls join it to the value as one string rather than passing it as a
     * separate tag.
     */
    private static final String TAG = "EnterpriseSelfInspectionDetailsActivity";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @Bind(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @Bind(R.id.tv_hidden_classify)
    TextView tvHiddenClassify;
    @Bind(R.id.tv_hidden_location)
    TextView tvHiddenLocation;
    @Bind(R.id.tv_rectification_difficulty)
    TextView tvRectificationDifficulty;
    @Bind(R.id.tv_rectification_deadline)
    TextView tvRectificationDeadline;
    @Bind(R.id.tv_principal)
    TextView tvPrincipal;
    @Bind(R.id.tv_relation_phone)
    TextView tvRelationPhone;
    @Bind(R.id.tv_hidden_describe)
    TextView tvHiddenDescribe;
    @Bind(R.id.tv_possibility_analyze)
    TextView tvPossibilityAnalyze;
    @Bind(R.id.tv_hidden_ponderance)
    TextView tvHiddenPonderance;
    @Bind(R.id.tv_hidden_cause)
    TextView tvHiddenCause;
    @Bind(R.id.lv_content)
    ListView lvContent;
    @Bind(R.id.tv_detail_nodatahint)
    TextView tvDetailNodatahint;
    @Bind(R.id.sv_view)
    ScrollView svView;


    /**
     * Record id from the "Id" extra; it is 0 when the extra is absent, and that 0 is still sent to
     * the server.
     */
    private int id;

    @Override
    protected void setTitle() {
        tvTitle.setText("自查自纠详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_self_inspection_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The id must be read before doLoadDetail, which puts it into the request.
        id = getIntent().getIntExtra("Id", 0);
        LogUtils.i(TAG + id);
        doLoadDetail();
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        this.finish();
    }

    public void doLoadDetail() {
        String endUrl = new ApiService().ENTERPRISE_SELF_INSPECTION_DETAIL;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        OkHttp.postAsync(endUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG + e);
                lvContent.setVisibility(View.GONE);
                tvDetailNodatahint.setVisibility(View.VISIBLE);
                tvDetailNodatahint.setText("加载失败");
            }

            @Override
            public void requestSuccess(String data) throws Exception {
                String resultJson = SecurityUtil.decryptSm4(data);
                LogUtils.i(TAG + resultJson);
                // Keys are the server's upper-case field names; a missing key yields null, which
                // show renders as an empty value after the label.
                Map<String, Object> detail = JsonUtils.parseJson(resultJson, Map.class);
                show(tvGoodsCategory, "物品类别：", detail.get("GOODS_CATEGORY"));
                show(tvEnterpriseName, "企业名称：", detail.get("ENTERPRISE_NAME"));
                show(tvHiddenClassify, "隐患分类：", detail.get("HIDDEN_CLASSIFY"));
                show(tvHiddenLocation, "隐患部位：", detail.get("HIDDEN_LOCATION"));
                show(tvRectificationDifficulty, "整改难度：", detail.get("RECTIFICATION_DIFFICULTY"));
                show(tvRectificationDeadline, "整改时限：", detail.get("RECTIFICATION_DEADLINE"));
                show(tvPrincipal, "负责人：", detail.get("PRINCIPAL"));
                show(tvRelationPhone, "联系电话：", detail.get("RELATION_PHONE"));
                // The description line takes its text from EXIST_PROBLEM, not from a key named
                // after the view.
                show(tvHiddenDescribe, "隐患描述：", detail.get("EXIST_PROBLEM"));
                show(tvPossibilityAnalyze, "可能性分析：", detail.get("POSSIBILITY_ANALYZE"));
                show(tvHiddenPonderance, "严重程度：", detail.get("HIDDEN_PONDERANCE"));
                show(tvHiddenCause, "隐患原因：", detail.get("HIDDEN_CAUSE"));
                // The record's CONTENT lines fill the list; none shows the no-data hint instead.
                List<String> content = (List<String>) detail.get("CONTENT");
                if (content == null || content.size() <= 0) {
                    lvContent.setVisibility(View.GONE);
                    tvDetailNodatahint.setVisibility(View.VISIBLE);
                    tvDetailNodatahint.setText("暂无数据");
                } else {
                    // simple_list_item_1 shows one line per element using its string form. Hiding
                    // the hint leaves only the list visible.
                    lvContent.setAdapter(new ArrayAdapter<>(EnterpriseSelfInspectionDetailsActivity.this,
                            android.R.layout.simple_list_item_1, content));
                    tvDetailNodatahint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends the value's string form to the label, or nothing for null; for example, label
     * "整改难度：" with value 5 gives "整改难度：5", and with null it gives "整改难度：".
     */
    private static void show(TextView view, String label, Object value) {
        view.setText(label + (value == null ? "" : value));
    }

}
