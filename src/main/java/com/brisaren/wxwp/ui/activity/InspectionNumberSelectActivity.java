/*
 * Shows departments and their people in an expandable list and lets the user tick any number of
 * people as inspection participants. initView binds views, reads the caller's earlier choices from
 * the intent, wires the adapter and a child-click toggle, then requests the list. The reply is
 * decrypted, parsed and passed to a Handler, which fills the adapter and toggles the caller's
 * choices. Ticks can also come from InspectionNumberSearchActivity through onActivityResult. On
 * confirm, the ticked people are joined into comma-separated name, id, department-id and
 * department-name strings, returned as the result and posted on the EventBus.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.CommonExpandableListAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckPersonnelEvent;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class InspectionNumberSelectActivity  extends AbsActivity {
    static final String TAG = "InspectionNumberAct";
    /**
     * Request code for the search screen; onActivityResult acts only on replies that carry it.
     */
    static final int GET_SELECT_PERSON=1010;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.elv_data)
    ExpandableListView expandableListView;
    private CommonExpandableListAdapter<ChildData, GroupData> commonExpandableListAdapter;
    String sessionId = null;
    /**
     * lawerId and lawerDeptId arrive from the caller and drive the initial toggles.
     * getSelectedPerson later overwrites them, along with lawerDept, with the new selection, and
     * each value ends in a trailing comma that confirmPerson strips.
     */
    String selectedPerson,lawer,lawerId,lawerDeptId,lawerDept;
        @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_number_select;
    }

    @Override
    protected void setTitle() {
        tv_title.setText("选择参检人员");
    }

    /**
     * lawerId and lawerDeptId are read as parallel lists, where position i of each names one
     * person and their department. lawerDept is not read from the intent.
     */
    private void readExtra() {
        Intent intent = getIntent();
        lawer = intent.getStringExtra("lawer");
        lawerId = intent.getStringExtra("lawerId");
        lawerDeptId = intent.getStringExtra("lawerDeptId");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sessionId = "SESSION=" +  CommonUtils.getInstance().getSessionId(this);
        readExtra();
        // The adapter keeps parallel lists: group i in getGroupData owns the children at
        // getChildrenData().get(i). Child rows show a tick and a different text colour when
        // selected. Group rows swap the arrow icon according to whether the group is expanded.
        expandableListView.setAdapter(commonExpandableListAdapter = new CommonExpandableListAdapter<ChildData, GroupData>(this,R.layout.item_inspection_number_select_child,R.layout.item_inspection_number_select_group) {
            @Override
            protected void getChildView(ViewHolder holder, final int groupPosition, final int childPosition, boolean isLastChild, ChildData childData) {
                TextView name = (TextView) holder.getView(R.id.tv_child_name);
                ImageView isSelected = (ImageView) holder.getView(R.id.iv_isSelected);
                name.setText(childData.getName());
                if (childData.isSelected()){
                    isSelected.setVisibility(View.VISIBLE);
                    name.setTextColor(getResources().getColor(R.color.blue8));
                }else {
                    isSelected.setVisibility(View.GONE);
                    name.setTextColor(getResources().getColor(R.color.balck1));
                }
            }

            @Override
            protected void getGroupView(ViewHolder holder, int groupPosition, boolean isExpanded, GroupData groupData) {
                TextView fullName = (TextView) holder.getView(R.id.tv_group_fullName);
                ImageView arrowImageView = (ImageView) holder.getView(R.id.iv_arrow);
                fullName.setText(groupData.getFull_name());
                if (isExpanded){
                    arrowImageView.setImageResource(R.mipmap.arrowup);
                }else {
                    arrowImageView.setImageResource(R.mipmap.arrowdown);
                }
            }
        });
        expandableListView.setAdapter(commonExpandableListAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
               // Tapping a person flips their selected flag; returning true marks the click as
               // handled.
               if (commonExpandableListAdapter.getChildrenData().get(groupPosition).get(childPosition).isSelected()){
                   commonExpandableListAdapter.getChildrenData().get(groupPosition).get(childPosition).setSelected(false);
               }else {
                   commonExpandableListAdapter.getChildrenData().get(groupPosition).get(childPosition).setSelected(true);
               }
                commonExpandableListAdapter.notifyDataSetChanged();
                return true;
            }
        });
        // Runs after the adapter exists, because the reply's Handler fills
        // commonExpandableListAdapter directly.
        getInspectionNumberList();
    }

    @OnClick({R.id.iv_back,R.id.tv_confirm,R.id.rl_searchBar})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                confirmPerson();
                break;
            case R.id.rl_searchBar:
                startActivityForResult(new Intent(this,InspectionNumberSearchActivity.class),GET_SELECT_PERSON);
                break;
        }
    }

    /**
     * getSelectedPerson must run first. It refreshes lawerId, lawerDeptId and lawerDept, and the
     * substring calls below assume each of them ends with a comma.
     */
    private void confirmPerson() {
        selectedPerson = getSelectedPerson();
        Intent intent = new Intent(this,SiteExamineCommitActivity.class);

        Log.i(TAG, "confirmPerson: "+selectedPerson);
        intent.putExtra("selectedPerson",selectedPerson);
        // Strips the trailing comma, so "3,4," becomes "3,4"; an empty string stays empty.
        intent.putExtra("lawerDeptId",!TextUtils.isEmpty(lawerDeptId)?lawerDeptId.substring(0,lawerDeptId.length()-1):"");
        intent.putExtra("lawerId",!TextUtils.isEmpty(lawerId)?lawerId.substring(0,lawerId.length()-1):"");
        intent.putExtra("lawerDept",!TextUtils.isEmpty(lawerDept)?lawerDept.substring(0,lawerDept.length()-1):"");
        // A non-empty name list means the other three strings are non-empty as well, because all
        // four gain one entry per ticked person. That gives the unguarded substrings something to
        // trim.
        if (!TextUtils.isEmpty(selectedPerson)){
            EventBus.getDefault().post(new CheckPersonnelEvent(selectedPerson,
                    lawerDeptId.substring(0,lawerDeptId.length()-1),
                    lawerId.substring(0,lawerId.length()-1),
                    lawerDept.substring(0,lawerDept.length()-1),1));
        }else {
            // With nothing ticked, an event carrying -1 is posted instead.
            EventBus.getDefault().post(new CheckPersonnelEvent(-1));
        }
        setResult(this.RESULT_OK,intent);
        finish();
    }

    /**
     * Walks every group and child in order and appends each ticked person to four accumulators.
     * For example, ticking X (id 7) in department 3 "A" and Y (id 9) in department 4 "B" gives
     * name "X,Y," (returned as "X,Y"), lawerDeptId "3,4,", lawerId "7,9," and lawerDept "A,B,".
     * With nothing ticked, all four become empty.
     */
    private String getSelectedPerson() {
        String name = "";
        String id = "";
        String dept = "";
        String lawerDept = "";
        for (int i =0;i<commonExpandableListAdapter.getGroupCount();i++){
            int deptId = commonExpandableListAdapter.getGroupData().get(i).getDept_id();
            for (int j = 0;j<commonExpandableListAdapter.getChildrenCount(i);j++){
                if (commonExpandableListAdapter.getChildrenData().get(i).get(j).isSelected()){
                    String deptName = commonExpandableListAdapter.getGroupData().get(i).getFull_name();
                    String personName = commonExpandableListAdapter.getChildrenData().get(i).get(j).getName();
                    int personId = commonExpandableListAdapter.getChildrenData().get(i).get(j).getId();
                    name = name+personName+",";
                    dept = dept+deptId+",";
                    id = id+personId+",";
                    lawerDept = lawerDept+deptName+",";
                }
            }
        }
        lawerDeptId = dept;
        this.lawerId = id;
        // The local lawerDept shadows the field, so the field is written through this.
        this.lawerDept = lawerDept;
        return !TextUtils.isEmpty(name)?name.substring(0,name.length()-1):"";
    }

    /**
     * Finds the person with id nameId inside groups whose dept_id equals departId and flips their
     * tick. Because it toggles rather than sets, passing the same pair twice leaves the person
     * unticked.
     */
    private void getSearchPerson(long nameId,long departId) {

        for (int i =0;i<commonExpandableListAdapter.getGroupCount();i++){
            long deptId = commonExpandableListAdapter.getGroupData().get(i).getDept_id();
            if (deptId==departId){
                for (int j = 0;j<commonExpandableListAdapter.getChildrenCount(i);j++){
                    int personId = commonExpandableListAdapter.getChildrenData().get(i).get(j).getId();
                    if (personId==nameId){
                        if (commonExpandableListAdapter.getChildrenData().get(i).get(j).isSelected()){
                            commonExpandableListAdapter.getChildrenData().get(i).get(j).setSelected(false);
                        }else {
                            commonExpandableListAdapter.getChildrenData().get(i).get(j).setSelected(true);
                        }
                    }
                }
                // The refresh runs once per matching group, and not at all when no group matches.
                commonExpandableListAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Created along with the activity, so it runs on the main looper. The network callback passes
     * the parsed list here with what = 1, and all adapter changes happen in handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==1){
                ArrayList<Map<String, Object>> resultList = (ArrayList<Map<String, Object>>) msg.obj;
                for (int i=0;i<resultList.size();i++){
                    String full_name = (String) resultList.get(i).get("full_name");
                    int dept_id = ((Double) resultList.get(i).get("dept_id")).intValue();
                    GroupData groupData = new GroupData(full_name,dept_id);
                    commonExpandableListAdapter.getGroupData().add(groupData);

                }
                // Second pass adds each group's children. It indexes resultList by the adapter's
                // group count, so it relies on the adapter holding no groups before this message.
                for (int i =0;i<commonExpandableListAdapter.getGroupCount();i++){
                    ArrayList<Map<String, Object>> restList = (ArrayList<Map<String, Object>>) resultList.get(i).get("restMap");
                    List<ChildData> childDatas = new ArrayList<ChildData>();
                    for (int j=0;j<restList.size();j++){
                        // Numbers are parsed as Double and narrowed to int here, whereas the
                        // search screen keeps them as long.
                        int id = ((Double) restList.get(j).get("ID")).intValue();
                        String name = (String) restList.get(j).get("NAME");
                        ChildData childData = new ChildData(name,id);
                        childDatas.add(childData);
                    }
                    commonExpandableListAdapter.getChildrenData().add(childDatas);
                }

                Log.i(TAG, "lawer:"+lawer+"\n"+"lawerDeptId:"+lawerDeptId+"\n"+"lawerId"+lawerId);
                // mark the people handed over by the caller as selected
                if (!TextUtils.isEmpty(lawer)){
                    // For example, lawerId "7,9" with lawerDeptId "3,4" toggles person 7 in
                    // department 3 and person 9 in department 4. String.split drops a trailing
                    // empty entry, so "7,9," parses the same way. A non-numeric entry makes
                    // Long.parseLong throw, and a lawerDeptId shorter than lawerId causes an index
                    // exception.
                    String[] searchLawerId = lawerId.split(",");
                    String[] searchDeptId = lawerDeptId.split(",");
                    for (int i=0;i<searchLawerId.length;i++){
                        long itemLawerId = Long.parseLong(searchLawerId[i]);
                        long itemDeptId = Long.parseLong(searchDeptId[i]);
                        getSearchPerson(itemLawerId,itemDeptId);
                    }
                }
                commonExpandableListAdapter.notifyDataSetChanged();

            }
            return true;
        }
    });

    /**
     * Requests the full list with no name filter. Failures are ignored, which leaves the list
     * empty, and a reply without resultList is dropped before it reaches the Handler.
     */
    private void getInspectionNumberList() {
        String url = new ApiService().inspectionNumberURL;
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("a","");
        OkHttp.postAsync(url, paramsMap, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptResult = SecurityUtil.decryptSm4(result);

                Log.i(TAG, "requestSuccess: "+decryptResult);
                Map<String, ArrayList<Map<String, Object>>> retMap = JsonUtils.parseJson(decryptResult, Map.class);
                ArrayList<Map<String, Object>> resultList = retMap.get("resultList");
                if (resultList == null) {
                    return;
                }
                Message msg = new Message();
                msg.obj = resultList;
                msg.what =1;
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * One person row with their id and tick state; selected starts as false.
     */
    class ChildData{
        private String name;
        private int id;
        private boolean selected;

        public ChildData(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    /**
     * Department header holding the full name and id, which getSearchPerson matches against and
     * getSelectedPerson collects.
     */
    class GroupData{
        private String full_name;
        private int dept_id;

        public GroupData(String full_name, int dept_id) {
            this.full_name = full_name;
            this.dept_id = dept_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public int getDept_id() {
            return dept_id;
        }

        public void setDept_id(int dept_id) {
            this.dept_id = dept_id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing extra reads as 0. The tapped person's tick is toggled, so choosing someone who
        // is already ticked unticks them.
        if (requestCode==GET_SELECT_PERSON&&resultCode==RESULT_OK){
            long nameId = data.getLongExtra("nameId",0);
            long deptId = data.getLongExtra("deptId",0);
            getSearchPerson( nameId,  deptId);

        }
    }
}
