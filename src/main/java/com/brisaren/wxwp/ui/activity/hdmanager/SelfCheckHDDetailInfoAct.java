/*
 * Shows the details of one self-check hazard, identified by the id extra that HDListAdapter puts
 * into the launching intent. initView reads the id, then getDetailInfo sends a request through
 * CommonInterfaceImp. The getInfoIF callback wraps the returned map in a message with what set to
 * 1, and the handler fills the text views from the map's res entry. Routing through the handler
 * keeps the view updates on the thread that created it, whichever thread the callback runs on.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;

import java.util.HashMap;
import java.util.Map;

public class SelfCheckHDDetailInfoAct extends AbsActivity {


    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.hidden_danger_info_problem) TextView tvProblem;
    @Bind(R.id.hidden_danger_info_time) TextView tvTime;
    @Bind(R.id.hidden_danger_info_require) TextView tvRequire;
    @Bind(R.id.hidden_danger_info_content) TextView tvContent;
    @Bind(R.id.hidden_danger_info_department) TextView tvAddr;

    private String id;
    private ApiService apiService;
    private CommonInterfaceImp commonInterfaceImp;

    @Override
    protected int getLayoutId() {
        return R.layout.act_selfcheck_hidden_danger_detail_info;
    }

    @Override
    protected void setTitle(){
        tvTitle.setText("隐患信息");
    }
    @Override
    protected void initView() {
        // Requires an extras bundle with an id string; with no extras, getExtras() returns null
        // and this line throws.
        id = getIntent().getExtras().getString("id");
        apiService = new ApiService();
        commonInterfaceImp = new CommonInterfaceImp();


        getDetailInfo();
    }

    private void getDetailInfo(){
        String url = apiService.getSelfCheckHiddenDangerDetailInfoUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Passes this activity as the context and getInfoIF as the callback; the reply is handled
        // in that callback, not here.
        commonInterfaceImp.getData(this, getInfoIF, params, url);
    }

    private CommonInterface getInfoIF = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> obj) {
            Message msg = new Message();
            // 1 is the only code the handler acts on.
            msg.what = 1;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    };

    /** 标志结果处理**/
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<String, Object> result = (Map<String, Object>)msg.obj;
                    // Expects a nested map under res. Each key below is copied only when present,
                    // so a missing field keeps the layout's text.
                    Map<String, Object> resMap = ((Map<String, Object>)result.get("res"));
                    if(resMap.get("EXIST_PROBLEM") != null){
                        tvProblem.setText((String)resMap.get("EXIST_PROBLEM"));
                    }
                    if(resMap.get("FULL_NAME") != null){
                        // FULL_NAME goes into tvAddr, which is bound to the department view.
                        tvAddr.setText((String)resMap.get("FULL_NAME"));
                    }
                    if(resMap.get("LIMIT_TIME") != null){
                        tvTime.setText((String)resMap.get("LIMIT_TIME"));
                    }
                    if(resMap.get("RECTITY_REQUEST") != null){
                        tvRequire.setText((String)resMap.get("RECTITY_REQUEST"));
                    }
                    if(resMap.get("REFORM_INFO") != null){
                        tvContent.setText((String)resMap.get("REFORM_INFO"));
                    }
                    break;
            }
        }
    };

    /**
     * Only the title back button is routed here; it closes the screen.
     */
    @OnClick(R.id.title_back) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
