/*
 * Shows a menu of entries, each opening another activity through OnClick, with some rows hidden by
 * team id. BasicParams.getTeamId is read separately in showModule and in initView. Team 1 sees
 * item12, item13 and the container layout. Teams 6 and 7 see the layout but not those two rows,
 * and every other team sees none of them.
 */
package com.brisaren.wxwp.ui.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.BoarHuntingCardActivity;
import com.brisaren.wxwp.ui.activity.EnterpriseQueryActivity;
import com.brisaren.wxwp.ui.activity.LawsActivity;
import com.brisaren.wxwp.ui.activity.NewsEventActivity;
import com.brisaren.wxwp.ui.activity.NewsNotificationActivity;
import com.brisaren.wxwp.ui.activity.PermissionQueryActivity;
import com.brisaren.wxwp.ui.activity.PersonQueryActivity;
import com.brisaren.wxwp.ui.activity.RegualtionActivity;
import com.brisaren.wxwp.ui.activity.StandardsBlogActivity;
import com.brisaren.wxwp.ui.activity.VehicleQueryActivity;
import com.brisaren.wxwp.ui.activity.boar.BoarHarmActivity;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderActivity;
import com.brisaren.wxwp.ui.activity.todaybursting.TodayBustingAct;

public class MoreAct extends AbsActivity{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.item12)
    LinearLayout item12;
    @Bind(R.id.item13)
    LinearLayout item13;
    /**
     * Set from the launching intent's "isBoar" extra, and false when the extra is absent.
     */
    private boolean isBoar;
    @Override
    protected void setTitle() {
        tvTitle.setText("更多应用");
    }

    @Override
    protected void initView() {
        // Views must be bound before showModule and the layout visibility change below touch them.
        ButterKnife.bind(this);
        showModule();
        isBoar=getIntent().getBooleanExtra("isBoar",false);
        long teamId = BasicParams.getTeamId(this);
        // For example, teamId 6 makes layout visible, while showModule has already made item12 and
        // item13 invisible, because it shows them only for team 1.
        if (teamId == 1||teamId == 6||teamId == 7) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
    private void  showModule(){
        if (BasicParams.getTeamId(this) == 1) {
            item12.setVisibility(View.VISIBLE);
            item13.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the two rows' space in the layout, unlike the GONE used for the
            // container above.
            item12.setVisibility(View.INVISIBLE);
            item13.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.more_act;
    }
    /**
     * The ids here match the fourteen listeners in the binder. Each has its own case, and the back
     * button simply closes this screen.
     */
    @OnClick({R.id.title_back, R.id.item, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9,R.id.item10,R.id.item11,R.id.item12, R.id.item13})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.item:
                startActivity(new Intent(this, EnterpriseQueryActivity.class));
                break;
            case R.id.item2:
                startActivity(new Intent(this, PermissionQueryActivity.class));
                break;
            case R.id.item3:
                startActivity(new Intent(this, VehicleQueryActivity.class));
                break;
            case R.id.item4:
                startActivity(new Intent(this, PersonQueryActivity.class));
                break;
            case R.id.item5:
                // Entries item5 to item12 start their screens through static helpers on the target
                // activities, while the other entries build an Intent here.
                NewsEventActivity.startNewsEventActivity(this);
                break;
            case R.id.item6:
                NewsNotificationActivity.startNewsNotificationActivity(this);
                break;
            case R.id.item7:
                LawsActivity.startLawsActivity(this);
                break;
            case R.id.item8:
                RegualtionActivity.startRegualtionActivity(this);
                break;
            case R.id.item9:
                StandardsBlogActivity.startActivity(this);
                break;
            case R.id.item10:
                BoarHarmActivity.startActivity(this);
                break;
            case R.id.item11:
                BoarHuntingCardActivity.startBoarHuntingCardActivity(this);
                break;
            case R.id.item12:
                PutUnderActivity.startActivity(this);
                break;
            case R.id.item13:
                startActivity(new Intent(this,TodayBustingAct.class));
                break;
        }
    }
}
