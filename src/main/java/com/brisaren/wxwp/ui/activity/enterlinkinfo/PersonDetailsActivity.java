/*
 * Shows one person's details, read from a serialized Person passed in the launching intent's
 * extras. initView binds the views, reads the person and a read-only flag, and, when a person is
 * present, hides the edit views and fills the screen through showPeronDetail. That method loads
 * the portrait, fills up to seven qualification chips using getStatusName for each label and
 * getStatusColor for its styling, sets the text fields, and hands the full certificate list to a
 * JobTypeAdapter for the list view. The back button in the title bar finishes the activity.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter.JobTypeAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Person;
import com.brisaren.wxwp.ui.view.CursorListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 人员详情页
 */
public class PersonDetailsActivity extends AbsActivity {

    /**
     * These fields are package-private so the view binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.persondetails_headimage)
    ImageView headImg;
    @Bind(R.id.persondetails_name)
    TextView nameText;
    @Bind(R.id.persondetails_type)
    TextView typeText;
    @Bind(R.id.persondetails_type1)
    TextView typeText1;
    @Bind(R.id.persondetails_type2)
    TextView typeText2;
    @Bind(R.id.persondetails_type3)
    TextView typeText3;
    @Bind(R.id.persondetails_type4)
    TextView typeText4;
    @Bind(R.id.persondetails_type5)
    TextView typeText5;
    @Bind(R.id.persondetails_type6)
    TextView typeText6;
    @Bind(R.id.persondetails_cardid)
    TextView identifyText;
    @Bind(R.id.persondetails_phone)
    TextView contactText;
    @Bind(R.id.person_info)
    TextView infoEditText;
    @Bind(R.id.persondetails_card)
    TextView cardText;
    @Bind(R.id.persondetails_tel)
    TextView telText;
    @Bind(R.id.persondetails_address)
    TextView addressText;
    @Bind(R.id.persondetails_enterprise)
    TextView ennterpriseText;
    /**
     * Hidden together with infoEditText whenever the screen is read-only or the person is
     * historical.
     */
    @Bind(R.id.person_type)
    TextView typeEditText;

    /** 人员资质 */
    @Bind(R.id.persondetails_listview)
    CursorListView mListView;
    /**
     * Created fresh each time showPeronDetail runs, over the person's full certificate list.
     */
    private JobTypeAdapter mAdapter;

    // 为true时只读显示
    private boolean istransInfo = false;

    // 人员对象
    private Person person;

    /**
     * String form of the person's id, set in initView only when a person was passed.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persondetails;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("人员详情");
    }

    @Override
    protected void initView() {
        // Must run before any field use below; the binder throws if a bound id is missing from the
        // layout.
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; the "person" entry may be absent, leaving person null.
        person = (Person) getIntent().getExtras().getSerializable("person");
        istransInfo = getIntent().getBooleanExtra("istransInfo", false);

        // With a person, edit views are always hidden, whatever the flag says.
        if (null != person) {
            initReadOnly();
            id = person.getId() + "";
            showPeronDetail();
        }

        // Covers the case where the flag is set but no person was passed: edit views are hidden
        // but no details are filled.
        if (istransInfo) {
            initReadOnly();
        }

    }

    /**
     * 只读状态，隐藏编辑按钮
     */
    private void initReadOnly() {
        infoEditText.setVisibility(View.GONE);
        typeEditText.setVisibility(View.GONE);
    }

    /**
     * Requires person to be non-null and getCert() to return a non-null list.
     */
    private void showPeronDetail() {
        if (null != person.getPortrait() && !"".equals(person.getPortrait())) {
            String url = person.getPortrait();
            // Strips the last six characters, the length of "&tag=2"; for example
            // "a.jpg?id=5&tag=2" becomes "a.jpg?id=5".
            if (url.contains("&tag=2")) {
                // 进行截取
                url = url.substring(0, url.length() - "&tag=2".length());

                Log.e("PersonDetailsActivity", "person details, url: " + url + ",  p.getPortrait() = " + url + ",p.getId()="
                        + person.getId());
            }

            // Loads asynchronously into headImg with the application-wide display options; with an
            // empty or null portrait no load is requested.
            ImageLoader.getInstance().displayImage(
                    url,
                    headImg, AppApplication.getInstance().getOptions());
        }
        // The certificate list drives both the seven chips above and the adapter below.
        if (0 != person.getCert().size()) {
            // Index i picks chip i, so only the first seven certificates get a chip; indexes above
            // six fall to default and change nothing.
            for (int i = 0; i < person.getCert().size(); i++) {
                String str = getStatusName(person.getCert().get(i).getCategory());
                // Stays null when the label is empty (a category outside 1 to 7) or i exceeds six,
                // which skips styling.
                TextView textView = null;
                if (!"".equals(str)) {
                    // Each case shows its chip and hides every later one, so after the loop only
                    // chips up to the last labelled index are visible; with three certificates,
                    // chips 0 to 2 show and 3 to 6 are hidden by case 2.
                    switch (i) {
                        case 0:
                            typeText.setText(str);
                            typeText.setVisibility(View.VISIBLE);
                            typeText1.setVisibility(View.GONE);
                            typeText2.setVisibility(View.GONE);
                            typeText3.setVisibility(View.GONE);
                            typeText4.setVisibility(View.GONE);
                            typeText5.setVisibility(View.GONE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText;
                            break;
                        case 1:
                            typeText1.setText(str);
                            typeText1.setVisibility(View.VISIBLE);
                            typeText2.setVisibility(View.GONE);
                            typeText3.setVisibility(View.GONE);
                            typeText4.setVisibility(View.GONE);
                            typeText5.setVisibility(View.GONE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText1;
                            break;
                        case 2:
                            typeText2.setText(str);
                            typeText2.setVisibility(View.VISIBLE);
                            typeText3.setVisibility(View.GONE);
                            typeText4.setVisibility(View.GONE);
                            typeText5.setVisibility(View.GONE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText2;
                            break;
                        case 3:
                            typeText3.setText(str);
                            typeText3.setVisibility(View.VISIBLE);
                            typeText4.setVisibility(View.GONE);
                            typeText5.setVisibility(View.GONE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText3;
                            break;
                        case 4:
                            typeText4.setText(str);
                            typeText4.setVisibility(View.VISIBLE);
                            typeText5.setVisibility(View.GONE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText4;
                            break;
                        case 5:
                            typeText5.setText(str);
                            typeText5.setVisibility(View.VISIBLE);
                            typeText6.setVisibility(View.GONE);
                            textView = typeText5;
                            break;
                        case 6:
                            typeText6.setText(str);
                            typeText6.setVisibility(View.VISIBLE);
                            textView = typeText6;
                            break;
                        default:
                            break;
                    }
                }

                // Styling is applied only to a chip that just received a label.
                if (null != textView) {
                    getStatusColor(textView, person.getCert().get(i).getCategory());
                }
            }

        } else {
            // No certificates: every chip is hidden.
            typeText.setVisibility(View.GONE);
            typeText1.setVisibility(View.GONE);
            typeText2.setVisibility(View.GONE);
            typeText3.setVisibility(View.GONE);
            typeText4.setVisibility(View.GONE);
            typeText5.setVisibility(View.GONE);
            typeText6.setVisibility(View.GONE);
        }
        nameText.setText(person.getName());
        // identifyText and cardText receive the same ID text, and contactText and telText the same
        // phone text, filling two sets of views.
        identifyText.setText("身份证号：" + person.getIdentify());
        contactText.setText("联系方式：" + person.getPhone());
        telText.setText("联系方式：" + person.getPhone());
        cardText.setText("身份证号：" + person.getIdentify());
        ennterpriseText.setText("所属单位：" + person.getEntName());
        addressText.setText("通讯地址：" + person.getAddr());
        // A history flag of "1" also hides the edit views, the same as the read-only state.
        if (null != person.getIsHistory()
                && person.getIsHistory().equals("1")) {
            infoEditText.setVisibility(View.GONE);
            typeEditText.setVisibility(View.GONE);
        }
        mAdapter = new JobTypeAdapter(this, person.getCert());
        mListView.setAdapter(mAdapter);


    }

    // 按资质类别设置标签的文字颜色和背景
    public void getStatusColor(TextView textView, int status) {
        switch (status) {
            case 1:
                textView.setTextColor(getResources().getColor(R.color.person3));
                // View.setBackground exists only from API 16, so on older devices only the text
                // colour changes.
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green3));
                }
                break;
            case 2:
                textView.setTextColor(getResources().getColor(R.color.person));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green));
                }
                break;
            case 3:
                textView.setTextColor(getResources().getColor(R.color.person2));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green2));
                }
                break;
            case 4:
                textView.setTextColor(getResources().getColor(R.color.person4));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green4));
                }
                break;
            case 6:
                textView.setTextColor(getResources().getColor(R.color.person5));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green5));
                }
                break;
            case 7:
                textView.setTextColor(getResources().getColor(R.color.person6));
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_item_person_position_green6));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    /**
     * Maps a certificate category from 1 to 7 to its display label and returns an empty string for
     * anything else, which showPeronDetail treats as no label.
     */
    private String getStatusName(int category) {

        String statusName = "";
        switch (category) {
            case 1:
                statusName = "爆破员";
                break;
            case 2:
                statusName = "安全员";
                break;
            case 3:
                statusName = "保管员";
                break;
            case 4:
                statusName = "爆破工程技术员";
                break;
            case 5:
                statusName = "监理员";
                break;
            case 6:
                statusName = "驾驶员";
                break;
            case 7:
                statusName = "押运员";
                break;
            default:
                break;
        }
        return statusName;

    }

}
