/*
 * Shows the screen that confirms and submits the results of a check task, built from the extras of
 * the starting Intent. initView binds the views, fills the participant and count sections, and
 * passes this activity as the CheckInterface to checkData.getCheckMsg. The getCheckMsg override
 * then sets the title and time and builds the two image groups. Image results from
 * onActivityResult go to checkData.getImagePath, and the getImagePath override updates the chosen
 * group. A save click checks the summary text, the leader choice and the signature group, then
 * passes everything to putCheckData. saveData handles the outcome.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.SerializableMap;
import com.brisaren.wxwp.model.parcelable.check.Result;
import com.brisaren.wxwp.model.parcelable.check.SummarizeParcelable;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckCountAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckImageAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckPhoneAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.SelectSHLeaderAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckSummarizeData;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckImageModel;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckSummarizeModel;
import com.brisaren.wxwp.ui.view.MaxHeightRecyclerView;
import com.brisaren.wxwp.utils.SoftKeyBoardListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 检查结果总结
 */
public class CheckSummarizeActivity extends AbsActivity implements CheckInterface, View.OnClickListener {
    @Bind(R.id.title_back)
    TableLayout titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_summarize_title)
    TextView tvSummarizeTitle;
    @Bind(R.id.tv_check_obj)
    TextView tvCheckObj;
    @Bind(R.id.tv_check_time)
    TextView tvCheckTime;
    @Bind(R.id.tv_check_phone)
    TextView tv_check_phone;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.recycler_check_phone)
    RecyclerView recycler_check_phone;
    @Bind(R.id.recycler_check)
    RecyclerView recyclerCheck;
    @Bind(R.id.edt_check_msg)
    EditText edtCheckMsg;
    @Bind(R.id.recycler_image)
    RecyclerView recycler_image;
    @Bind(R.id.layout1)
    RelativeLayout layout;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.tv_check_count)
    TextView tvCheckCount;
    @Bind(R.id.tv_excetion_hint)
    TextView tv_excetion_hint;
    @Bind(R.id.layout_select_leader)
    LinearLayout layout_select_leader;
    @Bind(R.id.tv_leader)
    TextView tv_leader;
    /**
     * One shared instance serves three jobs: loading the task detail, uploading images and
     * submitting the results.
     */
    private CheckSummarizeData checkData = CheckSummarizeData.getInstance();
    /**
     * taskId picks the task to load and submit. checkresult is text for extra check items: save
     * appends it to the summary and counts it in the length limit.
     */
    private String taskId, checkresult;
    /**
     * Only the value 2, together with isUnion, switches the participant line to count departments
     * instead of staff.
     */
    private int isNormal;
    private CheckImageAdapter imageAdapter;
    private LatLng mLatLng;
    /**
     * Holds the latest picker or camera items while they are handed to checkData.getImagePath.
     */
    private ArrayList<ImageItem> images = null;
    private boolean isUnion;
    /**
     * Replaced by the lists in the Parcelable extra once the background thread in initView has
     * run. Both lists are passed to putCheckData on save.
     */
    private List<Result> mResultType = new ArrayList<>();
    private List<Result> mResultMsg = new ArrayList<>();
    /**
     * Read in saveData after a successful submit: 0 and 1 each start DoCheckActivity with
     * different arguments, and any other value leaves this screen open.
     */
    private int complete;
    /**
     * 0 means no leader has been chosen yet. Save is refused while enterStatusType is 1 and this
     * is still 0.
     */
    private long SHLeaderId;
    private String SHLeaderName;
    /**
     * Rows from the shUserList extra. A click reads NAME, FULL_NAME, an optional PHONE and ID,
     * which must be a Double. initLeaderDialog adds a Checked flag to each row.
     */
    private List<Map<String,Object>> userData;
    private SelectSHLeaderAdapter selectSHLeaderAdapter;
    private Dialog leaderDialog;
    /**
     * The value 1 turns on the exception path: the hint text, the leader picker, a different label
     * for the photo group and a required leader.
     */
    private int enterStatusType;
    /**
     * Passed unchanged to putCheckData.
     */
    private long unnormalType;

    @Override
    protected int getLayoutId() {
        return R.layout.check_summarize_act;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("检查结果确认");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Fills the @Bind fields. Every view access below relies on this having run first.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        checkresult = intent.getStringExtra("checkresult");
        isNormal = intent.getIntExtra("isNormal", 0);
        enterStatusType = intent.getIntExtra("enterStatusType", 0);
        unnormalType = intent.getLongExtra("unnormalType", 0);
        // The shUserList extra is cast to SerializableMap, and its map list becomes the leader
        // choices.
        userData = ((SerializableMap)getIntent().getSerializableExtra("shUserList")).getMapList();
        if(userData==null) Log.i("xss", "getUserDataError! ");
        SHLeaderId = 0;
        // The dialog is built before its trigger row is shown, so on this path a click on the row
        // finds leaderDialog already set.
        if(enterStatusType==1){
            tv_excetion_hint.setVisibility(View.VISIBLE);
            initLeaderDialog();
            layout_select_leader.setVisibility(View.VISIBLE);
        }
        else{
            tv_excetion_hint.setVisibility(View.GONE);
        }

        String lawer = "";
        if (TextUtils.isEmpty(checkresult)) {
        }

        try {
            lawer = intent.getStringExtra("lawer");
        } catch (Exception e) {

        }
        // lawer is split on commas if it has any, otherwise on "、". For example, "A、B、C" gives 3
        // entries, so the line shows a count of 3 and the adapter gets three rows. A name with no
        // separator gives one entry.
        if (!TextUtils.isEmpty(lawer)) {
            String[] str = null;
            if (lawer.contains(",")) {
                str = lawer.split(",");
            } else {
                str = lawer.split("、");
            }
            isUnion = intent.getBooleanExtra("isUnion", false);
            if (isUnion && isNormal == 2) {
                tv_check_phone.setText("本次参检部门，共计" + str.length + "家");
            } else {
                tv_check_phone.setText("本次参与执法人员，共计" + str.length + "名");
            }
            recycler_check_phone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recycler_check_phone.setHasFixedSize(true);
            ArrayList<String> list = new ArrayList<>();
            for (String aStr : str) {
                list.add(aStr);
            }
            CheckPhoneAdapter checkPhoneAdapter = new CheckPhoneAdapter(getApplicationContext(), 0, list);
            recycler_check_phone.setAdapter(checkPhoneAdapter);

        }
        else {
            // With no participants, both the count line and the layout1 group are hidden.
            tv_check_phone.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        recyclerCheck.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerCheck.setHasFixedSize(true);

        recycler_image.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        // The Parcelable extra is read on a separate thread. complete and the two result lists
        // hold their initial values until that thread has assigned them.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SummarizeParcelable summarizeParcelable = (SummarizeParcelable) intent.getParcelableExtra("Parcelable");
                complete = summarizeParcelable.getComplete();
                mResultType = summarizeParcelable.getResultC();
                mResultMsg = summarizeParcelable.getResultSec();
            }
        }.start();

        // This activity is passed as both the context and the CheckInterface, and the getCheckMsg
        // override below takes the task detail. Until it arrives, imageAdapter is null.
        checkData.getCheckMsg(this, this, taskId);
        inCheckCount(intent);
        save.setOnClickListener(this);
        tvCheckObj.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        layout_select_leader.setOnClickListener(this);
        // Save is hidden while the soft keyboard is open and shown again when it closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                save.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                save.setVisibility(View.VISIBLE);
            }
        });
        Handler mHandler = new Handler();
        // The map fragment is added half a second after initView, through the main-thread Handler
        // created here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inCheckMap();
            }
        }, 500);
    }


    /**
     * 定位
     */
    private void inCheckMap() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.map_frame, new CheckMapFrm(this));
        // Runs 500 ms after initView, when the screen may have been left: a stopped screen still
        // gets the map, a destroyed one drops it.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 图片适配
     */
    private void inCheckImage(final String imageId, String person, String staffStr) {
        // Builds exactly two groups, in a fixed order. Index 0 is the signature group, keyed by
        // person, and save requires at least one image in it. Index 1 is the site photo group,
        // keyed by imageId. Adapter positions index into this list.
        List<CheckImageModel> imageModelList = new ArrayList<>();
        CheckImageModel checkImageModel = new CheckImageModel();
        checkImageModel.setName("检查人员签字");
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        checkImageModel.setAttachBatchId(person);
        checkImageModel.setImageItems(imageItems);
        imageModelList.add(checkImageModel);

        CheckImageModel checkPersonModel = new CheckImageModel();
        checkPersonModel.setImageItems(new ArrayList<ImageItem>());
        checkPersonModel.setAttachBatchId(imageId);
        // On the exception path the photo group asks for site or business-exception images.
        // Otherwise it asks for site photos.
        if(enterStatusType==1) checkPersonModel.setName("请上传现场或经营异常相关图片");
        else checkPersonModel.setName("上传现场图片");
        imageModelList.add(checkPersonModel);

        imageAdapter = new CheckImageAdapter(this, this, 0, imageModelList);
        recycler_image.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * @Title: inCheckCount
     * @Description: 条目适配
     */
    @SuppressLint("SetTextI18n")
    private void inCheckCount(Intent intent) {
        // count is the total number of check items, and the data list holds the items that failed.
        // For example, count 10 with 3 entries reads "10 items, 3 unmet". A missing or empty list
        // reads as all met and hides the list.
        int count = intent.getIntExtra("count", 0);
        List list = (List) intent
                .getSerializableExtra("data");
        if (list != null && list.size() > 0) {
            tvCheckCount.setText("本次检查结果共" + count + "项，其中不满足项共" + list.size()
                    + "项，如下：");
            CheckCountAdapter checkCountAdapter = new CheckCountAdapter(getApplicationContext(), R.layout.check_count_item, list);
            // Tapping any unmet item closes this screen and returns to the caller.
            checkCountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerCheck.setAdapter(checkCountAdapter);
            checkCountAdapter.notifyDataSetChanged();
        } else {
            tvCheckCount.setText("本次检查结果共" + count + "项，全部符合要求。");
            recyclerCheck.setVisibility(View.GONE);
        }

    }

    /**
     * 获取考核信息
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getCheckMsg(CheckSummarizeModel checkMsg) {
        // Each "-" in the start and end times becomes "/", and the two times are joined with " -
        // ".
        tvSummarizeTitle.setText(checkMsg.getTASK_TITLE());
        tvCheckTime.setText(checkMsg.getTASK_START_TIME().replace("-", "/") + " - " + checkMsg.getTASK_END_TIME().replace("-", "/"));
        // The picture batch id becomes the photo group and the check-object batch id becomes the
        // signature group. See inCheckImage for the order.
        inCheckImage(checkMsg.getPICTURE_BATCHID(), checkMsg.getCHECK_OBJECT_BATCHID(), checkMsg.getTEST_STAFF_BATCHID());
    }

    /**
     * 上传文件返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imageAdapter == null) Log.i("xss", "图片适配器为空！ ");
        // position is the image group that started the picker. It chooses the CheckImageModel that
        // receives the upload. The location result needs no group.
        int position = imageAdapter == null ? 0 : imageAdapter.getPosition();
        // Requests 100 (picked items, type 1) and 101 (preview back, type 2) are handled only for
        // their matching picker result codes. Requests 102, 103 and 99 are handled under any other
        // result code, as long as data is present.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // The picker returns its selection under extra_result_items. Type 1 makes
                // getImagePath append one item per uploaded attachment to the group.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                CheckImageModel fileUp = imageAdapter.getDatas().get(position);
                checkData.getImagePath(this, this, images, fileUp, position, 1, fileUp.getAttachBatchId());
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                // The preview returns the kept items under extra_image_items. Type 2 makes
                // getImagePath replace the group's item list.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                CheckImageModel fileUp = imageAdapter.getDatas().get(position);
                checkData.getImagePath(this, this, images, fileUp, position, 2, fileUp.getAttachBatchId());
            }
        } else if (data != null && requestCode == 102) {
            // A single path result is wrapped in one ImageItem, with the same path in path and
            // pathURL and attachId "0". Request 102 uploads it as type 3, which getImagePath only
            // refreshes.
            images = new ArrayList<>();
            String path = data.getStringExtra("path");
            ImageItem imageItem = new ImageItem();
            imageItem.path = path;
            imageItem.pathURL = path;
            imageItem.attachId = 0 + "";
            images.add(imageItem);
            CheckImageModel fileUp = imageAdapter.getDatas().get(position);
            checkData.getImagePath(this, this, images, fileUp, position, 3,fileUp.getAttachBatchId());
        } else if (data != null && requestCode == 103) {
            String path = data.getStringExtra("path");
            images = new ArrayList<>();
            ImageItem imageItem = new ImageItem();
            imageItem.path = path;
            imageItem.pathURL = path;
            imageItem.attachId = 0 + "";
            images.add(imageItem);
            CheckImageModel fileUp = imageAdapter.getDatas().get(position);
            // Unlike 102, this path is uploaded as type 1, so the result is appended to the group.
            checkData.getImagePath(this, this, images, fileUp, position, 1, fileUp.getAttachBatchId());
        } else if (data != null && requestCode == 99) {//返回的定位数据
            String address = data.getStringExtra("address");
            tvCheckObj.setText(address);
            // Missing coordinates default to 0, giving a point at latitude 0, longitude 0.
            mLatLng = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
        }
    }

    @Override
    public void getLocation(LatLng latLng, String pos) {
        mLatLng = latLng;
        tvCheckObj.setText(pos);
    }

    @Override
    public void getImagePath(int attachId, String name, final int position, ArrayList<ImageItem> list, int type) {
        // Type 1 appends one item holding two download URLs. For example, attachId 42 and name "a
        // b.jpg" give "?attachId=42&attachName=a%20b.jpg" after each base URL. The item is added
        // only if the group already has a list.
        if (type == 1) {
            CheckImageModel fileUp = imageAdapter.getDatas().get(position);
            if (fileUp.getImageItems() != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = new ApiService().loadFileUrl + "?attachId=" +
                        attachId + "&attachName=" + Uri.encode(name);
                imageItem.pathURL = new ApiService().loadBigFileUrl + "?attachId=" +
                        attachId + "&attachName=" + Uri.encode(name);
                imageItem.attachId = attachId + "";
                fileUp.getImageItems().add(imageItem);
            }
        } else if (type == 2) {
            CheckImageModel fileUp = imageAdapter.getDatas().get(position);
            fileUp.setImageItems(list);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveData(int code, String msg) {
        // Save is re-enabled and the MessageEvent is posted whether or not the submit succeeded.
        save.setClickable(true);
        EventBus.getDefault().post(new MessageEvent(0));
        // Code 1 is success. complete 0 starts DoCheckActivity with (1, 2), and complete 1 starts
        // it with (0, 1). Both set RESULT_OK and close this screen.
        if (code == 1) {
            if (complete == 0) {
                DoCheckActivity.startDoCheckActivity(this, 1, 2);
                setResult(RESULT_OK);
                finish();
            } else if (complete == 1) {
                DoCheckActivity.startDoCheckActivity(this, 0, 1);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    /**
     * Builds the leader dialog once from userData, which becomes an empty list if the extra had
     * none. Each row starts unchecked, and a click selects exactly one row.
     */
    private void initLeaderDialog(){
        leaderDialog = new Dialog(this);
        View _v = View.inflate(this,R.layout.dialog_leader_selectbar,null);
        TextView title = (TextView)_v.findViewById(R.id.tv_selectBar_title);
        MaxHeightRecyclerView rlUserList = (MaxHeightRecyclerView)_v.findViewById(R.id.rl_userList);
        leaderDialog.setContentView(_v);
        rlUserList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        if(userData==null) userData = new ArrayList<Map<String, Object>>();
        title.setText("请选择本单位审批领导");
        for(int i = 0; i < userData.size(); i++){
            userData.get(i).put("Checked", false);
        }
        selectSHLeaderAdapter = new SelectSHLeaderAdapter(this,R.layout.item_single_select,userData);
        rlUserList.setAdapter(selectSHLeaderAdapter);
        selectSHLeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The label is NAME(FULL_NAME), plus -PHONE when a phone is present. For example,
                // A, B and 123 give "A(B)-123".
                String name = (String) selectSHLeaderAdapter.getDatas().get(position).get("NAME")+"("
                        +(String) selectSHLeaderAdapter.getDatas().get(position).get("FULL_NAME")+")";
                if (selectSHLeaderAdapter.getDatas().get(position).get("PHONE") != null)
                    name += "-" + (String) selectSHLeaderAdapter.getDatas().get(position).get("PHONE");
                SHLeaderName = name;
                // ID must be stored as a Double. longValue drops any fraction, and a nonzero
                // result satisfies the save check.
                SHLeaderId = ((Double)selectSHLeaderAdapter.getDatas().get(position).get("ID")).longValue();
                selectSHLeaderAdapter.getDatas().get(position).put("Checked", true);
                // Clears the flag on every other row, so at most one row is checked.
                for (int i = 0; i < selectSHLeaderAdapter.getDatas().size(); i++) {
                    if (i != position) selectSHLeaderAdapter.getDatas().get(i).put("Checked", false);
                }
                selectSHLeaderAdapter.notifyDataSetChanged();
                // The click handler already runs on the main thread, so runOnUiThread sets the
                // label at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_leader.setText(SHLeaderName);
                    }
                });
                leaderDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_check_obj:
                // Request code 99 is matched in onActivityResult, which takes the address and
                // coordinates.
                startActivityForResult(new Intent(getApplicationContext(), CheckMapAct.class), 99);
                break;
            case R.id.save:
                Log.i("xss", "onClick: ");
                String content = edtCheckMsg.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(getApplicationContext(), "请先填写总结内容！");
                    return;
                } else if (content.length() > 480 || (content+"。新增临时检查项："+checkresult).length() > 1000) {
                    ToastUtils.show(getApplicationContext(), "总结描述过长，请修改!");
                    return;
                }
                // On the exception path a leader from the dialog is required.
                if(enterStatusType==1&&SHLeaderId==0){
                    ToastUtils.show(getApplicationContext(), "请选择审核领导！");
                    return;
                }
                // Group 0 is the signature group, and it needs at least one image. This check also
                // fails while the task detail has not yet arrived and imageAdapter is null.
                if(imageAdapter == null || imageAdapter.getDatas().get(0).getImageItems().size()<=0){
                    ToastUtils.show(getApplicationContext(), "检查人员签名不能为空！");
                    return;
                }
                // The suffix is added only when checkresult is non-empty, even though the length
                // check above always counts it.
                if (!TextUtils.isEmpty(checkresult)) content += "。新增临时检查项："+checkresult;
                // Save stays disabled until saveData re-enables it, so repeated taps cannot send
                // the same data twice.
                save.setClickable(false);
                // The summary text is passed twice, along with the groups, position, result lists,
                // status, leader id and exception type.
                checkData.putCheckData(this, this, taskId, content,
                        imageAdapter.getDatas(), mLatLng, mResultType, mResultMsg, content,
                        enterStatusType, SHLeaderId, unnormalType);
                break;
            case R.id.layout_select_leader:
                //显示选择审核领导Dialog
                if(leaderDialog!=null)  leaderDialog.show();
                break;
        }
    }
}
