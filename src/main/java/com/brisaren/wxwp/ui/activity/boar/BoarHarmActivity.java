/*
 * Boar damage list built on BhBaseActivity. It supplies the list URL, the title, a visible "new"
 * button, the adapter and the row parsing. The title button opens InformationCollectionActivity,
 * and a row click opens BoarHarmDetailActivity, both for a result. onActivityResult routes either
 * result to activityResult, which finishes this screen on RESULT_OK and otherwise reloads the list
 * from page 1.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BoarHarmUrl;
import com.brisaren.wxwp.model.bean.boarharm.BoarHarmList;
import com.brisaren.wxwp.model.response.BoarHarmResponse;
import com.brisaren.wxwp.ui.Adapter.BhBaseAdapter;
import com.brisaren.wxwp.ui.Adapter.BoarHarmAdapter;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BoarHarmActivity extends BhBaseActivity<BoarHarmList> {

    private static String TAG = "yzs_"+ BoarHarmActivity.class.getSimpleName();

    /**
     * Distinct request codes let onActivityResult tell which screen returned.
     */
    public final static int REQUEST_CODE_BOARHARMADAPTER = 0x401;
    private final static int REQUEST_CODE_INFORMATION_COLLECTION = 0x400;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BoarHarmActivity.class);
        context.startActivity(intent);
    }

    private void setNewIncreased() {
        tv_new.setVisibility(View.VISIBLE);
        String name = getString(R.string.new_increased);
        tv_new.setText(name);
    }

    @Override
    protected void setWidgetsInfo() {
        tv_title.setText(getString(R.string.boar_harm_title));
        setNewIncreased();
    }

    @Override
    protected void toTitleRightActivity()  {
        Intent intent = new Intent(this, InformationCollectionActivity.class);
        startActivityForResult(intent, REQUEST_CODE_INFORMATION_COLLECTION);
    }

    @Override
    protected String getBoarHarmUrl() {
        return new BoarHarmUrl().getBoarHarmList;
    }

    @Override
    protected int setTitleRightBtnVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected BhBaseAdapter buildAdapter(Context context, List<BoarHarmList> list) {
        // Passes the activity itself to the adapter rather than the context argument.
        return new BoarHarmAdapter(this, list);
    }

    @Override
    protected List<BoarHarmList> buildData(String result) {
        List<BoarHarmList> list = new ArrayList<>();
        BoarHarmResponse response = JsonUtils.parseJson(result, BoarHarmResponse.class);
        // Rows are kept only when total is non-zero and rows are present. Every other case returns
        // the empty list, so the result is never null.
        if(response != null && response.getTotal() != 0 && response.getRows()!= null && response.getRows().size() >0){
            list = response.getRows();
            LogUtils.i(TAG, "野猪危害，一共："+list.size()+"项");
        }

        return list;
    }

    @Override
    protected void listItemToActivity(BoarHarmList data, int position) {
        Intent intent = new Intent(getApplicationContext(), BoarHarmDetailActivity.class);
        // The detail screen receives the row's id and isok status as extras.
        intent.putExtra("wildboardamageinfoid", data.getWildboardamageinfoid());
        intent.putExtra("isok", data.getIsok());
        startActivityForResult(intent, REQUEST_CODE_BOARHARMADAPTER);
    }

    private void activityResult(int resultCode, String from){
        // Any code other than RESULT_OK, including a cancelled screen, takes the refresh branch.
        if (resultCode == RESULT_OK){
            LogUtils.i(TAG, "from: " + from + ", RESULT_OK, do finish");
            finish();

        }else{ /* 其他结果时刷新列表 */
            LogUtils.i(TAG, "from: " + from + ", do refresh");
            refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case REQUEST_CODE_INFORMATION_COLLECTION: /* 从信息采集界面返回到野猪危害列表页面需要处理 */
                activityResult(resultCode, "information collection");
                break;

            case REQUEST_CODE_BOARHARMADAPTER:
                activityResult(resultCode, "boar harm detail");
                break;

            default:
                break;
        }
        // The base implementation runs after the switch, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
