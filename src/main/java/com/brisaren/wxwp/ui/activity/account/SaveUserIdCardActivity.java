package com.brisaren.wxwp.ui.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 登录用户没有身份证号时，录入并保存到服务器，成功后返回 RESULT_OK
 */
public class SaveUserIdCardActivity extends AbsActivity {

    @Bind(R.id.save_idcard_name)
    TextView tvName;
    @Bind(R.id.save_idcard_number)
    EditText etIdCard;
    @Bind(R.id.save_idcard_commit)
    Button btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_user_id_card;
    }

    @Override
    protected void setTitle() {
        setTitle("完善身份证号");
    }

    @Override
    protected void initView() {
        tvName.setText("用户：" + getIntent().getStringExtra("name"));
    }

    @OnClick(R.id.save_idcard_commit)
    void onCommitClick(View view) {
        final String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        btnCommit.setEnabled(false);
        final String url = new ApiService().saveUserIdCardUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getLongExtra("id", 0));
        params.put("userIdCard", idCard);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                btnCommit.setEnabled(true);
                Toast.makeText(SaveUserIdCardActivity.this, "无法连接服务器，请稍后再试~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                btnCommit.setEnabled(true);
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----->" + url, "requestSuccess: " + result);
                Map<String, String> dataMap = JsonUtils.parseJson(result, Map.class);
                if ("0000".equals(dataMap.get("code"))) {
                    LoginActivity.saveUserIdCard(getApplicationContext(), idCard);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(SaveUserIdCardActivity.this, dataMap.get("desc"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
