/*
 * Lists the staff of one enterprise, filtered by a person type picked from a popup menu and a name
 * typed into a search bar. initView binds the views, resets the filters, builds the popup and then
 * posts the first request. Each request sends the enterprise id and any active filters, and the
 * network callback passes the JSON text to handler, which parses it, filters it again locally with
 * getTypeData and shows the result through doSetDataList. Tapping a row copies that entry into a
 * Person and opens PersonDetailsActivity with it.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter.EnterPersonAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter.PersonTypeAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Cert;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.EnterPersonModel;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Person;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.ViewUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//企业人员
public class EnterPersonAct extends AbsActivity {

    /**
     * The fields bound here are null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.person_type)
    TextView personType;
    @Bind(R.id.person_linear)
    LinearLayout personLinear;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.lrv_datalist)
    LRecyclerView dataListView;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    @Bind(R.id.edt_person_name)
    EditText edtPersonName;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    private List<EnterPersonModel.BodyBean> oldList;

    private ListView navigationListView;
    private View navigationView;
    private PopupWindow navigationPopup;
    /**
     * types and ids are parallel arrays: menu row i shows types[i] and sets searchPersonType to
     * ids[i]. Row 5 gives type 6, not 5, and row 0 gives 0, which means no type filter.
     */
    private static final String[] types = {"全部人员", "爆破员", "安全员", "保管员", "爆破工程技术员", "驾驶员", "押运员"};
    private static final int[] ids = {0, 1, 2, 3, 4, 6, 7};

    DialogCallback dialogCallback;
    private List<EnterPersonModel.BodyBean> searchs = new ArrayList<>();
    LRecyclerViewAdapter lRecyclerViewAdapter;

    NetWorkPresenter netWorkPresenter;
    PersonTypeAdapter personTypeAdapter;
    EnterPersonAdapter personAdapter;
    /**
     * The current filters. Both are sent with each request and reused by getTypeData; an empty
     * name or a type of 0 means that filter is off.
     */
    String searchPersonName;
    int searchPersonType;
    long enterId;
    /**
     * Chooses between replacing the list (1) and appending to it in handler; initData sets it to
     * 1.
     */
    int mPage;

    private void readExtra() {
        // Falls back to 0 when the starting intent carries no enterpriseId.
        enterId = getIntent().getLongExtra("enterpriseId", 0l);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_person;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("人员信息");
    }

    @Override
    protected void initView() {
        // Binding has to come first, because initData, setListListener and initNavigationPopup all
        // use the bound views.
        ButterKnife.bind(this);
        initData();
        setListListener();
        initNavigationPopup();
        // The first request runs 500 ms after setup. The loading dialog opened in initData stays
        // up until a response or a failure arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getPersonList();
            }
        }, 500);
    }

    private void initData() {
        // The dialog opened here is closed by handler or by showLoadFailure once the first request
        // ends.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataListView.setLayoutManager(linearLayoutManager);
        netWorkPresenter = new NetWorkPresenter();
        dialogCallback = new DialogCallback(this, "加载中...");
        dialogCallback.onStart();
        readExtra();
        oldList = new ArrayList<>();
        mPage = 1;
        searchPersonType = 0;
        searchPersonName = "";
    }

    private void setListListener() {
        // No pull-to-refresh; setNoMore(true) keeps the load-more footer idle until getPersonList
        // clears it.
        dataListView.setPullRefreshEnabled(false);
        dataListView.setNoMore(true);
    }

    @OnClick({R.id.title_back, R.id.tv_search, R.id.person_linear, R.id.btn_next, R.id.person_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.person_type:
                break;
            case R.id.tv_search:
                // Toggles the search bar each time tv_search is tapped.
                if (layoutSearch.isShown()) {
                    layoutSearch.setVisibility(View.GONE);
                } else {
                    layoutSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.person_linear:
                // Opens the type menu anchored to personLinear; picking a row there starts a new
                // request.
                ViewUtils.showAsDropDown(navigationPopup, personLinear, 0, 1);
                break;
            case R.id.btn_next:
                // The typed text becomes the name filter before the request; an empty box turns
                // the name filter off.
                searchPersonName = edtPersonName.getText().toString();
                getPersonList();
                break;
        }
    }

    /**
     * The callbacks do no view work themselves. Success posts the text to handler and failure goes
     * through showLoadFailure, so the dialog, toast and list are all updated on handler's thread.
     */
    NetWorkInterface getPersonListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            Log.i("xss", "onSuccess: " + result);
            // A null result, or an HTML page instead of JSON, is not parsed; the loading dialog is
            // closed and a message is shown.
            if (result == null || result.contains("<html>")) {
                Log.i("xss", "getDataFailure! ");
                showLoadFailure();
                return;
            }
            Message msg = new Message();
            // what = 1 is the only code handleMessage acts on.
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onFailure(String result) {
            Log.i("xss", "requestFailure: " + result);
            showLoadFailure();
        }
    };

    private void showLoadFailure() {
        // Posting to handler lets either callback close the dialog and show the toast on handler's
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialogCallback.onFinish();
                Toast.makeText(EnterPersonAct.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Always asks for page 1 with a page size of 9999, so one response holds the whole list. name
     * and type are added only when set, so with no filters only page, pageSize and enterpriseId
     * are sent.
     */
    private void getPersonList() {
        tvNodataHint.setVisibility(View.GONE);
        dataListView.setNoMore(false);

        String url = new ApiService().getEntPersonUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 9999);
        params.put("enterpriseId", enterId);
        if (!TextUtils.isEmpty(searchPersonName)) {
            params.put("name", searchPersonName);
        }
        if (0 != searchPersonType) {
            params.put("type", searchPersonType);
        }
        netWorkPresenter.postUrl(url, params, getPersonListIF);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The dialog is closed before parsing, so it also closes when parseJson returns
                // null.
                dialogCallback.onFinish();
                EnterPersonModel entPersonModel = JsonUtils.parseJson((String) msg.obj, EnterPersonModel.class);
                if (entPersonModel == null) {
                    return;
                }
                List<EnterPersonModel.BodyBean> data = entPersonModel.getBody();
                oldList.addAll(entPersonModel.getBody());
                // The server gets the same filters, so this pass applies the name and type rules
                // again to whatever came back.
                List<EnterPersonModel.BodyBean> temp = getTypeData(data, searchPersonType, searchPersonName);//分离出来根据type、name及以上两项的数据
                // With mPage at 1 the old adapter's list is cleared and doSetDataList builds a new
                // adapter. Otherwise matches are appended, and fewer than 20 (say 12) mark the
                // list as having no more.
                if (mPage == 1) {
                    //数据整理
                    if (personAdapter != null) {
                        personAdapter.getDatas().clear();
                    }
                    doSetDataList(temp);
                } else {
                    if (temp.size() > 0) {
                        personAdapter.getDatas().addAll(temp);
                        personAdapter.notifyDataSetChanged();
                    }
                    if (temp.size() < 20) {
                        dataListView.setNoMore(true);
                    }
                }
            }
        }
    };

    LinearLayoutManager linearLayoutManager;

    protected void initNavigationPopup() {
        navigationView = getLayoutInflater().inflate(R.layout.popup_data_navigation, null);
        // The popup fills the screen. A background drawable together with outside-touchable lets a
        // touch outside close it, and focusable lets the back key close it.
        navigationPopup = new PopupWindow(navigationView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        navigationPopup.setBackgroundDrawable(new BitmapDrawable());
        navigationPopup.setOutsideTouchable(true);
        navigationPopup.setFocusable(true);
        navigationListView = (ListView) navigationView.findViewById(R.id.popup_data_navigation_listview);

        List<String> list = new ArrayList<String>();
        for (int n = 0; n < types.length; n++) {
            list.add(types[n]);
        }
        personTypeAdapter = new PersonTypeAdapter(this, list);
        navigationListView.setAdapter(personTypeAdapter);
        navigationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The filter and label are set before getPersonList so the request carries the new
                // type; the popup closes afterwards.
                searchPersonType = ids[i];
                personType.setText(types[i]);
                getPersonList();
                navigationPopup.dismiss();
            }
        });
    }

    /**
     * 在本地按人员类型和姓名筛选人员数据
     */
    private List<EnterPersonModel.BodyBean> getTypeData(List<EnterPersonModel.BodyBean> old, int cate, String name) {
        List<EnterPersonModel.BodyBean> temp = new ArrayList<>();
        if (cate == 0 && TextUtils.isEmpty(name)) {//如果是全部人员
            temp = old;
        } else if (cate == 0) {//如果仅仅按照姓名查询
            for (int n = 0; n < old.size(); n++) {
                if (old.get(n).getName().contains(name)) {
                    temp.add(old.get(n));
                }
            }
        } else if (TextUtils.isEmpty(name)) {//如果仅仅按照type查询
            for (int n = 0; n < old.size(); n++) {
                for (int m = 0; m < old.get(n).getCert().size(); m++) {
                    if (cate == old.get(n).getCert().get(m).getCategory()) {
                        temp.add(old.get(n));
                        break;
                    }
                }
            }
        } else {//如果同时按照姓名和type查询
            // The name test sits inside the cert loop, so when a type is set, a person with no
            // certs is never added, even if the name matches.
            for (int n = 0; n < old.size(); n++) {
                for (int m = 0; m < old.get(n).getCert().size(); m++) {
                    if (cate == old.get(n).getCert().get(m).getCategory() && old.get(n).getName().contains(name)) {
                        temp.add(old.get(n));
                        break;
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Builds a new adapter on each call and wraps it in an LRecyclerViewAdapter; the click
     * listener reads from this same dataList.
     */
    private void doSetDataList(final List<EnterPersonModel.BodyBean> dataList) {
        if (dataList.size() > 0) {
            tvNodataHint.setVisibility(View.GONE);
        }
        personAdapter = new EnterPersonAdapter(EnterPersonAct.this, R.layout.item_enter_person, dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(personAdapter);
        dataListView.setAdapter(lRecyclerViewAdapter);

        personAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the entry at position - 1, so position 1 gives dataList index 0. The
                // string id is parsed to an int, and numeric fields are turned into strings by
                // appending "".
                Person person = new Person();
                person.setId(Integer.parseInt(dataList.get(position - 1).getId()));
                person.setAddr(dataList.get(position - 1).getAddr());
                person.setEntId(dataList.get(position - 1).getEntId() + "");
                person.setEntName(dataList.get(position - 1).getEntName());
                person.setIdentify(dataList.get(position - 1).getIdentify());
                person.setIsHistory(dataList.get(position - 1).getIsHistory() + "");
                person.setName(dataList.get(position - 1).getName());
                person.setPortrait(dataList.get(position - 1).getPortrait());
                person.setPhone(dataList.get(position - 1).getPhone());
                person.setPortraitId(dataList.get(position - 1).getPortraitId());
                person.setType(dataList.get(position - 1).getType() + "");
                // Each cert is copied field by field into a Cert, keeping the server's order.
                List<Cert> certList = new ArrayList<>();
                for (int n = 0; n < dataList.get(position - 1).getCert().size(); n++) {
                    Cert cert = new Cert();
                    cert.setCategory(dataList.get(position - 1).getCert().get(n).getCategory());
                    cert.setCertNo(dataList.get(position - 1).getCert().get(n).getCertNo());
                    cert.setEndDate(dataList.get(position - 1).getCert().get(n).getEndDate() + "");
                    cert.setLicenseId(dataList.get(position - 1).getCert().get(n).getLicenseId() + "");
                    certList.add(cert);
                }
                person.setCert(certList);
                Intent intent = new Intent(EnterPersonAct.this, PersonDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The Person goes to PersonDetailsActivity as a Serializable extra under the key
                // "person".
                bundle.putSerializable("person", person);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // An empty list shows the centred no-data message and marks the list as having no more.
        if (dataList.size() <= 0) {
            dataListView.setNoMore(true);
            tvNodataHint.setVisibility(View.VISIBLE);
            tvNodataHint.setGravity(Gravity.CENTER);
            tvNodataHint.setText("该企业下暂时没有人员信息");
        }
        // Fewer than 20 entries also marks no more; an empty list goes through both this check and
        // the one above.
        if (dataList.size() < 20) {
            dataListView.setNoMore(true);
        }
    }

}
