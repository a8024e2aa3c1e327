/*
 * Shows the details of one hidden-danger record that arrives in the launching Intent's extras,
 * then loads two things from the server: the rectification history for the record's id and, when a
 * non-zero attachment batch id is present, the attached images. initView is the entry point: it
 * binds the views, gathers the four thumbnails and their containers into parallel lists, reads the
 * extras, fills each label as HTML with the value in black, and starts both requests. Each request
 * is an asynchronous OkHttp post carrying the session string. Its callback decrypts the body,
 * parses the JSON and updates the history list, the no-data hint or the attachment area. getFile
 * fills bigFileBitmap in the same order as the thumbnails, and OnClick reads from it by thumbnail
 * index.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HiddenRiskDetailActivity extends AbsActivity {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_dangerTypeName)
    TextView tv_dangerTypeName;
    @Bind(R.id.tv_planName)
    TextView tv_planName;
    @Bind(R.id.tv_enterpriseName)
    TextView tv_enterpriseName;
    @Bind(R.id.tv_limitTime)
    TextView tv_limitTime;
    @Bind(R.id.tv_fullName)
    TextView tv_fullName;
    @Bind(R.id.tv_existProblem)
    TextView tv_existProblem;
    @Bind(R.id.tv_rectityRequest)
    TextView tv_rectityRequest;
    //隐患发送单位
    @Bind(R.id.tv_sentDept)
    TextView tv_sentDept;
    //隐患来源
    @Bind(R.id.tv_hiddenRiskSource)
    TextView tv_hiddenRiskSource;
    @Bind(R.id.hiddenrisk_detail_history)
    ListView history;

    String existProblem;  //隐患的具体问题
    String planName;  //计划名称
    String enterpriseName;  //企业名称
    int userId;  //用户标识
    String fullName;  //督促整改责任单位
    String rectityRequest; //整改措施
    String limitTime; //限定整改时间
    String sentDept; //隐患发送单位
    int platform; //1为监管部门登记
    String dangerName; //危险物类别
    /**
     * Defaults to 0 when the extra is missing, and 0 means initView skips the attachment request.
     */
    long attachBatchId;
    /**
     * Holds the full-size images, appended in step with the thumbnails so that index i matches
     * thumbnail i. It is created in initView before getFile can append to it.
     */
    List<Bitmap> bigFileBitmap;

    /**
     * id is sent as the id parameter of the history query. Both id and status fall back to 0 when
     * their extra is absent.
     */
    int id, status;

    @Bind(R.id.hiddenrisk_detail_nodatahint)
    TextView nodataHint;

    @Bind(R.id.rl_pic1)
    RelativeLayout rl_pic1;
    @Bind(R.id.rl_pic2)
    RelativeLayout rl_pic2;
    @Bind(R.id.rl_pic3)
    RelativeLayout rl_pic3;
    @Bind(R.id.rl_pic4)
    RelativeLayout rl_pic4;
    /**
     * Kept in the same order as imageList, so index i pairs each thumbnail's container with that
     * thumbnail's ImageView.
     */
    List<RelativeLayout> imageLayoutList;

    @Bind(R.id.fujian_Pic1)
    ImageView iv_pic1;
    @Bind(R.id.fujian_Pic2)
    ImageView iv_pic2;
    @Bind(R.id.fujian_Pic3)
    ImageView iv_pic3;
    @Bind(R.id.fujian_Pic4)
    ImageView iv_pic4;
    List<ImageView> imageList;

    @Bind(R.id.ll_fujian)
    LinearLayout ll_fujian;

    //“附件”标题
    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;

    /**
     * The bundle's entries are copied into the intent extras. readExtra expects keys such as id,
     * enterpriseName, attachBatchId and platform, and DANGER_NAME for the item category.
     */
    public static void startHiddenRiskDetailActivity(Context context,Bundle bundle){
        Intent intent = new Intent(context,HiddenRiskDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hiddenriskdetail;
    }

    /**
     * A missing string key leaves its field null. A missing int or long key falls back to 0, which
     * for platform means the self-inspection source label.
     */
    public void readExtra() {
        Bundle bundle = getIntent().getExtras();
        enterpriseName = bundle.getString("enterpriseName");
        existProblem = bundle.getString("existProblem");
        fullName = bundle.getString("fullName");
        id = bundle.getInt("id",0);
        limitTime = bundle.getString("limitTime");
        planName = bundle.getString("planName");
        rectityRequest = bundle.getString("rectityRequest");
        status = bundle.getInt("status",0);
        userId = bundle.getInt("userId",0);
        sentDept = bundle.getString("sentDept");
        dangerName = bundle.getString("DANGER_NAME");
        attachBatchId = bundle.getLong("attachBatchId",0);
        platform = bundle.getInt("platform",0);
    }

    @Override
    public void setTitle() {
        title.setText("隐患详情");
    }

    @Override
    public void initView() {
        // Binding must come first, because the lists below and every setText call use the bound
        // fields.
        ButterKnife.bind(this);

        // Both lists are built before any request starts, so the getFile callback has somewhere to
        // append and index into.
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

        // readExtra must run before any label is built from the fields it sets.
        readExtra();
        // An empty or null sending unit hides the row instead of showing a label with no value.
        if(TextUtils.isEmpty(sentDept)){
            tv_sentDept.setVisibility(View.GONE);
        }else {
            String string = getHtmlString("隐患发送单位：",sentDept);
            tv_sentDept.setText(Html.fromHtml(string));
        }

        String planNameStr = getHtmlString("隐患名称：",planName);
        String enterpriseNameStr = getHtmlString("企业名称：",enterpriseName);
        String limitTimeStr = getHtmlString("整改时限：",limitTime);
        String fullNameStr = getHtmlString("督促整改责任单位：",fullName);
        // The problem and rectification texts get no label prefix, so only the black value is
        // shown. rectityRequest is checked for null first, so an absent extra gives empty text.
        String existProblemStr = getHtmlString("",existProblem);
        String dangerNameStr = getHtmlString("物品类别：",dangerName);
        String rectityRequestStr = "";
        if(rectityRequest!=null) {
            rectityRequestStr = getHtmlString("", rectityRequest);
        }

        // When the plan name is empty or null, a plain fallback label is used and the HTML string
        // built above is not used.
        if(!"".equals(planName)&&planName!=null){
            tv_planName.setText(Html.fromHtml(planNameStr));
        }else{
            tv_planName.setText("计划名称：");
        }

        if(!"".equals(enterpriseName)&&enterpriseName!=null){
            tv_enterpriseName.setText(Html.fromHtml(enterpriseNameStr));
        }else{
            tv_enterpriseName.setText("企业名称：");
        }

        String platformSource;
        //1为监管部门登记，其余为企业自查
        if(platform==1){
            platformSource = getHtmlString("隐患来源：","监管部门登记");
        }else {
            platformSource = getHtmlString("隐患来源：","企业自纠自查");
        }
        // Html.fromHtml turns the font tag into a span, so each label prefix keeps the TextView's
        // own colour and only the value is drawn in black.
        tv_limitTime.setText(Html.fromHtml(limitTimeStr));
        tv_fullName.setText(Html.fromHtml(fullNameStr));
        tv_existProblem.setText(Html.fromHtml(existProblemStr));
        tv_rectityRequest.setText(Html.fromHtml(rectityRequestStr));
        tv_dangerTypeName.setText(Html.fromHtml(dangerNameStr));
        tv_hiddenRiskSource.setText(Html.fromHtml(platformSource));
        // Attachments are requested only for a non-zero batch id. Otherwise ll_fujian and ll_files
        // keep the visibility the layout gives them.
        if(attachBatchId!=0){
            getFile(attachBatchId);
        }
        // The history request is always made, whether or not attachments were requested.
        showHistory();
    }

    /**
     * Appends the value inside a black font tag after the label. For example, the arguments
     * ("企业名称：", "X") give 企业名称：<font color='#000000'>X</font>.
     */
    public String getHtmlString(String before,String after){
        return before+"<font color='#000000'>"+after+"</font>";
    }

    public void goBack() {
        finish();
    }

    /**
     * The back arrow finishes the activity. Thumbnail n opens bigFileBitmap entry n-1 in a picture
     * dialog; that list holds the images getFile has loaded, in the order they were loaded.
     */
    @OnClick({R.id.title_back,R.id.fujian_Pic1,R.id.fujian_Pic2,R.id.fujian_Pic3,R.id.fujian_Pic4})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                goBack();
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
        }
    }

    /**
     * Requests the first page of up to 50 reform records for this record's id, using a named
     * server-side query. Records beyond 50 are not fetched.
     */
    public void showHistory(){
        ApiService apiService = new ApiService();
        String url = apiService.checkurl;
        Map<String,Object> map = new HashMap<>();
        map.put("queryname","twHiddenDangerReformDao.queryForPageToString");
        map.put("id",id);
        map.put("page",1);
        map.put("pagesize",50);
        OkHttp.postAsync(url, map,"SESSION="+CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->"+url,"requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body arrives encrypted and is decrypted before parsing. The rows array then
                // becomes a list of maps, one map per history entry.
                String resultStr = SecurityUtil.decryptSm4(result);
                LogUtils.i("hist-->"+url,"requestSuccess: " + resultStr);
                List<Map> list = (List<Map>) JsonUtils.parseJson(resultStr,Map.class).get("rows");

                HistoryAdapter adapter = new HistoryAdapter(HiddenRiskDetailActivity.this,list);
                history.setAdapter(adapter);
                // The clicked position indexes the same list the adapter displays. The dialog
                // receives planName, reformInfo and returnDesc unchanged, and only the first 10
                // characters of reformTime.
                history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        showHistoryDetail((String)list.get(arg2).get("planName"),((String)list.get(arg2).get("reformTime")).substring(0,10),(String)list.get(arg2).get("reformInfo"),
                                (String)list.get(arg2).get("returnDesc"));
                    }
                });
                // An empty result replaces the list with the centred no-data hint. A non-empty
                // result shows the list and hides the hint.
                if (list.size()<=0) {
                    history.setVisibility(View.GONE);
                    nodataHint.setVisibility(View.VISIBLE);
                    nodataHint.setGravity(Gravity.CENTER);
                }else {
                    history.setVisibility(View.VISIBLE);
                    nodataHint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows each history row's reformInfo as one line. getItem returns the row map, and the
     * position also serves as the item id.
     */
    class HistoryAdapter extends BaseAdapter{
        LayoutInflater inflater;
        List<Map> list;
        public HistoryAdapter(Context context,List<Map> list){
            inflater = LayoutInflater.from(context);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_rectification_history,null);
            TextView textView = (TextView)view.findViewById(R.id.item_rectificationhistory_text);
            TextView textStatus = (TextView)view.findViewById(R.id.item_rectificationhistory_status);
            // Only the status view's colour is set here; its text stays as the row layout defines
            // it.
            textStatus.setTextColor(getResources().getColor(R.color.black2));
            textView.setText(list.get(position).get("reformInfo").toString());
            return view;
        }
    }

    /**
     * Fills a custom dialog with the four given strings and wires its finish button to dismiss it.
     * The dialog is created before the listener is attached, so the button's handler can refer to
     * it.
     */
    public void showHistoryDetail(String planName,String reformTime,
                                  String reformInfo,String returnDesc){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this,R.layout.dialog_rectificationhistory,null);
        TextView planNameView = (TextView)view.findViewById(
                R.id.rechistroy_planName);
        TextView reformTimeView = (TextView)view.findViewById(
                R.id.rechistroy_reformTime);
        TextView reformInfoView = (TextView)view.findViewById(
                R.id.rechistroy_reformInfo);
        TextView returnDescView = (TextView)view.findViewById(
                R.id.rechistroy_reformdesc);
        Button finish = (Button)view.findViewById(R.id.rechistroy_finish);
        planNameView.setText(planName);
        reformTimeView.setText(reformTime);
        reformInfoView.setText(reformInfo);
        returnDescView.setText(returnDesc);

        final AlertDialog dialog = builder.setView(view).create();
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取文件途径id，得到具体的文件信息bitmap
     * @param attachBatchId
     */
    public void getFile(long attachBatchId){
        ApiService apiService = new ApiService();
        Map<String, Object> map = new HashMap<>();
        // The batch id is sent twice: as a query parameter in the URL and as a field of the posted
        // map.
        String url = apiService.getFileUrl+"?attachBatchId="+attachBatchId;
        map.put("attachBatchId",attachBatchId);
        OkHttp.postAsync(url, map, "SESSION="+CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String resultStr = SecurityUtil.decryptSm4(result);
                LogUtils.i("attachBatchId", "requestSuccess: " + resultStr);
                List<Map> attList = (List<Map>) JsonUtils.parseJson(resultStr, Map.class).get("attList");
                // A missing or empty attList hides the whole files section.
                if(attList!=null) {
                    if (attList.size() <= 0) {
                        ll_files.setVisibility(View.GONE);
                    } else {
                        ll_files.setVisibility(View.VISIBLE);
                    }
                }else {
                    ll_files.setVisibility(View.GONE);
                }
                List<Bitmap> smallFileList = new ArrayList<>();
                // Each attachId comes out of the JSON parser as a Double and is truncated to an
                // int. An entry whose thumbnail fails to load is skipped entirely, so no full-size
                // image is stored for it and the two lists stay index-aligned.
                for(int i =0 ;attList!=null&&i<attList.size();i++){
                    Bitmap smallBitmap = null;
                    int attachId = ((Double)attList.get(i).get("attachId")).intValue();
                    String attachName = (String)attList.get(i).get("attachName");
                    smallBitmap = CommonUtils.getInstance().loadFile(attachId,attachName);
                    if (smallBitmap==null) {
                        continue;
                    }
                    Bitmap smallBitmapCopy = Bitmap.createBitmap(smallBitmap);
                    Bitmap bigBitmap = Bitmap.createBitmap(CommonUtils.getInstance().loadBigFile(attachId,attachName));
                    smallFileList.add(smallBitmapCopy);
                    bigFileBitmap.add(bigBitmap);
                }
                // One thumbnail fills the first slot only. More than one fill the slots in order,
                // up to the four views. For example, with six loaded images, slots 1 to 4 show
                // images 1 to 4, while bigFileBitmap holds all six.
                if(smallFileList.size()!=0) {
                    ll_fujian.setVisibility(View.VISIBLE);
                    if(smallFileList.size()==1){
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(smallFileList.get(0));
                    }else{
                        for (int i = 0; i < smallFileList.size() && i < imageList.size(); i++) {
                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(smallFileList.get(i));
                        }
                    }
                }else {
                    // If no thumbnail loaded, the attachment area is hidden even when attList had
                    // entries.
                    ll_fujian.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("attachBatchId", "requestFailure: " + e.getMessage());
            }
        });
    }
}
