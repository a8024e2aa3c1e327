package com.brisaren.wxwp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brisaren.wxwp.R;

/**
 * 设置说明：介绍"我的"页面各设置项的用途
 */
public class SettingDescribActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_describ);
        ((TextView) findViewById(R.id.tv_title)).setText("设置说明");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
