/*
 * Displays a check's legal basis and its penalty text, both read from the launching intent's
 * `checkbased` and `punish` extras. An extra that is missing or empty leaves its text view blank
 * and shows a "not yet recorded" hint instead.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

public class CheckLawAct extends AbsActivity {

    @Override
    protected void setTitle() {
        tvTitle.setText(R.string.check_text);
    }

    @Override
    protected void initView() {
        // Fills the `@Bind` fields below; they stay null until this call has run.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String law = intent.getStringExtra("checkbased");
        String punish = intent.getStringExtra("punish");

        // `TextUtils.isEmpty` is true for both null and "", so an absent extra also falls back to
        // the hint.
        if (TextUtils.isEmpty(law)) {
            tvLaw.setHint("暂未收录");
        } else {
            tvLaw.setText(law);
        }

        if (TextUtils.isEmpty(punish)) {
            tvPunish.setHint("暂未收录");
        } else {
            tvPunish.setText(punish);
        }

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the activity's own teardown has run.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_law_act;
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_law)
    TextView tvLaw;
    @Bind(R.id.tv_punish)
    TextView tvPunish;
}
