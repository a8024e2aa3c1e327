/*
 * Entry screen for blasting-site inspection. It offers three selection steps and a "today" button,
 * and each of them opens another screen once a permission check passes. onClick runs
 * BasicParams.permission with level 1L and a denial message before toActivity picks the target
 * screen by view id. Only the unit selection is started for a result. onActivityResult closes this
 * screen when a handled request code comes back with RESULT_OK.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectSiteAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectWareHouseAct;
import com.brisaren.wxwp.utils.LogUtils;

/**
 * 爆破点巡查主界面
 */
public class BlastingSiteActivity extends AbsActivity {


    /**
     * Tag built from the class name, used for the result log line.
     */
    private static String TAG = "yzs_" + BlastingSiteActivity.class.getSimpleName();

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sponsor_examine)
    TextView tvSponsorExamine;
    @Bind(R.id.id_gongdi_xuanzhong)
    TextView tvGongdiSel;
    @Bind(R.id.id_cangku_xuanzhong)
    TextView tvCangkuSel;
    @Bind(R.id.id_danwei_xuanzhong)
    TextView tvDanweiSel;

    private int btnSelIndex = 0;

    /**
     * Starts this screen with no extras attached.
     */
    public static void startActivity(Context context) {

        context.startActivity(new Intent(context, BlastingSiteActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blastingsite;
    }

    /**
     * Fills the centre title and the right-hand button label from string resources, and makes that
     * button visible.
     */
    @Override
    protected void setTitle() {
        //设置中间标题
        tvTitle.setText(getString(R.string.titleMiddle_bts_examine));
        //设置右侧标题
        tvSponsorExamine.setText(getString(R.string.titleRight_blasting_today));
        //设置右侧按钮可见
        tvSponsorExamine.setVisibility(View.VISIBLE);


    }

    @Override
    protected void initView() {
        // Binds the views and attaches the click listeners; no data is loaded here.
        ButterKnife.bind(this);


    }


    /**
     * 根据不同的id跳转页面
     *
     * @param id
     */
    private void toActivity(int id) {

        // Maps a clicked view id to the screen it opens. Ids not listed here do nothing.
        switch (id) {

            //步骤一：选择工地
            case R.id.id_gongdi:
                Intent selectSiteAct = new Intent(BlastingSiteActivity.this, SelectSiteAct.class);
                startActivity(selectSiteAct);
                break;
            //步骤二：选择仓库
            case R.id.id_cangku:
                Intent selectWareHouseAct = new Intent(BlastingSiteActivity.this, SelectWareHouseAct.class);
                startActivity(selectWareHouseAct);
                break;
            //步骤三：选择单位
            case R.id.id_danwei:
                Intent selectWorkUnitAct = new Intent(BlastingSiteActivity.this, EnterpriseOwnerNewActivity.class);
                // Only this step waits for a result, using request code 1026, so only its return
                // can close this screen.
                startActivityForResult(selectWorkUnitAct, REQUEST_CODE_ENTERPRISE_OWNER_ACTIVITY);
                break;
            //今日巡查
            case R.id.tv_sponsor_examine:

                // The today screen is started without a request code, so its return never reaches
                // onActivityResult.
                startActivity(new Intent(BlastingSiteActivity.this, TodayBurstingActivity.class));

                break;
            default:
                break;

        }
    }

    /**
     * Closes the screen only when the result is RESULT_OK. A cancelled or any other result keeps
     * it open.
     */
    private void finish(int resultCode) {
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * These are distinct values so that onActivityResult can tell the callers apart. All three are
     * treated the same way.
     */
    private static final int REQUEST_CODE_SITE_EXAMINE_ACTIVITY = 1024;
    private static final int REQUEST_CODE_WARE_HOUSE_ACTIVITY = 1025;
    private static final int REQUEST_CODE_ENTERPRISE_OWNER_ACTIVITY = 1026;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "onActivityResult, requestCode ==" + requestCode + ", resultCode=" + resultCode);

        switch (requestCode) {
            case REQUEST_CODE_SITE_EXAMINE_ACTIVITY:

                finish(resultCode);
                break;
            //仓库界面回调
            case REQUEST_CODE_WARE_HOUSE_ACTIVITY:
                finish(resultCode);
                break;
            //单位界面回调
            case REQUEST_CODE_ENTERPRISE_OWNER_ACTIVITY:
                finish(resultCode);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.tv_sponsor_examine, R.id.id_gongdi, R.id.id_cangku, R.id.id_danwei})
    public void onClick(View view) {

        // The back button skips the permission check. The four navigation ids share one gated
        // path.
        switch (view.getId()) {
            //返回键
            case R.id.title_back:
                finish();
                break;
            //选择对应的巡查点
            case R.id.id_gongdi:
            case R.id.id_cangku:
            case R.id.id_danwei:
            case R.id.tv_sponsor_examine:
                //有权限就跳转页面
                if (BasicParams.permission(getApplicationContext(), 1L, "对不起，该模块属于公安部门业务范围，您没有权限访问该模块")) {
                    toActivity(view.getId());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 步骤选中结果
     */
    private void btnSel(int sel) {
        // Shows exactly one of the three step markers for 1, 2 or 3. Any other value leaves all
        // three as they were.
        switch (sel) {
            case 1:
                tvGongdiSel.setVisibility(View.VISIBLE);
                tvCangkuSel.setVisibility(View.INVISIBLE);
                tvDanweiSel.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvGongdiSel.setVisibility(View.INVISIBLE);
                tvCangkuSel.setVisibility(View.VISIBLE);
                tvDanweiSel.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvGongdiSel.setVisibility(View.INVISIBLE);
                tvCangkuSel.setVisibility(View.INVISIBLE);
                tvDanweiSel.setVisibility(View.VISIBLE);
                break;
        }
    }

}
