/*
 * Shows the check sub-items of one inventory template and lets the caller toggle that template's
 * selection. initView reads the template extras and starts an asynchronous POST. The success
 * callback decrypts the SM4 body, parses a JSON array whose objects carry a group name under "2"
 * and an item text under "3", fills a flat item list and a grouped map, and installs a new
 * adapter. Failures retry until a static counter reaches its limit, then show the no-data hint.
 * The next button hands the selection tip, the inverted checked flag and the index back through
 * setResult.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 清单树形结构详细信息
 */
public class SiteExamineInventoryFileActivity extends AbsActivity
{
    /**
     * Prefix added to every log line written by this activity.
     */
    private static String TAG = "yzs_" + SiteExamineInventoryFileActivity.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.id_btn_next)
    Button btn_next;
    @Bind(R.id.id_details_label)
    TextView tv_label;
    @Bind(R.id.id_details_label_tip)
    TextView tv_label_tip;
    @Bind(R.id.seld_datalist)
    AutoListView altv_dataList;
    @Bind(R.id.progressbar_seld_request_data)
    ProgressBar progressBar;
    @Bind(R.id.ent_noDataHint)
    TextView nodataHint;
    @Bind(R.id.id_textview_select_tip)
    TextView tv_selectTip;


    private long tplId;                 //清单id
    private String tplName;             //清单名称
    private boolean isChecked;          //清单状态，是否被选中
    /**
     * Defaults to -1 when the extra is missing; it is sent back unchanged in the result and also
     * feeds the adapter type as index%2.
     */
    private int index;                  //清单编号

    /**
     * Scratch buffer for the group being parsed; setSortDetails copies it into sortDetails and
     * then empties it.
     */
    private List<String> sortDetailsList = new ArrayList<>();                    //分级list
    /**
     * A LinkedHashMap keeps the groups in the order the response completes them.
     */
    private Map<String, List<String>> sortDetails = new LinkedHashMap<>();      //分级Map

    /**
     * The adapter receives this same list object, so clearing it on a later success also empties
     * the rows of the adapter still attached until the new one is set.
     */
    private List<Map<String, String>> detailsTotal = new ArrayList<>();         //数据源
    private SiteExamineListDetailsAdapter adapter;

    /**
     * Static, so the failure count is shared by every instance of this activity and survives
     * between them.
     */
    private static int requestTimes = 0;
    private static int REQUEST_DATA_TIMES_MAX = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_siteexamineinventoryfile;
    }

    @Override
    protected void setTitle() {
        tv_title.setText("清单详情");
        tv_label.setText(tplName);

        // The label offers the opposite of the current state: a checked template gets the cancel
        // text.
        if (isChecked)
            btn_next.setText("取消该清单");
        else
            btn_next.setText("选择该清单");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        // Missing extras give tplId -1, a null tplName, isChecked false and index -1.
        tplId = intent.getLongExtra("tplId", -1);
        tplName = intent.getStringExtra("tplName");
        isChecked = intent.getBooleanExtra("isChecked", false);
        index = intent.getIntExtra("index", -1);

        LogUtils.i(TAG, "list details activity, tplId=" + tplId + ", tplName=" + tplName +
                ", index=" + index);

        // The request starts only after ButterKnife.bind, because its callbacks write to the bound
        // views.
        requestInventoryFileSubItemsData();
    }

    @OnClick({R.id.title_back, R.id.id_btn_next})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.id_btn_next:
                Map<Integer, Map<String, String>> state = adapter != null ? adapter.getState() : null;
                if (state != null)
                    if (state.size() == 0)
                        LogUtils.i(TAG, "stete != null, size=" + state.size());
                    else
                        LogUtils.i(TAG, "stete != null, size=" + state.size());
                else
                    LogUtils.i(TAG, "state == null.");
                // The launching intent is reused as the result, so extras such as tplId and
                // tplName go back to the caller too.
                Intent intent = this.getIntent();
                intent.putExtra("selectTip", tv_selectTip.getText().toString());
                // isChecked is overwritten with the string "true" or "false", the inverse of the
                // flag received, so the caller has to read it as a string.
                intent.putExtra("isChecked", isChecked == true ? "false" : "true");
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 设置分级
     * @return 分级内的数目
     */
    private int setSortDetails(String key, List<String> detailsList){
        // The count is taken before the buffer is cleared.
        int count = detailsList.size();

        // A copy is stored because the caller's list is cleared next and reused for the following
        // group. If a key appears in two separate runs, the later run replaces the earlier list
        // but keeps its first position in the map.
        List<String> detailsListTemp = new ArrayList<>(detailsList);
        detailsList.clear();
        sortDetails.put(key, detailsListTemp);

        return count;
    }


    /**
     * 请求清单子项数据
     */
    private void requestInventoryFileSubItemsData(){
        String session = BasicParams.getSession(getApplicationContext());
        String curTime = BasicParams.getCurTime();
        BlastingSiteUrl BlastingSiteUrl = new BlastingSiteUrl();
        String url = BlastingSiteUrl.getInventoryFileSubItems;
        String outInfo = curTime + ", request url:" + url;
        LogUtils.i(TAG, outInfo);

        Map<String, Object> param = new HashMap<>();//参数
        // tplId is the only body parameter; the session travels separately through postAsync.
        param.put("tplId", tplId);

        OkHttp.postAsync(url, param, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e(TAG, "request fail, err msg:" + e.getMessage());
                // Post-increment: failures 1 to 3 see 0, 1 and 2 and retry, and the fourth sees 3.
                // That allows four requests at most before the hint is shown.
                if (requestTimes++ < REQUEST_DATA_TIMES_MAX){
                    LogUtils.i(TAG, "request times:" + requestTimes);
                    requestInventoryFileSubItemsData();
                }else {
                    // The counter is reset so the next request cycle, such as a pull-to-refresh,
                    // gets its full retry budget.
                    requestTimes = 0;
                    progressBar.setVisibility(View.GONE);
                    nodataHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A success after failures also resets the counter.
                if (requestTimes != 0) {
                    LogUtils.i(TAG, "request examine list details success, fail times:" + requestTimes);
                    requestTimes = 0;
                }

                LogUtils.i(TAG, "request success, result:" + result);

                //解密
                String decryResult = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data length:" + (decryResult == null ? 0 : decryResult.length()));

                // A decrypted body that is not a JSON array makes this constructor throw, and the
                // exception leaves through the callback's throws clause.
                JSONArray jsonArray = new JSONArray(decryResult);
                // An empty array keeps the old data and adapter, hides the progress bar and shows
                // the no-data hint.
                if (jsonArray.length() > 0) {
                    // All three caches are cleared first, so a refresh replaces the earlier rows
                    // rather than appending to them.
                    detailsTotal.clear();           //清空缓存
                    sortDetailsList.clear();
                    sortDetails.clear();

                    int count = 0;                  //分级内子项数目
                    String parent = null;           //分级项目名称

                    // 解析数据
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // The casts need both fields to be JSON strings; a number would throw
                        // ClassCastException.
                        String key = (String) jsonObject.get("2");
                        String value = (String) jsonObject.get("3");
                        Map<String, String> cache_sub = new HashMap<>();
                        cache_sub.put(key, value);
                        detailsTotal.add(cache_sub);

                        // Consecutive elements sharing the same "2" value form one group. For the
                        // keys A, A, B with values x, y, z, A:[x,y] is stored when B arrives, and
                        // B:[z] is stored at the last index. With a single element only this
                        // branch runs, so sortDetails stays empty while detailsTotal holds one
                        // row.
                        if (i == 0){
                            sortDetailsList.add(value);
                            parent = key;
                        }else {
                            // parent is always set here, because index 0 takes the other branch
                            // first.
                            if (parent.equals(jsonObject.get("2"))){
                                sortDetailsList.add(value);
                            }else {
                                count = setSortDetails(parent, sortDetailsList);
                                LogUtils.i(TAG, "parent:" + parent + ", count=" + count);
                                parent = (String) jsonObject.get("2");
                                sortDetailsList.add(value);
                            }

                            if (i == jsonArray.length()-1){
                                count = setSortDetails(parent, sortDetailsList);
                                LogUtils.i(TAG, "parent:" + parent + ", count=" + count);
                            }
                        }
                    }

                    // For a non-negative index the type is 0 or 1; the default -1 gives -1. The
                    // adapter only logs it.
                    adapter = new SiteExamineListDetailsAdapter(index%2, detailsTotal, sortDetails);
                    altv_dataList.setAdapter(adapter);

                    LogUtils.i(TAG, ", jsonArray.length()=" + jsonArray.length() + "index=" + index);
                    // The count is the number of response elements, not the number of groups.
                    tv_label_tip.setText("(包含" + jsonArray.length() + "个检查项目)");
                    progressBar.setVisibility(View.GONE);
                    altv_dataList.setIsLoading(false);
                    // Load-more is turned off, leaving pull-to-refresh as the only way to reload.
                    altv_dataList.setLoadEnable(false);

                    // Refresh hides the list and shows the progress bar, then reports completion
                    // at once without waiting for the new request. A later success shows the list
                    // again; exhausted retries leave it hidden and show the hint.
                    altv_dataList.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            LogUtils.i(TAG, "request onRefresh.");

                            // 隐藏列表
                            altv_dataList.setVisibility(View.GONE);
                            // 重新请求
                            requestInventoryFileSubItemsData();
                            // 重新显示进度条
                            progressBar.setVisibility(View.VISIBLE);
                            nodataHint.setVisibility(View.GONE);
                            // 下拉刷新完毕后需要告知控件
                            altv_dataList.onRefreshComplete();
                        }


                    });
                    altv_dataList.setVisibility(View.VISIBLE);
                    // getList returns detailsTotal, so this equals the element count shown in the
                    // label tip.
                    tv_selectTip.setText("一共" + adapter.getList().size() + "项检查子项目");
                } else {
                    // An empty array keeps the old caches and adapter.
                    progressBar.setVisibility(View.GONE);
                    nodataHint.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 数据详情adapter
     */
    private class SiteExamineListDetailsAdapter extends BaseAdapter
    {
        /**
         * Stored and logged only; it has no effect on how rows are drawn.
         */
        private int type;
        private List<Map<String, String>> list;
        private Map<String, List<String>> sortList;
        /**
         * Maps a row position to that row's item for every ticked checkbox. Rows are identified
         * only by position.
         */
        private Map<Integer, Map<String, String>> state = new HashMap<>();

        public SiteExamineListDetailsAdapter(int type, List<Map<String, String>> list, Map<String, List<String>> sortList){
            this.type = type;
            this.list = list;
            this.sortList = sortList;

            LogUtils.i(TAG, "list adapter type:" + type);
        }

        public void setList(List<Map<String, String>> list) {
            this.list = list;
        }

        public List<Map<String, String>> getList() {
            return this.list;
        }

        public void setSortList(Map<String, List<String>> sortList) {
            this.sortList = sortList;
        }

        public Map<String, List<String>> getSortList() {
            return this.sortList;
        }

        public void setState(Map<Integer, Map<String, String>> state){
            this.state = state;
        }

        public Map<Integer, Map<String, String>> getState() {
            return state;
        }


        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final CheckBox checkBox;

            // A new view and holder are inflated only when there is no recycled view; a recycled
            // view reuses the holder saved in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sel_details_item, null);
                checkBox = (CheckBox) convertView.findViewById(R.id.id_details_item_cb);
                holder.checkBox = checkBox;
                holder.textView = (TextView) convertView.findViewById(R.id.id_details_item_label);
                holder.textViewTip = (TextView) convertView.findViewById(R.id.id_details_item_label_tip);
                holder.tipList = (ListView) convertView.findViewById(R.id.id_details_item_label_tip_list);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
                checkBox = holder.checkBox;
            }

            // Every row shows the tip text and hides the nested list. The checkbox is hidden at
            // 415, so it cannot be ticked from the screen.
            holder.textViewTip.setVisibility(View.VISIBLE);
            holder.tipList.setVisibility(View.GONE);

            // Each item is a single-entry map, so the first entry is the whole item.
            Map.Entry<String, String> it = ((Map<String, String>) getItem(position)).entrySet().iterator().next();
            // The addition runs first, so position 0 shows as "1 - " followed by the group name.
            holder.textView.setText(position + 1 + " - " + it.getKey().toString());
            holder.textViewTip.setText(it.getValue().toString());
            checkBox.setVisibility(View.GONE);

            // The listener is attached again on each call, so a recycled row records the position
            // it now shows, not its old one.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()){
                        state.put(position, (Map<String, String>) getItem(position));
                    }else {
                        state.remove(position);
                    }
                }
            });

            // The tick is restored after the listener is set; setChecked does not fire an
            // OnClickListener, so the state map stays as it was.
            if (state.containsKey(position))
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);

            return convertView;
        }

        private class ViewHolder{
            private CheckBox checkBox;
            private TextView textView;
            private TextView textViewTip;
            private ListView tipList;
        }
    }

    /**
     * 数据详情多级子项排列adapter
     */
    private class SiteExamineListDetailsSonAdapter extends BaseAdapter
    {
        /**
         * One plain string per row.
         */
        private List<String> list;

        public SiteExamineListDetailsSonAdapter(List<String> list){
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SonViewHolder holder;

            if (convertView == null) {
                holder = new SonViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sel_details_son_item, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.id_details_son_item_cb);
                holder.textView = (TextView) convertView.findViewById(R.id.id_tv_details_son_name);
                convertView.setTag(holder);
            }else {
                holder = (SonViewHolder) convertView.getTag();
            }

            // Only the text is set; the checkbox is looked up but not changed here.
            holder.textView.setText(list.get(position));

            return convertView;
        }

        private class SonViewHolder {
            private CheckBox checkBox;
            private TextView textView;
        }
    }

}
