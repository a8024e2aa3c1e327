package com.brisaren.wxwp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.tracesource.ItemTraceSourceDetailInfoAct;
import com.brisaren.wxwp.ui.activity.tracesource.ScanWarehouseInfoAct;
import com.brisaren.wxwp.ui.fragment.ContactsFragment;
import com.brisaren.wxwp.ui.fragment.SettingFragment;
import com.brisaren.wxwp.ui.fragment.ToDoListFragment;
import com.brisaren.wxwp.ui.fragment.home.HomeFragment;
import com.brisaren.wxwp.ui.fragment.home.HomeNewsFragment;
import com.brisaren.wxwp.ui.view.Item.BottomTabItem;
import com.brisaren.wxwp.ui.view.TabLayout;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * Main screen: five bottom tabs over a ViewPager. It runs a session keep-alive timer while in the
 * foreground and exposes itself through the static instance.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabClickListener {
    private static String TAG = "yzs_"+MainActivity.class.getSimpleName();

    public static final String CODED_CONTENT = "codedContent";
    private static final int DELAY = 2000;
    private static final int PAGE_HOME = 0;

    public static MainActivity instance;
    private static String userArea;
    private static int requestTimes = 0;
    private static int REQUEST_CODE_SCAN = 111;
    private NetWorkPresenter netWorkPresenter;

    long userDeptType;
    String region;
    String deptName;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.main_vp)
    ViewPager viewPager;
    FragmentManager fragmentManager;
    ArrayList<BottomTabItem> tabs;
    Fragment fragment;

    public void readExtra() {
        selectPage = getIntent().getIntExtra("selectPage", -1);
    }

    private int selectPage = -1;

    /**
     * The first tick comes after 1000 ms, then every 5 * 60 * 1000 = 300000 ms (5 minutes). The
     * timer thread only posts message 1, so the keep-alive call runs on the main thread.
     */
    private void startTimer() {
        LogUtils.i(TAG,"startTimer");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 1000, 5 * 60 * 1000);
    }

    /**
     * Message 1 is the keep-alive tick from the timer. Message 22 means the unread-news check
     * returned code 1 and raises the hint on tab 2.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                BasicParams.requestSessionKeepAlive(getApplicationContext());
            }

            if (msg.what == 22){
                tabLayout.showHint(2);
            }
            super.handleMessage(msg);
        }
    };

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityContainerUtil.getInstance().addActivity(this);

        // Missing keys give "" and 0, so the region and name checks below never see null.
        SharedPreferences preferences = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        region = preferences.getString("region", "");
        userDeptType = preferences.getLong("userDeptType",0);
        deptName = preferences.getString("fullName","");
        // This must run before initData, which reads selectPage.
        readExtra();
        startTimer();
        getUserDetails();
        initView();
        initData();

        // The unread check runs only if region is longer than 6 characters, or exactly 6 with
        // deptName containing "派出所", and userDeptType is 1. A 6-character region without that text
        // returns here. The timer, user details and views are already set up by then.
        if((!(region.length()>6)) && !(region.length()==6 && deptName.contains("派出所"))){
            return;
        }
        if(userDeptType != 1){
            return;
        }
        getUnReadingMessage();
    }

    public void initView() {

        LogUtils.i(TAG,"initView");
        // Binding must come before initData, which uses tabLayout and viewPager.
        ButterKnife.bind(this);
        instance = this;
        netWorkPresenter = new NetWorkPresenter();
        fragmentManager = getSupportFragmentManager();

    }

    /**
     * List order fixes the pager positions: 0 home, 1 to-do, 2 news, 3 contacts, 4 mine. Positions
     * 1, 2 and 3 are relied on by number below and in the handler.
     */
    public void initData() {
        tabs = new ArrayList<>();
        tabs.add(new BottomTabItem(R.drawable.selector_tab_home, R.string.tap_main_home, HomeFragment.class));
        tabs.add(new BottomTabItem(R.drawable.selector_tab_attentiontoday, R.string.tap_main_todo, ToDoListFragment.class));
        tabs.add(new BottomTabItem(R.drawable.selector_tab_home_news, R.string.tap_main_news, HomeNewsFragment.class));
        tabs.add(new BottomTabItem(R.drawable.selector_tab_contacts, R.string.tap_main_contacts, ContactsFragment.class));
        tabs.add(new BottomTabItem(R.drawable.selector_tab_mine, R.string.tap_main_mine, SettingFragment.class));
        tabLayout.initData(tabs, this);
        FragAdapter pager = new FragAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pager);
        // A limit of 3 with five pages keeps pages 0 to 3 alive from page 0, and all five from the
        // middle pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

        // Only -1 and 3 are honoured. Any other selectPage leaves page 0, set just above.
        if (selectPage == -1) {
            viewPager.setCurrentItem(PAGE_HOME);
            tabLayout.setCurrentTab(PAGE_HOME);
        }else if(selectPage == 3){
            viewPager.setCurrentItem(selectPage);
            tabLayout.setCurrentTab(selectPage);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // This calls the to-do fragment through its static instance, so that instance must
                // be set before page 1 is selected.
                if (position == 1){
                    ToDoListFragment.instance.reFreshTodoList();
                }
                // Opening the news tab clears the hint raised by message 22.
                if (position == 2){
                    tabLayout.hideHint(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTabClick(BottomTabItem item) {
        // This relies on item equality. An item not in tabs gives -1.
        int index = tabs.indexOf(item);
        viewPager.setCurrentItem(index);
    }


    public class FragAdapter extends FragmentPagerAdapter {

        public FragAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a fresh fragment by reflection from the tab's class, which needs a public
         * no-argument constructor. If reflection fails, it falls back to the fragment field.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                return tabs.get(position).tagFragmentClz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

    }

    /**
     * Null until a successful response carries a bean. Set to "" after the failed attempts run
     * out.
     */
    public static String getUserArea() {
        return userArea;
    }

    public void getUserDetails() {
        String getUserIdUrl = new ApiService().getUserIdUrl;

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("key", "value");

        OkHttp.postAsync(getUserIdUrl, bodyMap,
                BasicParams.getSession(getApplicationContext()), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.i(TAG, "get user details fail, err msg:" + e.getMessage());
                        // Post-increment: counts 0 and 1 retry, so the first request plus two
                        // retries fail before giving up. The counter is static and shared across
                        // instances.
                        if (requestTimes++ < 2) {
                            LogUtils.i(TAG, "request times:" + requestTimes);
                            getUserDetails();
                        } else {
                            requestTimes = 0;
                            userArea = "";
                        }
                    }

                    @Override
                    public void requestSuccess(String decryptResult) throws Exception {
                        // Reset on success so that a later failure run gets its full retries.
                        if(requestTimes != 0) {
                            requestTimes = 0;
                        }

                        // The body is SM4-decrypted before JSON parsing. An empty map returns
                        // without touching userArea.
                        Map resultMap = JsonUtils.parseJson(SecurityUtil.decryptSm4(decryptResult), Map.class);
                        if(resultMap == null || resultMap.size() <= 0) {
                            return;
                        }

                        Map beanMap = (Map) resultMap.get("bean");
                        if(beanMap != null && beanMap.size() > 0) {
                            userArea = (String) beanMap.get("region");

                            LogUtils.i(TAG, "MainActivity get user area:" + userArea);

                            // Numbers arrive as Double in the parsed map. A missing deptId throws
                            // before either preference is written, though userArea is already set.
                            long deptId = ((Double) beanMap.get("deptId")).longValue();
                            // commit() writes synchronously. The region goes to "wxwp01" under
                            // "userArea", and deptId to "noMaiinTeamId" under the same key.
                            SharedPreferences preferences = getSharedPreferences("wxwp01",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("userArea", userArea);
                            editor.commit();

                            SharedPreferences teamIdPreferences = getSharedPreferences("noMaiinTeamId",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor teamIdEditor = teamIdPreferences.edit();
                            teamIdEditor.putLong("noMaiinTeamId",deptId);
                            teamIdEditor.commit();
                        }

                        LogUtils.i(TAG, "MainActivity get user area:" + userArea);
                    }
                });
    }

    public void goFinish() {
        finish();
    }

    private boolean mIsBackPressed = false;

    /**
     * Clears the back-press flag once DELAY (2000 ms) passes with no further press.
     */
    private Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIsBackPressed = false;
        }
    };

    @Override
    public void onBackPressed() {
        // With an empty back stack, the first press shows a toast and arms the flag. A second
        // press within 2000 ms exits. Each press restarts the window through removeMessages. With
        // back-stack entries, the press goes straight to super.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            mExitHandler.removeMessages(0);
            mExitHandler.sendEmptyMessageDelayed(0, DELAY);
            if (!mIsBackPressed) {
                mIsBackPressed = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        LogUtils.i(TAG, "退出APP.");
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The timer is stopped while paused, so keep-alive requests run only in the foreground.
        // onResume restarts it only when it is null.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.i(TAG,"onResume");
        if(timer == null) {
            startTimer();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG,"onDestroy.");
        super.onDestroy();
    }

    NetWorkInterface getUnReadingMessageAF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            // A null result or an HTML page is ignored. A JSON body without "code" throws at the
            // Double cast.
            if (result == null || result.contains("<html>")) {
                return;
            }
            Log.i(TAG, "onSuccess: "+result);
            Map<String,Object> map = JsonUtils.parseJson(result,Map.class);
            int code = ((Double)map.get("code")).intValue();
            if(code == 1){
                Message message = new Message();
                message.what = 22;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFailure(String error) {
        }
    };

    private void getUnReadingMessage() {
        SharedPreferences preferences = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        // readerId is 0 when no userId is stored.
        long userId = preferences.getLong("userId", 0);

        String url = new ApiService().getHomeNewsUrl;
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("readerType", 3);
        bodyMap.put("readerId", userId);
        netWorkPresenter.postUrl(url,bodyMap,getUnReadingMessageAF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Type 1 opens task details, and its content must parse as a long. Empty content starts
        // another scan, and null throws at length(). Type 2 opens the item trace screen, type 3
        // the warehouse screen, and other types do nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                int scanType = data.getIntExtra("type", 0);
                if (scanType == 1) {
                    String taskId = data.getStringExtra(CODED_CONTENT);
                    Log.i("xss", "taskId: " + taskId);
                    if (taskId.length() > 0) {
                        Intent scenInfoIntent = new Intent(MainActivity.this, TaskDetailsActivity.class);
                        scenInfoIntent.putExtra("id", Long.parseLong(taskId));
                        MainActivity.this.startActivity(scenInfoIntent);
                    } else {
                        HomeFragment.doBarcodeScan(MainActivity.this);
                    }
                } else if (scanType == 2) {
                    String qcrId = data.getStringExtra(CODED_CONTENT);
                    Log.i("xss", "qcrId: " + qcrId);
                    Intent itemTraceSourceIntent = new Intent(MainActivity.this, ItemTraceSourceDetailInfoAct.class);
                    itemTraceSourceIntent.putExtra("qcrId", qcrId);
                    MainActivity.this.startActivity(itemTraceSourceIntent);
                } else if (scanType == 3) {
                    String warehouseId = data.getStringExtra(CODED_CONTENT);
                    Log.i("xss", "warehouseId: " + warehouseId);
                    Intent itemTraceSourceIntent = new Intent(MainActivity.this, ScanWarehouseInfoAct.class);
                    itemTraceSourceIntent.putExtra("warehouseId", warehouseId);
                    MainActivity.this.startActivity(itemTraceSourceIntent);
                }
            }
        }
    }
}
