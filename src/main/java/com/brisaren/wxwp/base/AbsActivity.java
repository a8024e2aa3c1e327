/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds views with ButterKnife,
 * builds a shared loading dialog, then calls initView and setTitle in that order. It also sets a
 * StrictMode policy that logs main-thread disk and network access, and registers the activity with
 * ActivityContainerUtil. onResume and onPause report the screen to Umeng analytics. Runtime
 * permissions are requested as a chain: permissionArrayList holds the ones still missing, and
 * onRequestPermissionsResult asks for the next one after each grant. MultiDex is installed as the
 * base context attaches, before onCreate.
 */
package com.brisaren.wxwp.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends AppCompatActivity {
    /**
     * Marks results of the permission chain; results under any other code go to the superclass.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1024;

    private static String TAG = "_yzs_" + AbsActivity.class.getSimpleName();
    /**
     * Set by requestPermission and reused by the result callback to ask for the next permission or
     * to show the denial dialog.
     */
    private Activity subActivity;
    private Context context;
    /**
     * Permissions still missing, in the caller's order. The head is the one being requested now
     * and is removed once it is granted.
     */
    private List<String> permissionArrayList;
    /**
     * Built in onCreate before initView, so subclasses can use it from initView onward.
     */
    public DialogCallback mDialogCallback;

    //获取布局文件
    protected abstract int getLayoutId();

    protected abstract void setTitle();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the annotated views
        // in it. initView comes after both so it can use the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // 设置对话框进度
        mDialogCallback = new DialogCallback(this, "数据加载中");
        initView();

        setTitle();
        //   检测主线程中的耗时访问
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork() // or .detectAll() for all detectable problems
                .penaltyLog()
                .build();
        // Applies to the main thread only, and violations are logged, not thrown.
        StrictMode.setThreadPolicy(policy);
        ActivityContainerUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        LogUtils.e("___________activity______________", getLocalClassName().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Below Android 6 permissions are granted at install time, so nothing is asked, and an empty
     * list also returns at once. The list is copied, so removals leave the caller's list
     * untouched. Example: for [A, B] with A already granted, the copy becomes [B] and only B is
     * requested.
     */
    protected void requestPermission(Context context, Activity activity, List<String> permissions) {
        boolean belowAndroid6 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (belowAndroid6 || permissions.size() == 0)
            return;
        this.context = context;
        subActivity = activity;
        permissionArrayList = new ArrayList<>(permissions);
        // Each missing permission is requested on its own, one at a time, all under the same request code.
        for (int i = 0; i < permissions.size(); i++) {
            ActivityCompat.shouldShowRequestPermissionRationale(subActivity, permissions.get(i));
            if (ActivityCompat.checkSelfPermission(context, permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
                permissionArrayList.remove(permissions.get(i));
            }
        }
        if (permissionArrayList.size() > 0) {
            requestPermission(permissionArrayList.get(0));
        }
    }

    /**
     * Asks for one permission under the shared request code. If that permission is already
     * granted, it is only dropped from the list and no further request is started here.
     */
    private void requestPermission(String permission) {
        int hasPhonePermission = ActivityCompat.checkSelfPermission(context, permission);

        if (hasPhonePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有该权限，申请权限
            ActivityCompat.requestPermissions(subActivity, new String[]{permission}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // 已有该权限
            permissionArrayList.remove(permission);
        }
    }

    /**
     * Only the first entry of permissions and grantResults is read, since each request in the
     * chain carries one permission. A grant removes it and asks for the next. A denial stops the
     * chain: it shows a dialog whose button finishes the activity if a rationale may still be
     * shown, or only logs if the user chose not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (REQUEST_CODE_ASK_PERMISSIONS == requestCode) {
            // A null or empty result array gives length 0, so the callback does nothing and the
            // chain goes no further.
            int length = grantResults == null || grantResults.length == 0 ? 0 : grantResults.length;
            if (length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionArrayList.remove(permissions[0]);
                    if (permissionArrayList != null && permissionArrayList.size() > 0) {
                        requestPermission(permissionArrayList.get(0));
                    }
                } else {
                    // 判断是否勾选禁止后不再询问，未勾选则弹框提示
                    if (ActivityCompat.shouldShowRequestPermissionRationale(subActivity, permissions[0])) {
                        AlertDialog alertDialog = new AlertDialog.Builder(subActivity)
                                .setMessage("该功能需要赋予此权限，不开启将无法正常工作！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .create();
                        alertDialog.show();
                    } else {
                        LogUtils.i(TAG, "用户已经彻底禁止弹出权限请求, permissions:" + permissions[0]);
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Running this before onCreate lets classes from secondary dex files load on devices
        // without native multidex support.
        super.attachBaseContext(base);
        //multiDex分包方法
        MultiDex.install(this);
    }

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }
}
