/*
 * Hosts the contacts screen: a title bar and a ViewPager holding three child contact-list
 * fragments, switched by tabs. onCreateView inflates the layout and hands it to initView, which
 * binds views, builds the page list, attaches the pager adapter and then registers the tab
 * listener. Paging follows the tabs through that listener: the TabLayout is not linked to the
 * pager by any other call here.
 */
package com.brisaren.wxwp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.ControlScrollViewPager;

import java.util.ArrayList;

/**
 * Page order in fragmentList is the tab order: position 0 is the same-unit list, 1 is the
 * department list and 2 is the enterprise list.
 */
public class ContactsFragment extends Fragment{

    /**
     * Kept on the fragment instance, so it outlives a view that is destroyed and re-created.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.contacts_vp)
    ControlScrollViewPager contacts_vp;
    @Bind(R.id.contacts_tablayout)
    TabLayout tb_ToolBar;

    ContactsDepartmentFragment contactsDepartmentFragment;
    ContactsEnterFragment contactsEnterFragment;
    ContactsSameUnitFragment contactsSameUnitFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_contacts, null);
        initView(rootView);
        return rootView;
    }

    public void initView(View rootView){
        // Binding has to come first, because every later step uses the bound fields.
        ButterKnife.bind(this, rootView);
        back.setVisibility(View.GONE);
        title.setText("通讯录");
        // Passing false is meant to stop swiping between pages, so the tab listener below changes
        // pages.
        contacts_vp.setScrollable(false);
        contactsDepartmentFragment = new ContactsDepartmentFragment();
        contactsEnterFragment = new ContactsEnterFragment();
        contactsSameUnitFragment = new ContactsSameUnitFragment();
        // Clearing keeps a second initView, run when the view is re-created, from adding the three
        // pages again and leaving six entries.
        fragmentList.clear();
        fragmentList.add(contactsSameUnitFragment);
        fragmentList.add(contactsDepartmentFragment);
        fragmentList.add(contactsEnterFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        contacts_vp.setAdapter(new myPagerAdapter(getChildFragmentManager(), fragmentList));
        contacts_vp.setCurrentItem(0);
        setListeners();
    }


    private void setListeners(){
        // A selected tab's position goes straight to the pager position. For example, tab 1 shows
        // the department page.
        tb_ToolBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0, 1 and 2 match no case and leave the page unchanged. The
                // false argument switches without the scroll animation.
                switch (tab.getPosition()) {
                    case 0:
                        contacts_vp.setCurrentItem(0, false);
                        break;
                    case 1:
                        contacts_vp.setCurrentItem(1, false);
                        break;
                    case 2:
                        contacts_vp.setCurrentItem(2, false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Holds the same list object it is given, not a copy, so getItem and getCount reflect what
     * initView put in it.
     */
    class myPagerAdapter extends FragmentPagerAdapter{

        private ArrayList<Fragment> fragments;

        public myPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager has no fragment for the
            // position yet, so the instances in the list are the ones that get attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
