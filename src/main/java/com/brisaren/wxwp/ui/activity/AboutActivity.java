/*
 * Shows the about screen with two barcode images downloaded over HTTP and, outside production, the
 * current server address. Tapping the first image eight times in quick succession opens a hidden
 * dialog where each environment's server address can be edited and one environment chosen. Saving
 * writes the choice to the SessionId preferences and forces a logout: a non-cancelable alert leads
 * to toLogin, which sets the logout flag, opens LoginActivity and finishes the activities
 * registered with ActivityContainerUtil.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.view.CustomDialog;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = AboutActivity.class.getSimpleName();
    ApiService apiService;
    RelativeLayout titleLayout;
    TextView title, tv_appVersion, tv_appEnvironmentType;
    ImageView back, loadpic, wxPic;
    /**
     * Filled by the dialog's radio listener and written to preferences on save, together with
     * environmentType and isCsOrFz; all start at 0 and, being fields, keep their values between
     * dialog openings.
     */
    int mbEnvironmentType;
    int isCsOrFz;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_about);
        apiService = new ApiService();
        // Registering here lets finishAllActivitys in toLogin close this screen along with the
        // others.
        ActivityContainerUtil.getInstance().addActivity(this);
        initView();
        setTitle();
    }

    public void initView() {
        titleLayout = findViewById(R.id.title_layout);
        back = findViewById(R.id.title_back);
        back.setOnClickListener(this);
        title = findViewById(R.id.tv_title);
        tv_appVersion = findViewById(R.id.setting_appVersion);

        tv_appEnvironmentType = findViewById(R.id.setting_appEnvironmentType);

        loadpic = (ImageView) findViewById(R.id.imageView);
        loadpic.setOnClickListener(this);

        // type is the stored environment code; 3 is production per the codes listed at
        // environmentType, so the base URL is shown only for the other environments.
        int type = new ApiService().getSpEnvironmentType();
        wxPic = (ImageView) findViewById(R.id.wx_imageView);
        //链接地址：非生产环境显示
        if (type != 3) {
            tv_appEnvironmentType.setVisibility(View.VISIBLE);
            tv_appEnvironmentType.setText(apiService.getUrl());
        }
        // The images are fetched off the main thread and set on it. On IOException the image is
        // left unset and only a log line is written. A non-200 reply gives a null bitmap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    final Bitmap bitmap = getBitmap(apiService.erweimaURL);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadpic.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    LogUtils.i("yzs", "get bitmap err:" + apiService.erweimaURL);
                }
                try {
                    // The two downloads sit in separate try blocks, so a failure on the first
                    // image still lets the second one load.
                    final Bitmap bitmap = getBitmap(new ApiService().wxCodeBarcodeURL);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wxPic.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    LogUtils.i(TAG, "get wx bitmap err, url=" + new ApiService().wxCodeBarcodeURL);
                }
            }
        }).start();
    }

    public void setTitle() {
        title.setText("关于");
    }

    public void goBack() {
        finish();
    }

    /**
     * Back finishes the screen; taps on the first barcode image feed the hidden tap counter in
     * showIpPage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                goBack();
                break;
            case R.id.imageView:
                showIpPage();
                break;
            default:
                break;
        }
    }

    /**
     * Blocks on network I/O, so it must run off the main thread, as initView does. Only a 200
     * status yields a decoded bitmap; any other code returns null, and decodeStream also returns
     * null for data it cannot decode. The 5000 ms limit applies to opening the connection.
     */
    public static Bitmap getBitmap(String urls) throws IOException {
        LogUtils.e("getBitmap url:", urls);
        Bitmap bitmap = null;
        //1.创建URL
        URL url = new URL(urls);
        //2.获取连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //3.设置连接超时时间
        conn.setConnectTimeout(5000);
        //4.设置请求方式
        conn.setRequestMethod("GET");
        //5.获取状态码
        int code = conn.getResponseCode();
        //6.拿到流对象
        if (code == 200) {
            InputStream is = conn.getInputStream();
            //7.转化成bitmap对象
            bitmap = BitmapFactory.decodeStream(is);
        }

        //返回bitmap对象
        return bitmap;
    }

    private int clickCount = 0; // 统计点击次数 默认是0次

    private long clickTime = 0; // 记录第一次点击时间;

    int environmentType = 0;    //3:生产  1: 测试  2: 开发  11:仿真  10:演示

    /**
     * Counts taps that each follow the previous one within 500 ms. The first tap sets clickTime to
     * now, so its gap is 0 and the count becomes 1; each quick tap adds one, and the eighth makes
     * it 8, passing the > 7 test and opening the dialog. A gap over 500 ms sets the count to 0, so
     * after a pause eight more quick taps are needed. After a success, clickTime returns to 0, so
     * the next tap starts a new count at 1.
     */
    private void showIpPage() {
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - clickTime > 500) { // 判断是否连续点击
            clickCount = 0;
        } else {
            clickCount++;
        }
        clickTime = System.currentTimeMillis();
        if (clickCount > 7) {
            clickCount = 0; // 注记录 ，记得要在判断结束后立即清空，否则会对后续判断产生影响
            clickTime = 0;
            //打开弹窗
            dialogPage();
            Log.i("sysout", "dianjichengong");
        }
    }

    /**
     * 弹出窗口
     */
    private void dialogPage() {
        // Edit texts and radio buttons pair up by suffix in the same order: production,
        // simulation, test, development, demonstration.
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_ip_choose, R.style.myDialog);
        final EditText etProduction = dialog.findViewById(R.id.dialog_ip_et1);
        final EditText etSimulation = dialog.findViewById(R.id.dialog_ip_et2);
        final EditText etTest = dialog.findViewById(R.id.dialog_ip_et3);
        final EditText etDevelop = dialog.findViewById(R.id.dialog_ip_et4);
        final EditText etDemonstration = dialog.findViewById(R.id.dialog_ip_et5);

        RadioGroup ipGroup = dialog.findViewById(R.id.dialog_ip_rg);
        RadioButton rbProduction = dialog.findViewById(R.id.dialog_ip_rb1);
        RadioButton rbSimulation = dialog.findViewById(R.id.dialog_ip_rb2);
        RadioButton rbTest = dialog.findViewById(R.id.dialog_ip_rb3);
        RadioButton rbDevelop = dialog.findViewById(R.id.dialog_ip_rb4);
        RadioButton rbDemonstration = dialog.findViewById(R.id.dialog_ip_rb5);
        Button saveBtn = dialog.findViewById(R.id.dialog_save_btn);
        Button exitBtn = dialog.findViewById(R.id.dialog_exit_btn);

        // Each field starts with the address ApiService currently holds for that environment.
        etProduction.setText(apiService.scIp);
        etSimulation.setText(apiService.fzIp);
        etTest.setText(apiService.csIp);
        etDevelop.setText(apiService.kfIp);
        etDemonstration.setText(apiService.ysIp);

        // Checks the button for the stored environment. This runs before the change listener is
        // attached, which is then called once for the checked button.
        int type = apiService.getSpEnvironmentType();
        switch (type) {
            case 3:
                rbProduction.setChecked(true);
                break;
            case 1:
                rbTest.setChecked(true);
                break;
            case 2:
                rbDevelop.setChecked(true);
                break;
            case 11:
                rbSimulation.setChecked(true);
                break;
            case 10:
                rbDemonstration.setChecked(true);
                break;
            default:
                break;
        }


        // environmentType, mbEnvironmentType and isCsOrFz are set for the stored environment's
        // button and change when the user picks another. The values set are: production 3/2/0,
        // simulation 11/9/1, test 1/1/1, development 2/6/1, demonstration 10/10/0.
        RadioGroup.OnCheckedChangeListener ipListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dialog_ip_rb1:
                        Log.i("xss", "ipSelect: " + "生产");
                        environmentType = 3;
                        mbEnvironmentType = 2;
                        isCsOrFz = 0;
                        break;
                    case R.id.dialog_ip_rb2:
                        Log.i("xss", "ipSelect: " + "仿真");
                        environmentType = 11;
                        mbEnvironmentType = 9;
                        isCsOrFz = 1;
                        break;
                    case R.id.dialog_ip_rb3:
                        Log.i("xss", "ipSelect: " + "测试");
                        environmentType = 1;
                        // 移动测试环境
                        mbEnvironmentType = 1;
                        isCsOrFz = 1;
                        break;
                    case R.id.dialog_ip_rb4:
                        Log.i("xss", "ipSelect: " + "开发");
                        environmentType = 2;
                        //移动开发环境
                        mbEnvironmentType = 6;
                        isCsOrFz = 1;
                        break;
                    case R.id.dialog_ip_rb5:
                        Log.i("xss", "ipSelect: " + "演示");
                        environmentType = 10;
                        //移动演示环境
                        mbEnvironmentType = 10;
                        isCsOrFz = 0;
                    default:
                        break;

                }
            }
        };
        ipGroup.setOnCheckedChangeListener(ipListener);
        // Runs the listener once by hand so the three fields match the pre-checked button even if
        // the user saves without changing it. With an unknown stored code no button is checked,
        // getCheckedRadioButtonId returns -1, no case matches, and the fields keep their current
        // values, 0 on the first opening.
        ipListener.onCheckedChanged(ipGroup, ipGroup.getCheckedRadioButtonId());
        saveBtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           //保存所选环境
                                           SharedPreferences sessionpref = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
                                           SharedPreferences.Editor editer = sessionpref.edit();
                                           editer.putInt("environmentType", environmentType);
                                           editer.putInt("mbenvironmentType", mbEnvironmentType);
                                           editer.putInt("isCsOrFz", isCsOrFz);
                                           // Only the address typed for the chosen environment is
                                           // saved; edits in the other four fields are dropped. An
                                           // environmentType outside the five codes saves no
                                           // address at all.
                                           switch (environmentType) {
                                               case 3:
                                                   editer.putString("scIp", etProduction.getText().toString());
                                                   break;
                                               case 11:
                                                   editer.putString("fzIp", etSimulation.getText().toString());
                                                   break;
                                               case 1:
                                                   editer.putString("csIp", etTest.getText().toString());
                                                   break;
                                               case 2:
                                                   editer.putString("kfIp", etDevelop.getText().toString());
                                                   break;
                                               case 10:
                                                   editer.putString("ysIp", etDemonstration.getText().toString());
                                                   break;
                                               default:
                                                   break;
                                           }
                                           // commit writes synchronously, so the new environment
                                           // is stored before the logout prompt leads to a fresh
                                           // login.
                                           editer.commit();
                                           dialog.dismiss();
                                           logout();
                                       }
                                   }
        );

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The back key closes the dialog without saving, as the exit button does.
        dialog.setCancelable(true);
        dialog.show();
    }

    public void logout() {
        // Not cancelable, so back presses do not dismiss it and the only way out is the confirm
        // button, which always leads to toLogin.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("您已切换系统环境，将退出重新登录！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toLogin();
                    }
                }).setCancelable(false).create();
        alertDialog.show();
    }

    /**
     * Removes the stored user name and password from userInfo, and the login code, session id,
     * access token, check flag and password from SessionId; each editor is committed
     * synchronously.
     */
    public void clearShaperence() {
        SharedPreferences userpref = AppApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor userEditer = userpref.edit();
        userEditer.remove("userName");
        userEditer.remove("userPwd");
        userEditer.commit();

        SharedPreferences sessionpref = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = sessionpref.edit();
        editer.remove("loginCode");
        editer.remove("SessionId");
        editer.remove("ACCESSTOKEN");
        editer.remove("isCheck");
        editer.remove("userPwd");
        editer.commit();
    }

    public void toLogin() {
        // The LoginOut flag in the isLoginOut preferences is committed before LoginActivity
        // starts; finish() then also ends this activity directly after the registered ones are
        // cleared.
        SharedPreferences Loginedpref = AppApplication.getContext().getSharedPreferences("isLoginOut", Context.MODE_PRIVATE);
        SharedPreferences.Editor editer = Loginedpref.edit();
        editer.putBoolean("LoginOut", true);
        editer.commit();
        LoginActivity.startActivity(AppApplication.getContext());
        ActivityContainerUtil.getInstance().finishAllActivitys();
        finish();
    }
}
