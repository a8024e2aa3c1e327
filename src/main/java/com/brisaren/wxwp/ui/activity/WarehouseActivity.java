/*
 * Configures the shared blasting-site list screen for warehouses: it sets the title, step tip and
 * search hint and supplies the warehouse page-list URL. It shows the status view, search bar and
 * next button and hides the sort control. Response text is parsed into WarehouseResponse and
 * turned into rows for WarehouseAdapter. toCommitActivity opens SiteExamineCommitActivity for the
 * chosen warehouse and waits for a result.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.bean.blastingsite.WarehouseList;
import com.brisaren.wxwp.model.response.BsBaseData;
import com.brisaren.wxwp.model.response.WarehouseResponse;
import com.brisaren.wxwp.ui.Adapter.BsBaseAdapter;
import com.brisaren.wxwp.ui.Adapter.WarehouseAdapter;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WarehouseActivity extends BsBaseActivity<WarehouseList> {

    @Override
    protected void setWidgetsInfo() {
        tv_title.setText(getString(R.string.titleMiddle_cangku));
        tv_tip_step1.setText(getString(R.string.tip_step1_cangku));

        /*******搜索条占位符******/
        et_search.setHint(R.string.tip_search_cangku);
    }

    @Override
    protected String getBlastingSiteUrl() {
        return new BlastingSiteUrl().getBurstWarehousePageList;
    }

    /**
     * Each of these returns a View visibility constant: status, search and next are VISIBLE, and
     * sort is GONE.
     */
    @Override
    protected int setViewStatusVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int setSortVisibility() {
        return View.GONE;
    }

    @Override
    protected int setSearchVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int setBtnNextVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected BsBaseAdapter buildAdapter(Context context, List<WarehouseList> mData) {
        return new WarehouseAdapter(context, mData);
    }

    /**
     * Returns an empty list unless the message is exactly "OK" and data is present; otherwise it
     * returns the list that the parsed data object holds.
     */
    @Override
    protected List<WarehouseList> buildData(String info) {
        List<WarehouseList> mData = new ArrayList<>();
        WarehouseResponse response = JsonUtils.parseJson(info, WarehouseResponse.class);
        if (response.getMessage().equals("OK") && response.getData() !=null){
            BsBaseData<WarehouseList> bsBaseData = response.getData();
            mData = bsBaseData.getList();
        }
        return mData;
    }

    /**
     * The extras describe the chosen row to the commit screen: module is always "Warehouse", title
     * repeats the on-screen title, and the name, id, enterprise id and table name come from the
     * row.
     */
    @Override
    protected void toCommitActivity(WarehouseList data) {
        Intent intent = new Intent(WarehouseActivity.this, SiteExamineCommitActivity.class);
        intent.putExtra("module", "Warehouse");
        intent.putExtra("title", tv_title.getText());
        intent.putExtra("moduleName", data.getWarehouseName());
        intent.putExtra("moduleId", data.getWarehouseId());
        intent.putExtra("enterpriseId", data.getEnterpriseId());
        intent.putExtra("tableName",data.getTableName());
        // The result comes back to onActivityResult under REQUEST_CODE_COMMIT_ACTIVITY.
        startActivityForResult(intent, REQUEST_CODE_COMMIT_ACTIVITY);
    }

}
