/*
 * Lets the user look up people by name as they type and hand one person back to the screen that
 * started it. initView binds the views, builds the session cookie string and attaches a text
 * watcher. Every text change calls getInspectionNumberList, which posts the text to the server
 * and, on success, decrypts the reply and parses it into Person rows, one per person, tagged with
 * their department. The rows replace numberListData and are shown through
 * InspectionNumberSearchAdapter. Tapping a row returns its department and person ids as the
 * activity result, and an empty reply shows a hint instead.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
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
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class InspectionNumberSearchActivity  extends AbsActivity {
    static final String TAG = "InspectionNumberSearch";
    @Bind(R.id.et_searchText)
    EditText et_searchText;
    @Bind(R.id.lv_searchData)
    ListView lv_searchData;
    @Bind(R.id.tv_noDataHint)
    TextView tv_noDataHint;
    /**
     * Backing list for the adapter. Each accepted reply clears and refills it, and the item-click
     * handler reads the tapped position from it, so it must stay in step with what the ListView
     * shows.
     */
    ArrayList<Person> numberListData;
    /**
     * Cookie-style value, "SESSION=" followed by the stored session id, sent with every request.
     */
    String sessionId = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_number_search;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sessionId = "SESSION=" +  CommonUtils.getInstance().getSessionId(this);
        numberListData = new ArrayList<Person>();
        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke or deletion, so one request goes out per edit; stale
                // replies are dropped in the callback rather than cancelled here.
                getInspectionNumberList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the query to the inspection-number endpoint. An empty searchText sends no name
     * parameter, so the reply is not narrowed by name. Failures are ignored, which leaves the
     * previous list on screen.
     */
    private void getInspectionNumberList(final String searchText) {
        tv_noDataHint.setVisibility(View.GONE);
        String url = new ApiService().inspectionNumberURL;
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("a","");
        if (!TextUtils.isEmpty(searchText)){
            paramsMap.put("name",searchText);
        }
        OkHttp.postAsync(url, paramsMap, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Replies can arrive out of order. If the user types "a" and then "ab", two
                // requests go out; if the reply for "a" arrives after the field already holds
                // "ab", searchText no longer matches and that reply is discarded.
                if (!searchText.equals(et_searchText.getText().toString())) {
                    return;
                }
                ArrayList<Person> newData = new ArrayList<Person>();
                // The body must be SM4-decrypted before JSON parsing.
                String decryptResult = SecurityUtil.decryptSm4(result);

                Log.i(TAG, "requestSuccess: "+decryptResult);
                Map<String, ArrayList<Map<String, Object>>> retMap = JsonUtils.parseJson(decryptResult, Map.class);
                // resultList holds one map per department, each with full_name, dept_id and a
                // restMap list of that department's people (NAME, ID). The loops flatten this, so
                // a department with three people yields three Person rows that share its name and
                // id.
                ArrayList<Map<String, Object>> resultList = retMap.get("resultList");

                for (int i=0;i<resultList.size();i++){
                    String full_name = (String) resultList.get(i).get("full_name");
                    // The parser yields numbers as Double, so they are cast and truncated to long;
                    // a missing dept_id or ID throws a NullPointerException here.
                    long dept_id = ((Double) resultList.get(i).get("dept_id")).longValue();
                     ArrayList<Map<String, Object>> restList = (ArrayList<Map<String, Object>>) resultList.get(i).get("restMap");
                    for (int j=0;j<restList.size();j++){
                        String name = (String) restList.get(j).get("NAME");
                        long id = ((Double) restList.get(j).get("ID")).longValue();
                        Person person = new Person(full_name,dept_id,name,id);
                        newData.add(person);
                    }
                }
                // Rows are collected in newData and swapped in only after parsing completes, so an
                // exception thrown while parsing leaves the old contents in place.
                numberListData.clear();
                numberListData.addAll(newData);
                InspectionNumberSearchAdapter adapter = new InspectionNumberSearchAdapter(InspectionNumberSearchActivity.this,numberListData);
                lv_searchData.setAdapter(adapter);
                lv_searchData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The starting intent is reused to carry the result.
                        // InspectionNumberSelectActivity reads deptId and nameId back with
                        // getLongExtra.
                        Intent intent = getIntent();
                        intent.putExtra("deptId",numberListData.get(position).getDeptId());
                        intent.putExtra("nameId",numberListData.get(position).getNameId());
                        setResult(InspectionNumberSelectActivity.RESULT_OK,intent);
                        finish();
                    }
                });

                // With no rows, the hint wording depends on whether a name was typed: one message
                // for a search with no match, another when the unfiltered list is empty.
                if (numberListData.size()==0){
                    tv_noDataHint.setVisibility(View.VISIBLE);
                    tv_noDataHint.setGravity(Gravity.CENTER);
                    if (!TextUtils.isEmpty(searchText)){
                        tv_noDataHint.setText("暂无搜索到相关人员");
                    }else {
                        tv_noDataHint.setText("暂无人员信息");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Flat list adapter that shows each Person as a name line and a department line. Item ids are
     * simply positions.
     */
    class InspectionNumberSearchAdapter extends BaseAdapter{
        LayoutInflater inflater;
        ArrayList<Person> dataList;
        public InspectionNumberSearchAdapter(Context context ,ArrayList<Person> dataList) {
            this.dataList = dataList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a row is inflated and its two TextViews are cached in a
            // ViewHolder tag only when no recycled view is offered; otherwise the cached holder is
            // reused.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_inspection_number_search, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_search_name);
                holder.dept = (TextView) convertView.findViewById(R.id.tv_search_dept);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.dept.setText(dataList.get(position).getDept());
            holder.name.setText(dataList.get(position).getName());
            return convertView;
        }
    }

    class ViewHolder{
        TextView name,dept;
    }

    /**
     * One selectable row: a person's name and id, together with the full name and id of the
     * department they were listed under.
     */
    class Person{
        private String dept;
        private long deptId;
        private String name;
        private long nameId;

        public Person(String dept, long deptId, String name, long nameId) {
            this.dept = dept;
            this.deptId = deptId;
            this.name = name;
            this.nameId = nameId;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getDeptId() {
            return deptId;
        }

        public void setDeptId(long deptId) {
            this.deptId = deptId;
        }

        public long getNameId() {
            return nameId;
        }

        public void setNameId(long nameId) {
            this.nameId = nameId;
        }
    }
}
