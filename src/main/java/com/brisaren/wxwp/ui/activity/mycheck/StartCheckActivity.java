/*
 * Shows the details of one check task and lets the user start it in PlanCheckActivity. initView
 * binds the views, reads the task id, title and planned times from the launching Intent, then
 * fires three asynchronous POSTs keyed by that task id: a header request, a particulars request
 * and a checklist request. Every response body is decrypted with SecurityUtil.decryptSm4 before
 * its JSON is parsed. The particulars response supplies isUnion, read later by StartCheck, and an
 * attachment batch id that starts getFile, which lists attachment names and fills up to four
 * thumbnails while keeping full-size bitmaps for the tap handler.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brisaren.wxwp.ui.view.ListViewForScrollView;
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

public class StartCheckActivity extends AbsActivity implements View.OnClickListener {

    private ApiService apiService;

    @Bind(R.id.title_back)
    ImageView back;

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.btn_startcheck)
    Button startCheck;

    @Bind(R.id.plan_check_date)
    TextView planCheckDate;

    @Bind(R.id.plan_check_person)
    TextView planCheckPerson;

    @Bind(R.id.plan_check_describ)
    TextView planCheckDescrib;

    @Bind(R.id.plan_check_startTime)
    TextView plan_check_startTime;

    @Bind(R.id.plan_check_endTime)
    TextView plan_check_endTime;


    @Bind(R.id.plan_check_union_fullName)
    TextView plan_check_union_fullName;
    @Bind(R.id.plan_check_union_deptName)
    TextView plan_check_union_deptName;


    @Bind(R.id.check_list)
    ListViewForScrollView dataList;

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
    /**
     * Both lists are filled in initView in the order 1 to 4, so in getFile index i names thumbnail
     * i and the container that must be made visible with it.
     */
    List<ImageView> imageList;
    List<RelativeLayout> imageLayoutList;


    @Bind(R.id.layout_ds_expert)
    LinearLayout layout_ds_expert;
    @Bind(R.id.layout_ds_organizition)
    LinearLayout layout_ds_organizition;

    @Bind(R.id.tv_expert)
    TextView tv_expert;
    @Bind(R.id.tv_organizition)
    TextView tv_organizition;

    List datadetail;//每个item对应子项的集合
    /**
     * Full-size attachment images in response order; getFile appends one per attachment, and
     * onClick reads index 0 to 3 for the four thumbnails.
     */
    List<Bitmap> bigFileBitmap;

    String startTime;
    String endTime ;

    String titleName;
    String planDate;
    /**
     * Defaults to 0 when the Intent has no taskId extra; it is sent as a string in the header,
     * particulars and checklist requests.
     */
    int taskId;

    /**
     * Taken from IS_UNION in the particulars response; StartCheck passes isUnion==1, so before
     * that response arrives, or for any value other than 1, the next screen gets false.
     */
    private int isUnion;
    int attachBatchId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_startcheck;
    }

    @Override
    public void setTitle() {
        title.setText(titleName);
    }

    /**
     * The keys here must match those written by startActivity; a missing string extra reads as
     * null.
     */
    public void readIntent() {
        Intent intent = getIntent();
        titleName = intent.getStringExtra("PlanName");
        planDate = intent.getStringExtra("PlanDate");
        taskId = intent.getIntExtra("taskId",0);
        startTime=intent.getStringExtra("startTime");
        endTime =intent.getStringExtra("endTime");
    }

    /**
     * Launch helper that writes the five extras under exactly the keys readIntent reads back.
     */
    public static void startActivity(Context context, String PlanName, String PlanDate,int taskId,String startTime,String endTime ) {
        Intent intent = new Intent(context, StartCheckActivity.class);
        intent.putExtra("PlanName", PlanName);//检查标题
        intent.putExtra("PlanDate", PlanDate);//检查时间
        intent.putExtra("taskId", taskId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Binding must come first, because the lists below and the label updates read the bound
        // fields, which are null until bind runs.
        ButterKnife.bind(this);
        datadetail=new ArrayList();
        bigFileBitmap=new ArrayList<>();
        imageList=new ArrayList<>();
        imageList.add(iv_pic1);
        imageList.add(iv_pic2);
        imageList.add(iv_pic3);
        imageList.add(iv_pic4);

        imageLayoutList=new ArrayList<>();
        imageLayoutList.add(rl_pic1);
        imageLayoutList.add(rl_pic2);
        imageLayoutList.add(rl_pic3);
        imageLayoutList.add(rl_pic4);

        apiService = new ApiService();
        // readIntent has to run before the three requests, since each one sends taskId.
        readIntent();
        if (planDate == null || planDate.isEmpty()) {
            planDate = "";
        }
        // String concatenation turns a null time into the text "null", so a missing startTime
        // extra shows as 计划开始时间：null.
        plan_check_startTime.setText("计划开始时间："+startTime);
        plan_check_endTime.setText("计划结束时间："+endTime);
        plan_check_union_deptName.setVisibility(View.VISIBLE);
        plan_check_union_fullName.setVisibility(View.VISIBLE);

        // The three requests start back to back and complete in whatever order the responses
        // arrive; none uses another's result, while getFile waits for doLoadTaskHeader1's
        // response.
        doLoadTaskHeader();
        doLoadTaskHeader1();
        getTaskList();

    }

    public void goBack() {
        finish();
    }


    /**
     * 开始检查
     *
     * */
    public void StartCheck() {

        // The task id is widened to long and sent under "TaskId"; isUnion is converted to a
        // boolean at this moment, so its value depends on whether the particulars response has
        // already been handled.
        Intent intent = new Intent(StartCheckActivity.this, PlanCheckActivity.class);
        intent.putExtra("PlanName", titleName);
        intent.putExtra("TaskId", (long) taskId);
        intent.putExtra("TypeTAG", 11);
        intent.putExtra("isUnion",isUnion==1);
        startActivity(intent);

    }


    @Override
    @OnClick({R.id.title_back,R.id.fujian_Pic1,R.id.fujian_Pic2,R.id.fujian_Pic3,R.id.fujian_Pic4,R.id.btn_startcheck})
    public void onClick(View v) {
        // All six bound ids arrive here. Each thumbnail opens the full-size bitmap at its own
        // index, which getFile stores before it makes that thumbnail's container visible.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fujian_Pic1:
                CommonUtils.getInstance().showPicDialog(this,bigFileBitmap.get(0));
                break;
            case R.id.fujian_Pic2:
                CommonUtils.getInstance().showPicDialog(this,bigFileBitmap.get(1));
                break;
            case R.id.fujian_Pic3:
                CommonUtils.getInstance().showPicDialog(this,bigFileBitmap.get(2));
                break;
            case R.id.fujian_Pic4:
                CommonUtils.getInstance().showPicDialog(this,bigFileBitmap.get(3));
                break;
            case R.id.btn_startcheck:
                // The next screen is launched first and this one finished after, so going back
                // from PlanCheckActivity does not return here.
                StartCheck();
                finish();
                break;
        }
    }

    /**
     * Fetches the task particulars to fill the department, title and inspected-object labels and
     * the two optional texts in layout_ds_expert and layout_ds_organizition, then chains getFile
     * with the attachment batch id from the same response.
     */
    public void doLoadTaskHeader1() {
        final String url = apiService.particulars;
        final Map<String, String> params = new HashMap<>();
        params.put("taskId",taskId+"");
        // The session id travels as a "SESSION=..." string next to the form parameters, the same
        // way in every request of this class.
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(StartCheckActivity.this), new OkHttp.DataCallBack() {

            @Override
            public void requestSuccess (String result) throws Exception {
                // The body arrives encrypted; only the SM4-decrypted text is logged and parsed.
                String rehJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " + DeCodeUtils.decode(rehJson));
                final Qarticulars qarticulars = JsonUtils.parseJson(rehJson, Qarticulars.class);



                plan_check_union_deptName.setText("参检部门：" + qarticulars.getDepts());
                planCheckDate.setText("检查标题：" + qarticulars.getTASK_TITLE());

                qarticulars.getPARAM();


                // Stored before getFile starts, so a start tap after this point carries the task's
                // union flag.
                isUnion = qarticulars.getIS_UNION();
                // The Runnable posts these label and visibility updates to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        planCheckPerson.setText("检查对象：" + qarticulars.getProjectName());
                        // Each optional layout is made visible only for a non-null value;
                        // otherwise it keeps the visibility it has from the layout file.
                        if (qarticulars.getMAVIN()!=null){
                            layout_ds_expert.setVisibility(View.VISIBLE);
                            tv_expert.setText(qarticulars.getMAVIN());
                        }
                        if (qarticulars.getJGMAVIN()!=null){
                            layout_ds_organizition.setVisibility(View.VISIBLE);
                            tv_organizition.setText(qarticulars.getJGMAVIN());
                        }

                    }
                });

                // ATTACH_BATCH_ID is narrowed to int here and widened back by getFile's long
                // parameter, so a value outside int range wraps on this cast.
                attachBatchId = (int) qarticulars.getATTACH_BATCH_ID();
                getFile(attachBatchId);


            }

            @Override
            public void requestFailure (Request request, IOException e) {

            }
        });

    }

    /**
     * Reads the header endpoint for the leading department name; the TRAN_DEPT text is set on
     * planCheckDescrib, which is then set to GONE, so only the DEPT_NAME label stays on screen.
     */
    public void doLoadTaskHeader() {
        final String url = apiService.checkheaderurl;
        final Map<String, String> params = new HashMap<>();

        params.put("taskId",taskId+"");
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(StartCheckActivity.this), new OkHttp.DataCallBack() {


            @Override
            public void requestSuccess (String result) throws Exception {
                String rehJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("post------>" + url, "TitleData: " + DeCodeUtils.decode(rehJson));
                TaskTitleDetail header = JsonUtils.parseJson(rehJson, TaskTitleDetail.class);
                planCheckDescrib.setText("检查部门：" + header.getTRAN_DEPT());
                planCheckDescrib.setVisibility(View.GONE);
                plan_check_union_fullName.setText("牵头检查部门：" + header.getDEPT_NAME());
            }

            @Override
            public void requestFailure (Request request, IOException e) {

            }
        });

    }

    /**
     * Requests the checklist rows, with taskId sent as a string and showAll and param both sent as
     * the number 1; the "list" array of the decrypted response becomes the adapter's rows.
     */
    public void getTaskList() {
        String taskListDetailURL=apiService.taskListDetailURL;
        Map<String, Object> map = new HashMap<>();
        map.put("taskId",""+taskId);
        map.put("showAll",1);
        map.put("param",1);
        OkHttp.postAsync(taskListDetailURL, map, "SESSION=" + CommonUtils.getInstance().getSessionId(StartCheckActivity.this), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure (Request request, IOException e) {
                LogUtils.i("----", "requestFailure: "+e.getMessage());
            }

            @Override
            public void requestSuccess (String result) throws Exception {
                String rehJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("----", "requestSuccess: " + rehJson);
                Map dataDetail = JsonUtils.parseJson(rehJson, Map.class);
                ArrayList rows = (ArrayList) dataDetail.get("list");
                CheckListAdapter listAdapter=new CheckListAdapter(StartCheckActivity.this,rows);
                dataList.setAdapter(listAdapter);
                // Runs after setAdapter, so the rows are already attached to dataList when
                // CommonUtils is given it.
                CommonUtils.getInstance().setListViewHeightBasedOnChildren(dataList);
            }
        });


    }

    /**
     * 获取文件
     * @param attachBatchId 文件批次号
     */
    public void getFile(long attachBatchId) {
        // The batch id is sent twice, in the query string and in the body map.
        String url = apiService.getFileUrl+"?attachBatchId="+attachBatchId;
        Map<String, Object> map = new HashMap<>();
        map.put("attachBatchId", attachBatchId);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(StartCheckActivity.this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                final String rehJson = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + rehJson);
                Map dataDetail=JsonUtils.parseJson(rehJson, Map.class);
                ArrayList dataList= (ArrayList) dataDetail.get("attList");
                // A null or empty attList hides the file-name row; otherwise names are joined with
                // commas and the trailing comma trimmed, e.g. "a.jpg" and "b.pdf" build
                // "a.jpg,b.pdf," and show "a.jpg,b.pdf".
                if (dataList!=null){
                    if (dataList.size()<=0){
                        ll_files.setVisibility(View.GONE);
                    }else {
                        ll_files.setVisibility(View.VISIBLE);
                        String fileName="";
                        for (int i = 0; i <dataList.size() ; i++) {
                            Map singleData= (Map) dataList.get(i);
                            fileName=fileName+singleData.get("attachOriName")+",";
                        }
                        tv_files.setText(fileName.substring(0,fileName.length()-1));
                    }


                }else {
                    ll_files.setVisibility(View.GONE);
                }

                final List<Bitmap> bitmapList=new ArrayList<>();

                // The null check in the loop condition lets a missing attList skip straight to
                // hiding ll_fujian; the cast expects each parsed attachId to be a Double, which
                // intValue then truncates.
                for (int i=0;dataList!=null&&i<dataList.size();i++){
                    int attachId = ((Double) ((Map) dataList.get(i)).get("attachId")).intValue();
                    String attachName = (String) ((Map)dataList.get(i)).get("attachName");
                    Bitmap smallBitmap=CommonUtils.getInstance().loadFile(attachId, attachName);
                    //加载缩略图失败时重试一次
                    if (smallBitmap==null){
                        smallBitmap=CommonUtils.getInstance().loadFile(attachId, attachName);
                    }

                    // The full-size bitmap is added for every attachment, even when it comes back
                    // null, so bigFileBitmap stays index-aligned with bitmapList.
                    Bitmap bigBitmap=CommonUtils.getInstance().loadBigFile(attachId, attachName);
                    bitmapList.add(smallBitmap);
                    bigFileBitmap.add(bigBitmap);//大图进行保存
                }

                if (bitmapList.size()!=0){
                    ll_fujian.setVisibility(View.VISIBLE);
                    // One thumbnail shows only rl_pic1; with more, the loop stops at the shorter
                    // of bitmapList and the four slots, e.g. six attachments fill slots 0 to 3
                    // while all six full-size bitmaps are still stored.
                    if (bitmapList.size()==1){
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(bitmapList.get(0));
                    }else {
                        for (int i=0;i<bitmapList.size()&&i<imageList.size();i++){
                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(bitmapList.get(i));
                        }
                    }



                }else {
                    ll_fujian.setVisibility(View.GONE);
                }


            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });


    }

    /**
     * Renders each checklist row as its 1-based number and its CONTENT text; the rows are the raw
     * Maps from the list response.
     */
    public class CheckListAdapter extends BaseAdapter{

        ArrayList<Map> list;
        LayoutInflater inflater;

        public CheckListAdapter(Context context,ArrayList<Map> list){
            this.list=list;
            inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row view is inflated on every call, and the recycled view argument is not
            // used.
            View v = inflater.inflate(R.layout.item_check_list,null);
            TextView number = (TextView) v.findViewById(R.id.item_check_currentnumber);
            TextView data = (TextView) v.findViewById(R.id.item_check_data);

            // Evaluated left to right, so 1+i is an int sum before the dash is appended: i=0 gives
            // "1-", i=9 gives "10-".
            number.setText(1+i+"-");
            // CONTENT has to be a String or null here; any other type fails the cast.
            data.setText((String) list.get(i).get("CONTENT"));

            return v;
        }
    }
}
