/*
 * Shows one finished inspection task. A caller packs the task id, title, enterprise name, union
 * flag and attachment batch id into an Intent, and initView reads them back and starts four
 * independent asynchronous POST requests. Each callback decrypts the response with
 * SecurityUtil.decryptSm4, parses the JSON and fills its own group of views: task header and
 * result, company and department lines, the checklist ListView, and the attachment names with up
 * to four thumbnails. Full-size copies of the thumbnails are kept in bigFileBitmap at the same
 * index, so a tap on thumbnail n opens bitmap n - 1.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brisaren.wxwp.model.bean.plan.Qarticulars;
import com.brisaren.wxwp.model.bean.tasktitle.TaskTitleDetail;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.CheckListAdapter;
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

public class CompletedActivity extends AbsActivity {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.plan_checkedTaskTitle)
    TextView plan_checkedTaskTitle;
    @Bind(R.id.plan_checked_comName)
    TextView plan_checked_comName;
    @Bind(R.id.plan_checked_deptName)
    TextView plan_checked_deptName;
    @Bind(R.id.plan_checked_fullName)
    TextView plan_checked_fullName;

    @Bind(R.id.checked_list)
    ListView dataList;
    @Bind(R.id.checked_sv_view)
    ScrollView checked_sv_view;

    @Bind(R.id.plan_checked_startTime)
    TextView plan_checked_startTime;
    @Bind(R.id.plan_checked_endTime)
    TextView plan_checked_endTime;
    @Bind(R.id.plan_checked_inspectionPerson)
    TextView tv_inspectionPerson;
    @Bind(R.id.checked_result)
    TextView tv_checkedresult;


    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;

    @Bind(R.id.fujian_Pic1)
    ImageView iv_pic1;
    @Bind(R.id.fujian_Pic2)
    ImageView iv_pic2;
    @Bind(R.id.fujian_Pic3)
    ImageView iv_pic3;
    @Bind(R.id.fujian_Pic4)
    ImageView iv_pic4;
    @Bind(R.id.rl_pic1)
    RelativeLayout rl_pic1;
    @Bind(R.id.rl_pic2)
    RelativeLayout rl_pic2;
    @Bind(R.id.rl_pic3)
    RelativeLayout rl_pic3;
    @Bind(R.id.rl_pic4)
    RelativeLayout rl_pic4;

    @Bind(R.id.ll_fujian)
    LinearLayout ll_fujian;


    String titleName;
    /**
     * Full-size bitmaps, appended in the same order as the thumbnails in getFile, so index i
     * always belongs to the attachment shown in slot i + 1.
     */
    List<Bitmap> bigFileBitmap;
    /**
     * imageList and imageLayoutList are parallel: index i pairs a thumbnail ImageView with the
     * RelativeLayout that must be made visible to show it.
     */
    List<ImageView> imageList;
    List<RelativeLayout> imageLayoutList;


    List status;

    List datadetail;

    /**
     * These four values come from Intent extras in readExtraData; the ints fall back to 0 when an
     * extra is missing.
     */
    int taskId;
    String enterName;
    int isUnion;
    int attachBatchId;
    private static final String TAG = "CompletedActivity";
    private ApiService apiService;

    /**
     * The extra keys written here must match those read in readExtraData; titlename travels under
     * the key "PlanName". FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an
     * application context, start this screen.
     */
    public static void startCompletedActivity(Context context, int taskId, String titlename, String enterName, int isUnion, int attachBatchId) {
        Intent intent = new Intent(context, CompletedActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("PlanName", titlename);
        intent.putExtra("enterName", enterName);
        intent.putExtra("isUnion", isUnion);
        intent.putExtra("attachBatchId", attachBatchId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * getStringExtra yields null for a missing key, so titleName and enterName may be null after
     * this call.
     */
    public void readExtraData() {
        Intent readData = getIntent();
        taskId = readData.getIntExtra("taskId", 0);
        titleName = readData.getStringExtra("PlanName");
        enterName = readData.getStringExtra("enterName");
        isUnion = readData.getIntExtra("isUnion", 0);
        attachBatchId = readData.getIntExtra("attachBatchId", 0);
    }

    @Override
    public void setTitle() {
        title.setText(titleName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checked;
    }

    @Override
    public void initView() {
        // Binding comes first because the lists below add the bound views; before binding they
        // would hold nulls.
        ButterKnife.bind(this);
        datadetail = new ArrayList();
        status = new ArrayList();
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

        apiService = new ApiService();
        // Must run before the requests below, because they read taskId and attachBatchId when
        // building their parameters.
        readExtraData();
        // The lead-department line stays hidden unless the department response arrives for a union
        // task, which makes it visible again.
        plan_checked_fullName.setVisibility(View.GONE);
        // A missing or empty enterprise name is stored as an empty string, so enterName is never
        // null from here on.
        if (enterName == null || enterName.isEmpty()) {
            enterName = "";
        }
        // The requests are independent and may finish in any order. The isUnion branches in
        // doLoadTaskHeader and getCheckDepartment cover opposite cases, so the final department
        // text does not depend on which finishes first.
        doLoadTaskHeader();
        getCheckDepartment();
        getTaskList();
        getFile();

    }

    /**
     * title_back closes the screen. Thumbnail n shows bigFileBitmap.get(n - 1); for example, with
     * three loaded attachments, slots 1 to 3 are visible and tapping the third opens index 2.
     */
    @OnClick({R.id.title_back, R.id.fujian_Pic1, R.id.fujian_Pic2, R.id.fujian_Pic3, R.id.fujian_Pic4})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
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

    /**
     * Posts the task id with the session cookie and fills the company, inspector and department
     * lines. A failed request is ignored, so those views keep the state they were inflated with.
     */
    public void getCheckDepartment() {
        String url = apiService.particulars;
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId + "");
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decodeResult = SecurityUtil.decryptSm4(result);
                Qarticulars titData = JsonUtils.parseJson(decodeResult, Qarticulars.class);
                LogUtils.i(TAG + url, "参检部门TitleData: " + decodeResult);
                // PARAM selects the label placed before ENTERPRISE_NAME: 1 and 2 have their own
                // prefixes, and any other value, including 0, uses the third.
                int param = titData.getPARAM();
                String inspectionPersons = titData.getLAWER(); //  检查人

                // The inspector line is set and shown only when LAWER is non-empty; otherwise its
                // layout visibility is left as is.
                if (!TextUtils.isEmpty(inspectionPersons)) {
                    tv_inspectionPerson.setVisibility(View.VISIBLE);
                    tv_inspectionPerson.setText("参检人员：" + inspectionPersons);
                }
                if (param == 1) {
                    plan_checked_comName.setText("仓库名称：" + titData.getENTERPRISE_NAME());
                } else if (param == 2) {
                    plan_checked_comName.setText("工程名称：" + titData.getENTERPRISE_NAME());
                } else {
                    plan_checked_comName.setText("企业名称：" + titData.getENTERPRISE_NAME());
                }

                // For a union task the lead department comes from FULL_NAME and the participating
                // departments from getDepts. doLoadTaskHeader covers every other isUnion value, so
                // each case is written by exactly one callback.
                if (isUnion == 1) {
                    plan_checked_fullName.setVisibility(View.VISIBLE);
                    plan_checked_fullName.setText("牵头检查部门：" + titData.getFULL_NAME());
                    plan_checked_deptName.setText("参检部门 : " + titData.getDepts());
                }
            }
        });

    }

    /**
     * Loads the task header: result text, title, planned start and end times, and for non-union
     * tasks the single department from TRAN_DEPT. Failures are ignored.
     */
    public void doLoadTaskHeader() {
        String url = apiService.checkheaderurl;
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId + "");
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decodeResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " + DeCodeUtils.decode(decodeResult));
                TaskTitleDetail titData = JsonUtils.parseJson(decodeResult, TaskTitleDetail.class);
                tv_checkedresult.setText(titData.getTASK_RESULT());
                plan_checkedTaskTitle.setText("检查标题：" + (titData.getTASK_TITLE()));
                if (isUnion != 1) {
                    plan_checked_fullName.setVisibility(View.GONE);
                    plan_checked_deptName.setText("检查部门 : " + titData.getTRAN_DEPT());
                }
                plan_checked_startTime.setText("计划开始时间：" + (titData.getTASK_START_TIME()));
                plan_checked_endTime.setText("计划结束时间：" + (titData.getTASK_END_TIME()));

            }
        });
    }

    //获取文件信息
    public void getFile() {
        // attachBatchId is sent both in the query string and in the body parameters.
        String url = apiService.getFileUrl + "?attachBatchId=" + attachBatchId;
        Map<String, Object> parasm = new HashMap<>();
        parasm.put("attachBatchId", attachBatchId);
        OkHttp.postAsync(url, parasm, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decodeResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + decodeResult);
                Map params = JsonUtils.parseJson(decodeResult, Map.class);
                ArrayList<Map<String, Object>> attList = (ArrayList<Map<String, Object>>) params.get("attList");
                // The file-name line is hidden both when attList is missing and when it is empty,
                // and shown only with at least one entry.
                if (null != attList) {
                    if (attList.size() <= 0) {
                        ll_files.setVisibility(View.GONE);
                    } else {
                        ll_files.setVisibility(View.VISIBLE);
                        // Names are joined with a trailing comma that the substring then removes;
                        // for "a.jpg" and "b.pdf" the loop builds "a.jpg,b.pdf," and the text set
                        // is "a.jpg,b.pdf".
                        String fileName = "";
                        for (int i = 0; i < attList.size(); i++) {
                            fileName = fileName + attList.get(i).get("attachOriName") + ",";
                        }
                        tv_files.setText(fileName.substring(0, fileName.length() - 1));
                    }
                } else {
                    ll_files.setVisibility(View.GONE);
                }

                //加载缩略图
                List<Bitmap> files = new ArrayList<>();
                // The null check sits in the loop condition, so a missing attList simply yields no
                // thumbnails and the attachment row is hidden below.
                for (int i = 0; attList != null && i < attList.size(); i++) {
                    // The parsed attachId is expected as a Double and is truncated to int, so 12.0
                    // becomes 12.
                    int attachId = ((Double) attList.get(i).get("attachId")).intValue();
                    String attachName = (String) attList.get(i).get("attachName");
                    // A thumbnail that is still null after two tries is skipped together with its
                    // full-size bitmap. This keeps files and bigFileBitmap the same length and in
                    // the same order.
                    Bitmap bitmap = CommonUtils.getInstance().loadFile(attachId, attachName);
                    if (bitmap == null) {
                        bitmap = CommonUtils.getInstance().loadFile(attachId, attachName);
                    }
                    if (bitmap == null) {
                        continue;
                    }

                    Bitmap mbigBitmap = CommonUtils.getInstance().loadBigFile(attachId, attachName);
                    Bitmap bigbitmap = Bitmap.createBitmap(mbigBitmap);
                    files.add(bitmap);
                    bigFileBitmap.add(bigbitmap);
                }
                // Thumbnails fill the slots in order, up to the four available. With six loaded
                // attachments, slots 1 to 4 are shown, and bigFileBitmap still holds all six, of
                // which only indexes 0 to 3 are reachable by taps.
                if (files.size() != 0) {
                    ll_fujian.setVisibility(View.VISIBLE);
                    // A single thumbnail goes straight into the first slot; the loop below would
                    // produce the same result.
                    if (files.size() == 1) {
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(files.get(0));
                    } else {
                        for (int i = 0; i < files.size() && i < imageList.size(); i++) {
                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(files.get(i));
                        }
                    }
                } else {
                    ll_fujian.setVisibility(View.GONE);
                }
            }
        });
    }

//获取检查项

    public void getTaskList() {
        // Requests the task's check items with showAll and param both set to 1. The "list" array
        // from the response becomes the data of a CheckListAdapter.
        String url = apiService.taskListDetailURL;
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId + "");
        params.put("showAll", 1);
        params.put("param", 1);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request is only logged, so the list stays empty.
                LogUtils.i("----", "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decodeResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("xss", "requestSuccess: " + decodeResult);
                Map map = JsonUtils.parseJson(decodeResult, Map.class);
                ArrayList list = (ArrayList) map.get("list");
                CheckListAdapter checkListAdapter = new CheckListAdapter(CompletedActivity.this, list);
                dataList.setAdapter(checkListAdapter);
                // The height adjustment runs after setAdapter, because it works from the children
                // of the adapter just set.
                CommonUtils.getInstance().setListViewHeightBasedOnChildren(dataList);
            }
        });
    }


    /**
     * Builds checklist rows from two parallel lists: list supplies each row's text and status the
     * verdict at the same position. status must therefore be at least as long as list.
     */
    public class CheckedListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List status;
        List list;

        public CheckedListAdapter(Context context, List list, List status) {
            inflater = LayoutInflater.from(context);
            this.status = status;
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

        /**
         * A fresh row is inflated on every call, and the recycled view argument is not used.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View listView = inflater.inflate(R.layout.item_checkedlist, null);
            TextView tv_itemNumber = (TextView) listView.findViewById(R.id.checked_item_number);
            TextView tv_itemText = (TextView) listView.findViewById(R.id.checked_item_text);
            TextView item_complete = (TextView) listView.findViewById(R.id.checked_complete);
            LinearLayout ll_item_unsolved = (LinearLayout) listView.findViewById(R.id.checked_unsolved);

            // The int addition happens before the string concatenation, so position 0 is shown as
            // "1-" and position 9 as "10-".
            tv_itemNumber.setText(i + 1 + "-");
            tv_itemText.setText(list.get(i).toString());

            // Status entries are compared with the strings "1", "0" and "2", each with its own
            // label and background. Any other value, or a non-String entry, leaves the verdict
            // view and the unsolved block as inflated.
            if (status.get(i).equals("1")) {
                item_complete.setText("通过");
                item_complete.setBackgroundResource(R.drawable.color_checkcomplete_bg);
                item_complete.setVisibility(View.VISIBLE);
                ll_item_unsolved.setVisibility(View.GONE);
            } else if (status.get(i).equals("0")) {
                item_complete.setText("不通过");
                item_complete.setBackgroundResource(R.drawable.color_red_bg);
                item_complete.setVisibility(View.VISIBLE);
                ll_item_unsolved.setVisibility(View.GONE);
            } else if (status.get(i).equals("2")) {
                item_complete.setText("不涉及");
                item_complete.setBackgroundResource(R.drawable.color_searchresult_certificate_bg);
                item_complete.setVisibility(View.VISIBLE);
                ll_item_unsolved.setVisibility(View.GONE);
            }
            return listView;
        }
    }


}
