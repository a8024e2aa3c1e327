/*
 * Lets the user pick police officers from a list fetched for the given stations and bind or unbind
 * them to a project. initView reads the intent extras, sets up the RecyclerView and requests the
 * list, and every edit of the search field requests it again. The two NetWorkInterface callbacks
 * turn results into Messages whose what codes (1, 2, 11, 12) the handler acts on, building a fresh
 * adapter for each list. The configure button opens a HintDialog, and its confirmation runs
 * policeSet. policeSet compares the ticks against oldset_police to form the bind and unbind id
 * lists sent by bindOrUnbindPolice. Success shows a dialog that returns RESULT_OK.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.explodeproject.model.PoliceModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.HintDialog;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliceListAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    @Bind(R.id.rlv_dataList)
    RecyclerView rlvDataList;
    /**
     * Sent as the "ids" parameter of every list request; read once from the intent.
     */
    private String policeStationIds;
    private String projectId;
    private ApiService apiService;
    /**
     * Current search text. When it is null or empty, the list request leaves out the "name"
     * filter.
     */
    private String searchName;
    private String region;
    private LinearLayoutManager linearLayoutManager;
    private NetWorkPresenter netWorkPresenter;
    private PoliceAdapter policeAdapter;
    /**
     * Comma-separated names of police already configured, e.g. "A,B". Null marks a first-time
     * setup, which skips pre-ticking and changes how policeSet builds its lists.
     */
    private String oldset_police;

    /**
     * Must run before getPoliceList, since the request reads policeStationIds. A missing extra
     * leaves its field null.
     */
    private void getExtraData() {
        Intent intent = getIntent();
        policeStationIds = intent.getStringExtra("policeStationIds");
        projectId = intent.getStringExtra("projectId");
        oldset_police = intent.getStringExtra("oldset");
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("请选择配置人员");
    }

    @Override
    protected void initView() {
        // Binding comes first because every later step touches the bound views.
        ButterKnife.bind(this);
        getExtraData();
        apiService = new ApiService();
        region = getSharedPreferences("SessionId", MODE_PRIVATE).getString("region", "");
        netWorkPresenter = new NetWorkPresenter();
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is set once here; each list response only swaps the adapter.
        rlvDataList.setLayoutManager(linearLayoutManager);
        getPoliceList();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change fires a new request, including clearing the field. Clearing
                // sets searchName to "", so the name filter is dropped and the unfiltered list is
                // requested.
                searchName = s.toString();
                getPoliceList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_police_list;
    }

    @OnClick({R.id.title_back, R.id.btn_police_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_police_set:
                showSetDialog();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // A null parse result or a null list ends handling with a log only, leaving
                    // any earlier adapter on screen.
                    PoliceModel policeModel = JsonUtils.parseJson((java.lang.String) msg.obj, PoliceModel.class);
                    if (null == policeModel) {
                        Log.i("xss", "PoliceModel为空!");
                        return;
                    }
                    final List<PoliceModel.Police> policeList = policeModel.getPoliceList();
                    if (null == policeList) {
                        Log.i("xss", "handleMessage: 请求列表为空");
                        return;
                    }
                    // 已配置过的民警默认勾选
                    if (oldset_police != null) {
                        // Matching is by exact name, so every listed police sharing a name with an
                        // entry is ticked. For oldset "A,B" and a list [A, C, B], items 0 and 2
                        // become selected.
                        String[] oldPoliceNames = oldset_police.split(",");
                        for (int i = 0; i < oldPoliceNames.length; i++) {
                            for (int j = 0; j < policeList.size(); j++) {
                                if (oldPoliceNames[i].equals(policeList.get(j).getName())) {
                                    policeList.get(j).setSelect(true);
                                }
                            }
                        }
                    }
                    // getPoliceList hides the hint before each request, so the hint only shows for
                    // the latest empty response.
                    if (policeList.size() == 0) {
                        tvNodataHint.setVisibility(View.VISIBLE);
                        tvNodataHint.setText("当前派出所无责任民警");
                    }
                    // Each response gets a new adapter that replaces the previous one, so
                    // policeSet always reads the list last shown.
                    policeAdapter = new PoliceAdapter(PoliceListAct.this, R.layout.item_police_list, policeList);
                    rlvDataList.setAdapter(policeAdapter);
                    policeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The tick state lives in the model item. The icon on the clicked row
                            // is swapped directly to match, without rebinding the row.
                            ImageView ivSelecter = (ImageView) view.findViewById(R.id.iv_selecter);
                            if (policeAdapter.getDatas().get(position).isSelect()) {
                                policeAdapter.getDatas().get(position).setSelect(false);
                                ivSelecter.setBackgroundResource(R.mipmap.icon_unselect);
                            } else {
                                policeAdapter.getDatas().get(position).setSelect(true);
                                ivSelecter.setBackgroundResource(R.mipmap.icon_selected);
                            }
                        }
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    return;
                }
                case 2:{
                    ToastUtils.show(PoliceListAct.this,"网络请求失败！");
                    return;
                }
                case 11:
                    showDoneDialog();
                    break;
                case 12: {
                    Log.e("error", (String) msg.obj);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    /**
     * Only the success path carries a payload. Failure sends what 2 with no object, and case 2
     * reports it as a toast.
     */
    NetWorkInterface getDataListIF = new NetWorkInterface() {

        @Override
        public void onSuccess(String obj) {
            Log.i("xss", "onSuccess: " + obj);
            Message message = new Message();
            message.what = 1;
            message.obj = obj;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String s) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };

    /**
     * 获取责任民警列表
     */
    private void getPoliceList() {
        // Hides the empty-list hint before each request so an old hint does not stay over new
        // results.
        tvNodataHint.setVisibility(View.GONE);
        String getPoliceListUrl = apiService.getPoliceListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("ids", policeStationIds);
        if (!TextUtils.isEmpty(searchName)) {
            map.put("name", searchName);
        }
        netWorkPresenter.postUrl(getPoliceListUrl, map, getDataListIF);
    }

    /**
     * Builds comma-joined id lists from the adapter's tick state and passes them to
     * bindOrUnbindPolice. Trailing commas are trimmed with substring, e.g. "7,9," becomes "7,9".
     * With no oldset, only ticked ids are sent and an empty selection is refused. With an oldset,
     * ticked and unticked items are both collected by id and by name.
     */
    private void policeSet() {
        String bindPoliceSet = "";
        String unbindPoliceSet = "";
        String bindPoliceSetPids = "";
        String unbindPoliceSetPids = "";
        // No list has come yet (its request failed or is still out).
        if (policeAdapter == null) {
            ToastUtils.show(this, "人员有误！");
            return;
        }
        //第一次进来进行设置
        if (null == oldset_police) {
            for (int i = 0; i < policeAdapter.getDatas().size(); i++) {
                if (policeAdapter.getDatas().get(i).isSelect()) {
                    bindPoliceSetPids += policeAdapter.getDatas().get(i).getId() + ",";
                }
            }
            if (policeAdapter.getDatas().size() == 0) {
                ToastUtils.show(this, "人员有误！");
                return;
            } else if (TextUtils.isEmpty(bindPoliceSetPids)) {
                ToastUtils.show(this, "请勾选完民警再进行配置操作");
                return;
            } else {
                // Reached only when the string is non-empty, so it ends in a comma and length - 1
                // is never negative.
                bindPoliceSetPids = bindPoliceSetPids.substring(0, bindPoliceSetPids.length() - 1);
                Log.i("xss", "policeSet: " + bindPoliceSetPids);
            }
        } else {
            if (policeAdapter.getDatas().size() == 0) {
                ToastUtils.show(this, "人员有误！");
                return;
            } else {
                for (int i = 0; i < policeAdapter.getDatas().size(); i++) {
                    if (policeAdapter.getDatas().get(i).isSelect()) {
                        bindPoliceSetPids += policeAdapter.getDatas().get(i).getId() + ",";
                        bindPoliceSet += policeAdapter.getDatas().get(i).getName() + ",";
                    } else {
                        unbindPoliceSet += policeAdapter.getDatas().get(i).getName() + ",";
                        unbindPoliceSetPids += policeAdapter.getDatas().get(i).getId() + ",";
                    }
                }
                if (!TextUtils.isEmpty(bindPoliceSetPids)){
                          bindPoliceSetPids = bindPoliceSetPids.substring(0, bindPoliceSetPids.length() - 1);
                }
                // For each previously set name found among the unticked names, the ids of every
                // listed police with that name are also appended to the unbind ids.
                String[] oldPoliceNames = oldset_police.split(",");
                for (int i = 0; i < oldPoliceNames.length; i++) {
                    //筛选出本来已经绑定的并且没有被选中的，解绑
                    if (("," + unbindPoliceSet).contains("," + oldPoliceNames[i] + ",")) {
                        for (int j = 0; j < policeAdapter.getDatas().size(); j++) {
                            if (oldPoliceNames[i].equals(policeAdapter.getDatas().get(j).getName())) {
                                unbindPoliceSetPids += policeAdapter.getDatas().get(j).getId()+",";
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(unbindPoliceSetPids)){
                    unbindPoliceSetPids = unbindPoliceSetPids.substring(0, unbindPoliceSetPids.length() - 1);
                }
                Log.i("xss", "bindPoliceSet: " + bindPoliceSetPids + "\nunbindPoliceSet:" + unbindPoliceSetPids);
            }
        }
        bindOrUnbindPolice(bindPoliceSetPids, unbindPoliceSetPids);
    }

    /**
     * @param bindPolice   新绑定的民警
     * @param unbindPolice 没有选择的就表示同时取消的
     */
    private void bindOrUnbindPolice(String bindPolice, String unbindPolice) {
        if (TextUtils.isEmpty(bindPolice) && TextUtils.isEmpty(unbindPolice)){
            ToastUtils.show(this,"请勾选完民警再进行配置操作");
            return;
        }
        String bindOrUnbindPoliceUrl = apiService.bindOrUnbindPoliceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // An empty side is sent as the literal text "null" rather than omitted, so the request
        // always carries both keys.
        if (TextUtils.isEmpty(bindPolice)) {
            params.put("bindPoliceId", "null");
        } else {
            params.put("bindPoliceId", bindPolice);
        }
        if (TextUtils.isEmpty(unbindPolice)) {
            params.put("unbindPoliceId", "null");
        } else {
            params.put("unbindPoliceId", unbindPolice);
        }
        netWorkPresenter.postUrl(bindOrUnbindPoliceUrl, params, getBindOrUnbindResultIF);
    }

    NetWorkInterface getBindOrUnbindResultIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            // The confirmation dialog is closed before the result is checked, so any completed
            // response dismisses it.
            hintDialog.dismissDialog();
            // A null body, or one containing "<html>", is handled like a network failure (what 2)
            // instead of being parsed as JSON.
            if (result == null || result.contains("<html>")) {
                handler.sendEmptyMessage(2);
                return;
            }
            Map map = JsonUtils.parseJson(result, Map.class);
            // Code "1" means success and leads to the done dialog. Any other code sends the
            // server's "msg" on to be logged under what 12.
            if (((String) map.get("code")).equals("1")) {
                Message message = new Message();
                message.what = 11;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 12;
                message.obj = (String) map.get("msg");
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFailure(String error) {
        }
    };
    /**
     * Set by showSetDialog and dismissed in getBindOrUnbindResultIF, so it holds the dialog from
     * the latest configure press.
     */
    HintDialog hintDialog;

    public void showSetDialog() {
        // policeSet runs only after the user confirms in the HintDialog.
        hintDialog = new HintDialog(this, new HintDialog.OnSetClickLister() {
            @Override
            public void doNext() {
                policeSet();
            }
        });
        hintDialog.showDialog();
    }

    public void showDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("操作成功");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Hands back the intent this activity was started with, marked RESULT_OK, then
                // closes the picker.
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        builder.show();
    }
}
