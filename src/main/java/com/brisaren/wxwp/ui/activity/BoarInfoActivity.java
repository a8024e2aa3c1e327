/*
 * Menu screen for boar records. It sets its title and binds its views. Its single click handler
 * either closes the screen or opens the damage list (BoarHarmActivity) or the hunting licence list
 * (BoarHuntingCardActivity), depending on the clicked view's id.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.boar.BoarHarmActivity;

public class BoarInfoActivity extends AbsActivity {

    public static void startBoarInfoActivity(Context context){
        Intent intent=new Intent(context,BoarInfoActivity.class);
        context.startActivity(intent);
    }
    @Bind(R.id.tv_title)
    TextView title;

    @Override
    protected void setTitle() {
            title.setText(R.string.boar_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boarinfo;
    }

    @Override
    protected void initView() {
           ButterKnife.bind(this);
    }

    /**
     * Handles the same three ids its binder attaches listeners to; any other id falls to default
     * and does nothing.
     */
    @OnClick({R.id.title_back_son,R.id.rl_boarharm,R.id.rl_boarhunting})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back_son:
                finish();
                break;
            case R.id.rl_boarharm://损害核实档案
                BoarHarmActivity.startActivity(this);
                break;
            case R.id.rl_boarhunting://打围证档案
                BoarHuntingCardActivity.startBoarHuntingCardActivity(this);
                break;
                default:
                break;
        }
    }
}
