/*
 * Hosts the check-management screen: a pager with a receive-checks page and a check-messages page,
 * switched by two tab labels. initView reads the page and item extras, asks for storage
 * permissions on Android 6.0 and later, registers with EventBus and builds the pager. item picks
 * the value each fragment is constructed with, and page picks the first page shown.
 * MyOnClickListener moves the pager, and MyOnPageChangeListener recolors the tabs, using currIndex
 * to know which tab to reset. A MessageEvent with message 0 closes the screen.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.Adapter.MyFragmentPagerAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.InitiateNormalCheckAct;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.checkView.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检查管理界面
 */

public class DoCheckActivity extends AbsActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_sponsor_examine)
    TextView tvSponsorExamine;
    @Bind(R.id.tv_sponsor)
    TextView tvSponsor;
    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.vp_examine)
    NoScrollViewPager vpExamine;

    //Fragment数据源
    private Fragment checkInspectionFragment;         //检查消息fragment
    private Fragment receivingInspectionFragment;    // 接收检查Fragment
    private ArrayList<Fragment> fragmentsList;       //创建fragment的序列
    private int currIndex = 0;                      //当前选中的fragment

    private Resources resources;

    int item;                                       //从主页穿过来的值
    int page;                                       //判断从主页到检查管理是 派单（或者其他选择标签）还是 接收检查
    long teamId;

    /**
     * 跳转到当前界面
     *
     * @param context  当前上下文
     * @param i        页数标志 控制 接受检查还是立即检查（标志 0 接收 1立即检查）
     * @param pageItem 查看检查状态标志
     */
    public static void startDoCheckActivity(Context context, int i, int pageItem) {
        // initView reads these extras back under the same keys: page picks the starting tab and
        // item is passed to the fragments.
        Intent intent = new Intent(context, DoCheckActivity.class);
        intent.putExtra("page", i);
        intent.putExtra("item", pageItem);
        context.startActivity(intent);
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("检查管理");
        // Reads the view from the layout with findViewById before use, then sends its clicks and
        // the back arrow's clicks to this activity's onClick.
        tvSponsorExamine = (TextView) findViewById(R.id.tv_sponsor_examine);
        tvSponsorExamine.setVisibility(View.VISIBLE);
        tvSponsorExamine.setOnClickListener(this);
        titleBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep a reference to, and keep delivering to, a destroyed activity.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        page = intent.getIntExtra("page", 0);
        // A missing item gives -1, which initViewPager handles differently from 0.
        item = intent.getIntExtra("item", -1);

        //安卓版本6.0以上 获取权限问题
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // One request covers both permissions; the loop stops at the first permission not yet
            // granted, so the request is made at most once.
            for (String per : mPermissionList) {
                if (checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, 101);
                    break;
                }
            }
        }
        SharedPreferences typeNide = getSharedPreferences("UserDeptType", 0);
        // Reads deptType into teamId, or 0 when nothing was stored; mode 0 is
        // Context.MODE_PRIVATE.
        teamId = typeNide.getLong("deptType", 0);
        // tvSponsor jumps to position 0, the receiving fragment, and tvReceive to position 1, the
        // check-messages fragment, following the add order in initViewPager.
        tvSponsor.setOnClickListener(new MyOnClickListener(0));
        tvReceive.setOnClickListener(new MyOnClickListener(1));

        initViewPager();
    }

    /**
     * 滑动事件设置  显示指定的ViewPager下的Fragment
     */
    private void initViewPager() {
        // Worked cases: item -1 (no extra) gives ReceivingInspectionFragment(-1) and
        // CheckInspectionFragment(1); item 0 gives 0 for both; item 2 gives 2 for both. The add
        // order below puts the receiving page at position 0 and the messages page at position 1.
        fragmentsList = new ArrayList<>();
        // 根据标记 item 确定加载 接收检查fragment
        if (item != 0) {
            receivingInspectionFragment = new ReceivingInspectionFragment(item);
        } else {
            receivingInspectionFragment = new ReceivingInspectionFragment(0);
        }

        // 根据标记 item 确定加载 检查消息fragment
        if (item != 0) {
            if (item == -1) {
                checkInspectionFragment = new CheckInspectionFragment(1);
            } else {
                checkInspectionFragment = new CheckInspectionFragment(item);
            }
        } else {
            checkInspectionFragment = new CheckInspectionFragment(0);
        }

        //通过fragmentsList.add(Fragment)方法添加Fragment到序列。
        fragmentsList.add(receivingInspectionFragment);
        fragmentsList.add(checkInspectionFragment);
        //通过MyFragmentPagerAdapter设置ViewPager的Adapter。
        vpExamine.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        //通过setOnPageChangeListener()设置页面切换监听器
        vpExamine.setOnPageChangeListener(new MyOnPageChangeListener());
        // 根据标记 page 设置当前的Fragment
        if (page != 0) {
            // The page listener is attached before this call, so a start on page 1 passes through
            // onPageSelected and colors the tabs; a page of 0 or a missing extra starts on the
            // first page.
            vpExamine.setCurrentItem(page);
        } else {
            vpExamine.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sponsor_examine:
                // Opens the screen for starting a normal check.
                startActivity(new Intent(this, InitiateNormalCheckAct.class));
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    //接收EventBus传过来的信息
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any other message value is ignored.
        if (event.getMessage() == 0) {
            finish();
        }
    }

    //点击事件
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // false switches without the scroll animation; onPageSelected still runs and recolors
            // the tabs.
            vpExamine.setCurrentItem(index, false);
        }
    }

    //ViewPag滑动监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    // The other tab is reset to white only when the pager comes from it. For
                    // example, moving from 1 to 0 turns tvReceive white, then fills tvSponsor with
                    // common_color.
                    if (currIndex == 1) {
                        tvReceive.setBackgroundResource(R.color.white);
                        tvReceive.setTextColor(getResources().getColor(R.color.common_color));
                    }
                    tvSponsor.setBackgroundResource(R.color.common_color);
                    tvSponsor.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 1:
                    if (currIndex == 0) {
                        tvSponsor.setBackgroundResource(R.color.white);
                        tvSponsor.setTextColor(getResources().getColor(R.color.common_color));
                    }
                    tvReceive.setBackgroundResource(R.color.common_color);
                    tvReceive.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
            // Saved so that the next selection knows which tab to reset.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_management;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound fields are cleared after super.onDestroy, so nothing may read them afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
