/*
 * Runs the app's entry screen: on a first run it shows a five-page image guide with dot indicators
 * and a start button, and on later runs it logs in with saved credentials. initView first closes
 * instances that are not the root of their task. It may fetch main and backup server addresses
 * into preferences, and it registers on EventBus before any login starts. The login outcome
 * arrives through onEventBus, which moves on to the main screen or the login screen. The
 * preference files read and written here carry state between launches.
 */
package com.brisaren.wxwp.ui.activity.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.base.BaseEventBus;
import com.brisaren.wxwp.mbzs.utils.HttpUtils;
import com.brisaren.wxwp.model.bean.IpModel;
import com.brisaren.wxwp.net.LoginAPI;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.MD5Utils;
import com.brisaren.wxwp.utils.Utils;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 引导页
 */
public class GuidePageActivity extends AbsActivity implements ViewPager.OnPageChangeListener{

    private static final String TAG = "yzs_" + GuidePageActivity.class.getSimpleName();
    /**
     * Shown by onPageSelected only on the last guide page and hidden on the others; tapping it
     * ends the guide.
     */
    @Bind(R.id.guide_rl_start) RelativeLayout rl_start;

    private ViewPager vp;
    /**
     * Drawable ids of the guide pages; its length also drives the dot loop and the last-page test
     * in onPageSelected.
     */
    private int[] imageArrays;
    /**
     * Holds only the most recently created dot; the dots themselves are kept in ivPointArray.
     */
    private ImageView iv_point;
    private ViewGroup vg;
    private List<View> viewList;
    /**
     * One indicator per page, indexed like the pager positions.
     */
    private ImageView[] ivPointArray;
    /**
     * Saved credentials read in initView and used later by doLoginRequest and onEventBus.
     */
    String userName, userPwd;
    ApiService apiService;

    @Override protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override protected void setTitle() {

    }

    @Override protected void initView() {

        /**
         * ///防止任务栈的影响，关闭当前任务栈
         */
        if (!isTaskRoot()){
            // When this activity is not the root of its task, for example because it was launched
            // on top of an existing task, it closes here. This happens before StrictMode, the
            // address fetch or EventBus registration.
            finish();
            return;
        }

        // This policy only logs disk and network access on the current thread; it does not block
        // those calls, including the address request just below.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        apiService = new ApiService();
        // Environment type 100 skips the address lookup. For any other type, getMajorAndReadyIp
        // handles the response inside the call, so its preferences are written before login
        // starts.
        if (apiService.getSpEnvironmentType() != 100) {
            getMajorAndReadyIp();//获取ip地址
        }

        // Registration comes before doLoginRequest so that a login result posted on the bus has a
        // subscriber to reach.
        EventBus.getDefault().register(this); //注册事件总线 -- Core

        final SharedPreferences sp = getSharedPreferences("First", MODE_PRIVATE);
        // Defaults to true, so a fresh install or cleared app data shows the guide.
        boolean isFirst = sp.getBoolean("isFirst", true);
        if (!isFirst) {
            /*直接进入登录过程*/
            SharedPreferences preferences = getSharedPreferences("SessionId", MODE_PRIVATE);
            userName = preferences.getString("userName", "");
            userPwd = preferences.getString("userPwd", "");
            SharedPreferences sp2 = getSharedPreferences("versonCode", MODE_PRIVATE);
            // Example: a stored 12 against an installed 10 sends the user to login. A stored 0
            // means nothing was saved and skips the check. Equal or lower values fall through to
            // the credential check.
            int versionCode = sp2.getInt("code", 0);
            if (versionCode == 0){
            } else if (versionCode > Utils.getVersionCode(this)){
                //当上次调用接口得到的版本大于当前版本则跳到登录界面
                goLoginActivity();
                return;
            }
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)){
                //当用户名或密码为空时，跳到登录界面
                goLoginActivity();
                return;
            }
            // The outcome is not returned here; it comes back through onEventBus.
            doLoginRequest();

            return;
        }


        // initPoint reads viewList, so initViewPager must run first.
        initViewPager();//初始化界面控件
        initPoint();    //初始化点点
        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written only when the user taps start, so leaving partway through
                // the guide shows it again on the next launch.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFirst", false);
                editor.commit();
                goLoginActivity();
            }
        });
    }

    /**
     * Finishes this screen after starting login, so back does not return to the guide.
     */
    public void goLoginActivity(){
        startActivity(new Intent(GuidePageActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * 登录检测请求
     */
    public void doLoginRequest(){
        String newPwd = null;
        try {
            // The saved password is sent as its MD5 hash; if MD5 is unavailable, the exception is
            // only printed and LoginAPI receives null.
            newPwd = MD5Utils.EncoderByMd5(userPwd);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only the constructor is called and the object is not kept; the login outcome is handled
        // in onEventBus.
        new LoginAPI(userName, newPwd);
    }

    /*直接登录*/
    @Subscribe
    public void onEventBus(BaseEventBus eventBus) {
        // Events whose state is "login" are ignored. Any other event counts as this screen's login
        // result, with type 1 meaning success.
        if (eventBus.getmState() != null && eventBus.getmState().equals("login")) {
            return;
        }
        if (eventBus.getmType() == 1) {
            SharedPreferences loginmem = getSharedPreferences("loginMem",
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = loginmem.edit();
            // Records which saved user logged in, before leaving for the main screen.
            edit.putString("curUser", userName);
            edit.commit();
            toMainActivity();
        } else {//直接登录没成功，转入登录名界面，加载登录名缓存
            goLoginActivity();
        }
    }
    /**
     * Finishes after starting the main screen, so the guide is dropped from the back stack.
     */
    public void toMainActivity(){
        startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Builds one full-size ImageView per guide image and hands the list to GuidePageAdapter; this
     * activity listens for page changes to move the dots and the start button.
     */
    public void initViewPager(){
        vp = (ViewPager) findViewById(R.id.guide_vp);
        //载入图片资源ID,这里可根据资源名来获取ID
        imageArrays = new int[]{
                R.mipmap.app_guide_1,
                R.mipmap.app_guide_2,
                R.mipmap.app_guide_3,
                R.mipmap.app_guide_4,
                R.mipmap.app_guide_5
        };
        //装载数据源，这里指的就是数据源List<View>
        viewList = new ArrayList<>();
        //新建一个布局参数，后面会用到
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //将每一个ImageView装载进viewList
        for(int i=0;i<imageArrays.length;i++){
            //根据数组的长度来创建对应数目的ImageView
            ImageView imageView = new ImageView(this);
            //将前面创建的布局参数设置给它，我这里用的是match_parent，所以基本上和铺满屏幕差不多
            imageView.setLayoutParams(mParams);
            //为它设置一下图片，也可以直接加载网络上的图片，用imageView.setImageURI()就可以了
            imageView.setBackgroundResource(imageArrays[i]);
            viewList.add(imageView);
        }

        //装载适配器
        vp.setAdapter(new GuidePageAdapter(viewList));
        //设置页面监听，主要是监听所在的页面和界面滑动的状态
        vp.setOnPageChangeListener(this);
    }

    //初始化界面上的方点
    public void initPoint() {
        //获取LinearLayout布局
        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // Sized from viewList, so each page gets exactly one dot at the same index.
        ivPointArray = new ImageView[viewList.size()];

        //循环给imageview设置图片
        int size = viewList.size();
        for (int i = 0; i < size; i++) {
            iv_point = new ImageView(this);
            // Sizes are raw pixels, not dp: each dot is 20 by 20, with 5 pixels of margin on each
            // side.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(20, 20);
            mParams.setMargins(5, 0, 5, 0);//设置小圆点左右之间的间隔
            iv_point.setLayoutParams(mParams);
            iv_point.setPadding(30, 0, 30, 0);//将imageview的内边距设置为30,避免点击区域过小
            ivPointArray[i] = iv_point;
            //给第一个添加选中样式
            if (i == 0) {
                // Dot 0 starts selected, matching the pager's first page.
                iv_point.setBackgroundResource(R.drawable.full_holo);
            } else {
                iv_point.setBackgroundResource(R.drawable.empty_holo);
            }
            vg.addView(ivPointArray[i]);
        }
    }


    /**
     * 这个方法就是当整个屏幕滑动后才调用的方法了，每一次前进或后退的动作会调用这个方法
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当选中页面时调用的方法，position表示当前的item的数组下标，比如第一张是0，第二张是1…
     */
    @Override
    public void onPageSelected(int position) {
        //循环设置当前页的标记图
        for (int i = 0; i < imageArrays.length; i++) {
            // The selected dot is set again on every pass, and only the other indices are cleared.
            // Example: position 2 of 5 leaves dot 2 full and dots 0, 1, 3 and 4 empty.
            ivPointArray[position].setBackgroundResource(R.drawable.full_holo);
            if (position != i) {
                ivPointArray[i]
                        .setBackgroundResource(R.drawable.empty_holo);
            }
        }

        // 判断是否是最后一页，若是则显示按钮
        if (position == imageArrays.length - 1) {
            // With five images, the button shows only at position 4.
            rl_start.setVisibility(View.VISIBLE);
        } else {
            rl_start.setVisibility(View.GONE);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further login events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this); //取消注册
    }


    /**
     * 获取主备ip
     */
    private void getMajorAndReadyIp() {
        String pushUrl = "http://203.0.113.10:80/entweb/baseAction.do";
        Log.i("xss", "getMajorAndReadyIp: " + pushUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        // The service path travels in the pathVar parameter, alongside the per-environment key
        // added below.
        map.put("pathVar", "/appPortInfo/getIPByKey.do");
        int type = new ApiService().getSpEnvironmentType();
        // Only environment types 1, 2, 3, 10 and 11 add a key; any other type sends the request
        // without one.
        switch (type){
            case 1:
                map.put("key", "ythwgcs");
                break;
            case 2:
                map.put("key", "ythwgkf");
                break;
            case 3:
                map.put("key", "ythwgsc");
                break;
            case 10:
                map.put("key", "ythwgys");
                break;
            case 11:
                map.put("key", "ythwgfz");
                break;
        }

        // The call returns the Response itself, so this method finishes only after the reply has
        // been handled.
        Response response = HttpUtils.getSync(this, pushUrl, map);
        // A null or unsuccessful response is only logged, and the stored addresses stay as they
        // were.
        if (response != null && response.isSuccessful()) {
            Log.i("sysout", "tongbushuju:" + response.toString());
            try {
                String json = response.body().string();
                Log.i("sysout", "tongbushuju:" + json);
                IpModel ipModel = JsonUtils.parseJson(json, IpModel.class);
                // A body that does not parse, or a reply without a row, ends here without writing
                // preferences.
                if (ipModel == null) {
                    Log.i("xss", "getMajorAndReadyIp: 请求接口失败");
                    return;
                } else if (ipModel.getRow() == null) {
                    Log.i("xss", "getMajorAndReadyIp: 主备ip获取接口失败");
                    return;
                }
                SharedPreferences sp = getSharedPreferences("SessionId", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();

                // Nothing is written unless the main address is non-empty.
                if (!TextUtils.isEmpty(ipModel.getRow().getYthInitIP())) {
                    String yth = ipModel.getRow().getYthInitIP();
                    String mb = ipModel.getRow().getMbInitIP();
                    String ythReady = ipModel.getRow().getYthByIp();
                    String mbReady = ipModel.getRow().getMbByIp();
                    edit.putInt("curIpType", 1);//当前默认使用主ip访问网络
                    // The type is read again here rather than reused. Each environment stores its
                    // main pair under its own keys, while readyIp and mbreadyIp are shared by all
                    // of them.
                    int type1 = new ApiService().getSpEnvironmentType();
                    switch (type1){
                        case 1:
                            edit.putString("csIp", yth);
                            edit.putString("mbcsIp", mb);
                            edit.putString("readyIp", ythReady);
                            edit.putString("mbreadyIp", mbReady);
                            break;
                        case 2:
                            edit.putString("kfIp", yth);
                            edit.putString("mbkfIp", mb);
                            edit.putString("readyIp", ythReady);
                            edit.putString("mbreadyIp", mbReady);
                            break;
                        case 3:
                            edit.putString("scIp", yth);
                            edit.putString("mbscIp", mb);
                            edit.putString("readyIp", ythReady);
                            edit.putString("mbreadyIp", mbReady);
                            break;
                        case 10:
                            edit.putString("ysIp", yth);
                            edit.putString("mbysIp", mb);
                            edit.putString("readyIp", ythReady);
                            edit.putString("mbreadyIp", mbReady);
                            break;
                        case 11:
                            edit.putString("fzIp", yth);
                            edit.putString("mbfzIp", mb);
                            edit.putString("readyIp", ythReady);
                            edit.putString("mbreadyIp", mbReady);
                            break;
                    }
                    // commit writes synchronously; if the type matched no case, only curIpType is
                    // saved.
                    edit.commit();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("sysout", "getMajorAndReadyIpFailure! ");
        }
    }
}
