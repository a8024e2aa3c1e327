/*
 * Shows two list fragments, unsolved and solved, as pages of a ViewPager kept in step with a
 * two-button RadioGroup. The title bar offers back and a register entry that opens
 * PutUnderRegisterActivity. initView binds the views, publishes this instance in a static field,
 * builds both fragments and the pager adapter, then wires the listeners. Other code reaches the
 * fragments' progress tips through instance.showProTip and dismissProTip.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderSolvedListFragment;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderUnsolveListFragment;

import java.util.ArrayList;

public class PutUnderActivity extends AbsActivity {
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.title_tv_puunderregister)
    TextView tv_putunderRegister;
    @Bind(R.id.rg_putunder)
    RadioGroup rg_putunder;
    @Bind(R.id.vp_putunder)
    ViewPager vp_putunder;
    @Bind(R.id.putunder_unsolve)
    RadioButton putunder_unsolve;
    @Bind(R.id.putunder_solved)
    RadioButton putunder_solved;

    /**
     * Insertion order fixes the page indices, 0 for unsolved and 1 for solved; the radio listener,
     * the page listener and instantiateItem all rely on it.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private PutUnderUnsolveListFragment unsolveListFragment;
    private PutUnderSolvedListFragment solvedListFragment;

    /**
     * Static handle to the latest instance so other code can call showProTip and dismissProTip. It is set
     * in initView and cleared in onDestroy.
     */
    public static PutUnderActivity instance = null;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PutUnderActivity.class));
    }

    @Override
    protected void setTitle() {

        title.setText("归口通报");
    }

    /**
     * Type 1 targets the unsolved list and type 3 the solved one, the same 3 given to its
     * constructor; any other type does nothing. The fragment fields are set in initView, so this
     * must not run before it.
     */
    public void showProTip(int type) {
        if (type == 1) {
            unsolveListFragment.showProTip();
        } else if (type == 3) {
            solvedListFragment.showProTip();
        }
    }

    public void dismissProTip(int type) {
        if (type == 1) {
            unsolveListFragment.dismissProTip();
        } else if (type == 3) {
            solvedListFragment.dismissProTip();
        }
    }

    @Override
    protected void initView() {
        // bind must come first: every @Bind field stays null until it runs, and the lines below
        // use tv_putunderRegister and vp_putunder.
        ButterKnife.bind(this);
        instance = this;
        tv_putunderRegister.setVisibility(View.VISIBLE);

        unsolveListFragment = PutUnderUnsolveListFragment.getFragment();
        solvedListFragment = new PutUnderSolvedListFragment(3);

        fragmentList.add(unsolveListFragment);
        fragmentList.add(solvedListFragment);

        vp_putunder.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentList));
        vp_putunder.setCurrentItem(0);

        setListeners();

    }

    private void setListeners() {
        // The two listeners call each other. Checking a button switches the page without
        // animation, and selecting a page checks its button. The echo call targets the page or
        // button that is already current, so the exchange stops after one round.
        rg_putunder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.putunder_unsolve:
                        vp_putunder.setCurrentItem(0, false);
                        break;
                    case R.id.putunder_solved:
                        vp_putunder.setCurrentItem(1, false);
                        break;
                }
            }
        });

        vp_putunder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        putunder_unsolve.setChecked(true);
                        break;

                    case 1:
                        putunder_solved.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Back finishes this screen, and the register text opens the registration screen; the view
     * binder routes both clicks here.
     */
    @OnClick({R.id.title_back, R.id.title_tv_puunderregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_tv_puunderregister:
                PutUnderRegisterActivity.startPutUnderRegisterActivity(this);
                break;
        }
    }

    //ViewPager适配器
    class myPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public myPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment the FragmentManager already holds, such
            // as one restored after recreation, instead of the one from getItem. The fields are
            // re-pointed to it so showProTip reaches the fragment actually displayed.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                unsolveListFragment = (PutUnderUnsolveListFragment) item;
            } else if (position == 1) {
                solvedListFragment = (PutUnderSolvedListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_putunder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here. If a newer PutUnderActivity has already set
        // instance in its initView, destroying this older one leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
    }

}
