/*
 * Lets a signed-in user change their password. A commit click validates the three trimmed text
 * fields locally, then posts MD5 hex digests of all three to the password-change endpoint with the
 * session id. The reply is SM4-decrypted and parsed. Code "0000" opens a dialog whose button sets
 * a logged-out flag in shared preferences, opens the login screen and finishes both this activity
 * and the main one. Any other code toasts the server's desc text. setTitle relies on the views
 * bound in initView.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyPasswordActivity extends AbsActivity {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;//返回按钮
    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.modify_oldPwd)
    EditText oldPwd;
    @Bind(R.id.modify_newPwd)
    EditText newPwd;
    @Bind(R.id.modify_newPwdAgain)
    EditText newPwdAgain;

    @Override
    public void initView() {
        // Fills the @Bind fields through the generated view binder; until this runs, title and the
        // password fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    public void setTitle() {
        title.setText("修改密码");
    }

    public void goBack() {
        finish();
    }

    @OnClick({R.id.title_back, R.id.modify_commit})
    public void onClick(View view) {
        // Both ids are wired to this method by the generated binder; any other id falls through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            case R.id.modify_commit:
                String oldString = oldPwd.getText().toString().trim();
                String newString = newPwd.getText().toString().trim();
                String newAgainString = newPwdAgain.getText().toString().trim();
                // Values are trimmed first, so a field holding only spaces counts as empty.
                if ("".equals(oldString) || "".equals(newString) || "".equals(newAgainString)) {
                    Toast.makeText(this, R.string.modify_psw_empty_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty fields have already returned, so only length matters here: after trimming,
                // both new values must be at least 6 characters, e.g. "abc12" (5) is rejected and
                // "abc123" passes.
                if (!"".equals(newString) && newString.length() < 6) {
                    Toast.makeText(this, R.string.modify_psw_length_shortalert, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!"".equals(newAgainString) && newAgainString.length() < 6) {
                    Toast.makeText(this, R.string.modify_psw_length_shortalert, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The upper bound is 20 inclusive, so a 21-character value shows the longer-length
                // alert.
                if (!"".equals(newString) && newString.length() > 20) {
                    Toast.makeText(this, R.string.modify_psw_length_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!"".equals(newAgainString) && newAgainString.length() > 20) {
                    Toast.makeText(this, R.string.modify_psw_length_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is made after trimming, so an old "abc123 " and a new "abc123"
                // count as the same password.
                if (oldString.equals(newString)) {
                    Toast.makeText(this, R.string.modify_psw_equal_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation must match the new password exactly, including case.
                if (!newString.equals(newAgainString)) {
                    Toast.makeText(this, R.string.modify_new_psw_not_equal_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkPwd re-reads and trims the field, which yields the same text as newString.
                if (this.checkPwd(newPwd.getText().toString().trim()) == 1) {//密码校验失败
                    Toast.makeText(this, R.string.modify_psw_regexrule_failure, Toast.LENGTH_SHORT).show();
                    return;
                }
                doResetPwd(oldString, newString, newAgainString);
                break;
        }
    }


    /**
     * 重置密码
     */
    public void doResetPwd(String oldString, String newString, String newAgainString) {

        // Each value is hashed separately, so the request carries three MD5 hex digests and never
        // the typed text.
        String url = new ApiService().modifyPasswordUrl;
        Map<String, String> data = new HashMap<>();
        data.put("userPwdOld", getMD5Str(oldString));
        data.put("userPwdNew", getMD5Str(newString));
        data.put("reuserPwdNew", getMD5Str(newAgainString));
        // The post is asynchronous, so this method returns before either callback runs; the
        // session id travels as a SESSION value.
        OkHttp.postAsync(url, data, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override

            public void requestFailure(Request request, IOException e) {
                // Shows the underlying cause of the IO failure when there is one, otherwise the
                // exception itself.
                ToastUtils.show(ModifyPasswordActivity.this,
                        e.getCause() != null ? e.getCause().toString() : e.toString());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is SM4-encrypted and must be decrypted before it can be parsed as JSON.
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----->" + url, "requestSuccess: " + result);
                Map<String, String> dataMap = JsonUtils.parseJson(result, Map.class);
                String status = dataMap.get("code");
                // Only code "0000" counts as success.
                if (status.equals("0000")) {
                    showReturnLoginActivityDialog();
                } else {
                    ToastUtils.show(ModifyPasswordActivity.this, dataMap.get("desc"));
                }
            }
        });
    }

    /**
     * Modify the password successfully dialog
     */
    public void showModifyPasswordDialog(String msg) {
        // Shows msg as the dialog title; its confirm button chains into the return-to-login dialog
        // before closing itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showReturnLoginActivityDialog();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Show return login Activity Dialog
     */
    public void showReturnLoginActivityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("密码修改成功，请返回登录界面重新登录");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is written to the "isLoginOut" preferences in private mode, and commit
                // saves it synchronously before the login screen is started.
                SharedPreferences mPrefs = getSharedPreferences("isLoginOut", 0);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("LoginOut", true);
                editor.commit();
                LoginActivity.startActivity(ModifyPasswordActivity.this);
                dialog.dismiss();
                // Closes the main screen through its static instance as well as this one, so only
                // the login screen remains.
                MainActivity.instance.goFinish();
                ModifyPasswordActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Check the password strength.
     * <p/>
     * # the password from numbers
     * # the password from lowercase letters
     * # the password from capital letter
     * # is a special character password
     *
     * @return 1 failed 0 successful
     */
    public int checkPwd(String pwd) {

        // Fails only when the whole password falls in one ASCII class: all digits, all lowercase,
        // all uppercase or all punctuation. For example, "123456" returns 1 and "abc123" returns
        // 0. A mix of classes, or any character outside these classes such as a space, gives 0.
        if (pwd.matches("[\\p{Digit}]+") || pwd.matches("[\\p{Lower}]+")
                || pwd.matches("[\\p{Upper}]+") || pwd.matches("[\\p{Punct}]+")) {
            return 1;
        }
        return 0;
    }


    //将字符串生成摘要
    private static String getMD5Str(String str) {
        MessageDigest messageDigest = null;

        try {
            // If the platform lacks MD5, the process exits instead of returning a digest.
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            // The digest is taken over the UTF-8 bytes; an encoding failure is only printed.
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // MD5 always produces 16 bytes, so the loop below emits 32 lowercase hex characters.
        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF drops the sign, so byte -1 gives "ff" rather than "ffffffff".
            // Values below 16 give a single digit, e.g. 10 gives "a", so a "0" is prepended to
            // keep every byte two characters wide.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                // byteArray是byte型，需要进行转型
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }


}
