/*
 * Shows a menu screen with a title, a back button and four query entries. initView binds the
 * annotated fields through ButterKnife, setTitle writes the heading into the bound title view, and
 * onClick maps each tapped id to finishing the screen or opening one query screen. Other code
 * opens this screen through the static starter.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

public class MessageQueryActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.enterprise_query)
    LinearLayout enterpriseQuery;
    @Bind(R.id.permission_query)
    LinearLayout permissionQuery;
    @Bind(R.id.function_query)
    LinearLayout functionQuery;
    @Bind(R.id.person_query)
    LinearLayout personQuery;

    @Override
    protected void setTitle() {
        // tvTitle is null until ButterKnife.bind in initView has run, so this depends on being
        // called after it.
        tvTitle.setText("查询服务");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagequery;
    }

    /**
     * A plain Intent with no flags is used, so the context passed here should be an Activity, not
     * an application context.
     */
    public static void startMessageQueryActivity(Context context) {
        Intent intent = new Intent(context, MessageQueryActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.title_back, R.id.enterprise_query, R.id.permission_query, R.id.function_query, R.id.person_query})
    public void onClick(View view) {
        // An id missing from these cases does nothing; the function entry opens
        // VehicleQueryActivity.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.enterprise_query:
                startActivity(new Intent(this, EnterpriseQueryActivity.class));
                break;
            case R.id.permission_query:
                startActivity(new Intent(this, PermissionQueryActivity.class));
                break;
            case R.id.function_query:
                startActivity(new Intent(this, VehicleQueryActivity.class));
                break;
            case R.id.person_query:
                startActivity(new Intent(this, PersonQueryActivity.class));
                break;
        }
    }

}
