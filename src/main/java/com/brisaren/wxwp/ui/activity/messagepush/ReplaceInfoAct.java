/*
 * Shows a before-and-after comparison of a personnel or vehicle change passed in through the
 * starting Intent. initView binds the views, reads the "type" and "dataStr" extras and sets up two
 * non-scrolling vertical lists. It then strips backslashes from the JSON text, parses it into the
 * matching model and gives the same change list to two adapters. The top list shows old values and
 * the bottom list shows new ones. Both back paths return RESULT_OK with the original Intent.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.List;

public class ReplaceInfoAct extends AbsActivity {

    /**
     * The replace type selects person or vehicle data. The show type tells an adapter which side
     * to bind; the car path passes the same 1 and 2 as literals.
     */
    private static int CODE_REPLACE_TYPE_PERSON = 1;
    private static int CODE_REPLACE_TYPE_CAR = 2;
    private static int CODE_SHOW_TYPE_OLD = 1;
    private static int CODE_SHOW_TYPE_NEW = 2;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_one)
    TextView tvTitleOne;
    @Bind(R.id.rv_list_one)
    MaxRecyclerView rvListOne;
    @Bind(R.id.tv_title_two)
    TextView tvTitleTwo;
    @Bind(R.id.rv_list_two)
    MaxRecyclerView rvListTwo;

    /**
     * Each list gets its own layout manager, because a RecyclerView LayoutManager can be attached
     * to only one RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagers;
    private int replaceType;
    private String oriData;

    private PersonReplaceAdpter oldPersonReplaceAdpter;
    private PersonReplaceAdpter newPersonReplaceAdpter;
    private CarReplaceAdpter oldCarReplaceAdpter;
    private CarReplaceAdpter newCarReplaceAdpter;

    @Override
    protected void setTitle() {
        tvTitle.setText("变更详情");
        // If replaceType is still 0, either not yet read or absent from the Intent, only the main
        // title is set.
        if (replaceType == CODE_REPLACE_TYPE_PERSON) {
            tvTitleOne.setText("旧人员信息");
            tvTitleTwo.setText("新人员信息");
        } else if (replaceType == CODE_REPLACE_TYPE_CAR) {
            tvTitleOne.setText("旧车辆信息");
            tvTitleTwo.setText("新车辆信息");
        }
    }

    private void readExtra() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither type, so both lists stay without
        // adapters.
        replaceType = intent.getIntExtra("type", 0);
        oriData = intent.getStringExtra("dataStr");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace;
    }

    @Override
    protected void initView() {
        // Views must be bound before init(), which attaches layout managers to rvListOne and
        // rvListTwo.
        ButterKnife.bind(this);
        readExtra();
        init();
        // Every backslash is removed. For example, {\"modify\":[]} becomes {"modify":[]}, but a
        // backslash that is part of an escape inside a JSON value is removed too.
        if (oriData != null && oriData.contains("\\")) {
            oriData = oriData.replaceAll("\\\\", "");
        }
        Log.i("xss", "data: " + oriData);
        if (replaceType == 1) {
            showPersonList();
        } else if (replaceType == 2) {
            showCarList();
        }
    }

    private void init() {
        // Vertical scrolling is turned off, so the list does not scroll on its own.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvListOne.setLayoutManager(linearLayoutManager);

        linearLayoutManagers = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvListTwo.setLayoutManager(linearLayoutManagers);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            // The starting Intent is returned unchanged as the result data.
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    //显示人员列表
    private void showPersonList() {
        if (TextUtils.isEmpty(oriData)) {
            Log.i("xss", "getDataErr! ");
            return;
        }
        // A null result from parsing leaves both lists empty after logging. The parsed model must
        // then carry a non-null modify list, since size() is called on it.
        ReplacePersonModel personModel = JsonUtils.parseJson(oriData, ReplacePersonModel.class);
        if (personModel == null) {
            Log.i("xss", "parseError! ");
            return;
        }
        List<ReplacePersonModel.ModifyBean> personModelsList = personModel.getModify();
        // An empty list is only logged; the adapters are still attached and show no rows.
        if (personModelsList.size() == 0) {
            Log.i("xss", "listsize: " + 0);
        }
        // Both adapters share one list object, so row i in the top list and row i in the bottom
        // list come from the same ModifyBean.
        oldPersonReplaceAdpter = new PersonReplaceAdpter(this, R.layout.item_replace_person_info, personModelsList, CODE_SHOW_TYPE_OLD);
        rvListOne.setAdapter(oldPersonReplaceAdpter);
        newPersonReplaceAdpter = new PersonReplaceAdpter(this, R.layout.item_replace_person_info, personModelsList, CODE_SHOW_TYPE_NEW);
        rvListTwo.setAdapter(newPersonReplaceAdpter);
    }

    //显示车辆列表
    private void showCarList() {
        if (TextUtils.isEmpty(oriData)) {
            Log.i("xss", "getDataErr! ");
            return;
        }

        ReplaceCarModel carModel = JsonUtils.parseJson(oriData, ReplaceCarModel.class);
        if (carModel == null) {
            Log.i("xss", "parseError! ");
            return;
        }

        List<ReplaceCarModel.ModifyBean> carModelList = carModel.getModify();
        if (carModelList.size() == 0) {
            Log.i("xss", "listsize: " + 0);
        }

        oldCarReplaceAdpter = new CarReplaceAdpter(this, R.layout.item_replace_car_info, carModelList, 1);
        rvListOne.setAdapter(oldCarReplaceAdpter);
        newCarReplaceAdpter = new CarReplaceAdpter(this, R.layout.item_replace_car_info, carModelList, 2);
        rvListTwo.setAdapter(newCarReplaceAdpter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key. Only the back key sets a result; other
        // keys pass through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK,getIntent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
