/*
 * Shows seven categories of standards as swipeable pages, each a NewsStandardsFragment, with a
 * RadioGroup acting as the tab strip. initView binds the views, creates the fragments in a fixed
 * order and installs them in the ViewPager through myPagerAdapter. It then links the group and the
 * pager in both directions: a checked button selects its page, and a selected page checks its
 * button. fragmentList and both switch statements share one index order, so positions 0 to 6 must
 * stay aligned across all three. The back button hides the soft keyboard and closes the activity.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.brisaren.wxwp.ui.fragment.NewsStandardsFragment;

import java.util.ArrayList;

/**
 * Description 建设标准界面
 */
public class StandardsBlogActivity extends AbsActivity {

    /**
     * These are kept as fields, but the pager reaches them only through fragmentList; each
     * fragment receives its category label as its constructor argument.
     */
    NewsStandardsFragment standardsFragmentForGuns;
    NewsStandardsFragment standardsFragmentForChemical;
    NewsStandardsFragment standardsFragmentForExplosive;
    NewsStandardsFragment standardsFragmentForRadioactive;
    NewsStandardsFragment standardsFragmentForFireworks;
    NewsStandardsFragment standardsFragmentForAmmoniumnitrate;
    NewsStandardsFragment standardsFragmentForGasOline;

    @Bind(R.id.rb_guns)
    RadioButton rb_guns;
    @Bind(R.id.rb_chemical)
    RadioButton rb_chemical;
    @Bind(R.id.rb_explosive)
    RadioButton rb_explosive;
    @Bind(R.id.rb_radioactive)
    RadioButton rb_radioactive;
    @Bind(R.id.rb_fireworks)
    RadioButton rb_fireworks;
    @Bind(R.id.rb_ammoniumnitrate)
    RadioButton rb_ammoniumnitrate;
    @Bind(R.id.rb_gasoline)
    RadioButton rb_gasoline;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.rg_standards)
    RadioGroup RgStandards;
    @Bind(R.id.standards_viewpager)
    ViewPager vpStandards;

    /**
     * This is the page source, indexed by pager position. The adapter holds this same list object,
     * so the list must be filled before the pager first asks for items.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Needs only a Context and starts the activity with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StandardsBlogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitle() {
        title.setText("建设标准");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standards;
    }

    @Override
    protected void initView() {
        // This must run before any view below is touched, because it assigns the @Bind fields,
        // which are null until then.
        ButterKnife.bind(this);
        standardsFragmentForGuns = new NewsStandardsFragment("枪支弹药");
        standardsFragmentForChemical = new NewsStandardsFragment("危险化学品");
        standardsFragmentForExplosive = new NewsStandardsFragment("民爆物品");
        standardsFragmentForRadioactive = new NewsStandardsFragment("放射性物品");
        standardsFragmentForFireworks = new NewsStandardsFragment("烟花爆竹");
        standardsFragmentForAmmoniumnitrate = new NewsStandardsFragment("硝酸铵复混肥");
        standardsFragmentForGasOline = new NewsStandardsFragment("散装汽油");

        // The order of these adds sets the pager positions: guns 0, chemical 1, explosive 2,
        // radioactive 3, fireworks 4, ammonium nitrate 5, gasoline 6.
        fragmentList.add(standardsFragmentForGuns);
        fragmentList.add(standardsFragmentForChemical);
        fragmentList.add(standardsFragmentForExplosive);
        fragmentList.add(standardsFragmentForRadioactive);
        fragmentList.add(standardsFragmentForFireworks);
        fragmentList.add(standardsFragmentForAmmoniumnitrate);
        fragmentList.add(standardsFragmentForGasOline);

        vpStandards.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listeners are attached only after this call, so this initial selection of page 0
        // does not pass through onPageSelected.
        vpStandards.setCurrentItem(0);
        setListeners();
    }

    /**
     * FragmentPagerAdapter keeps each fragment instance in the FragmentManager once it has been
     * created, detaching rather than removing it when it goes offscreen.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public myPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Returns the prebuilt instance for that position; getCount limits position to 0 through
         * size minus 1.
         */
        @Override
        public Fragment getItem(int position) {
            //得到相应位置的Fragment
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    private void setListeners() {
        RgStandards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps a checked button id to its page index and jumps without smooth scrolling.
                // For example, checking rb_explosive jumps straight to page 2, the third fragment
                // added. Ids not listed are ignored.
                switch (checkedId) {
                    case R.id.rb_guns:
                        vpStandards.setCurrentItem(0, false);
                        break;
                    case R.id.rb_chemical:
                        vpStandards.setCurrentItem(1, false);
                        break;
                    case R.id.rb_explosive:
                        vpStandards.setCurrentItem(2, false);
                        break;
                    case R.id.rb_radioactive:
                        vpStandards.setCurrentItem(3, false);
                        break;
                    case R.id.rb_fireworks:
                        vpStandards.setCurrentItem(4, false);
                        break;
                    case R.id.rb_ammoniumnitrate:
                        vpStandards.setCurrentItem(5, false);
                        break;
                    case R.id.rb_gasoline:
                        vpStandards.setCurrentItem(6, false);
                        break;
                    default:
                        break;
                }
            }
        });

        vpStandards.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This mirrors the mapping above; for example, a swipe to page 4 checks
                // rb_fireworks. Checking a button fires the group listener, which then requests
                // the same page index that is already selected, not a different one.
                switch (position) {
                    case 0:
                        rb_guns.setChecked(true);
                        break;
                    case 1:
                        rb_chemical.setChecked(true);
                        break;
                    case 2:
                        rb_explosive.setChecked(true);
                        break;
                    case 3:
                        rb_radioactive.setChecked(true);
                        break;
                    case 4:
                        rb_fireworks.setChecked(true);
                        break;
                    case 5:
                        rb_ammoniumnitrate.setChecked(true);
                        break;
                    case 6:
                        rb_gasoline.setChecked(true);

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The keyboard is hidden with the clicked view's window token before finish, so it
                // does not stay open over the previous screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
        }
    }
}
