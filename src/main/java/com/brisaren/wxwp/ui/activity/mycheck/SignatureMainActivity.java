/*
 * Screen that binds its one image view from the activity_signature_main layout and asks for
 * portrait orientation each time it resumes. Static fields build fixed PNG paths under the
 * external storage root and group them into two public arrays, four image paths and eight
 * signature paths, which other code can read without an instance.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

import java.io.File;

/**
 * @className: SignatureMainActivity
 * @classDescription: 签名接收Activity
 */
public class SignatureMainActivity extends AbsActivity {
    private static String TAG = "yzs_" + SignatureMainActivity.class.getSimpleName();

    @Bind(R.id.img2)
    ImageView img2;

    /**
     * Ends with the separator so each file name below can be appended directly; all these paths
     * are computed once, when the class loads.
     */
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    public static String pathImages00 = path + "image00.png";
    public static String pathImages01 = path + "image01.png";
    public static String pathImages02 = path + "image02.png";
    public static String pathImages03 = path + "imagee03.png";
    public static String pathSignature = path + "signature.png";
    public static String pathSignatures00 = path + "signature00.png";
    public static String pathSignatures01 = path + "signature01.png";
    public static String pathSignatures02 = path + "signature02.png";
    public static String pathSignatures03 = path + "signature03.png";
    public static String pathSignatures10 = path + "signature10.png";
    public static String pathSignatures11 = path + "signature11.png";
    public static String pathSignatures12 = path + "signature12.png";
    public static String pathSignatures13 = path + "signature13.png";


    /**
     * Index 0 to 3 follows the order of the four image fields above.
     */
    public static String[] getPathImages = {pathImages00, pathImages01, pathImages02, pathImages03};
    /**
     * Indices 0 to 3 hold the 0x series and 4 to 7 the 1x series, e.g. index 5 is signature11.png;
     * pathSignature is not in this array.
     */
    public static String[] getPathSignatures = {pathSignatures00, pathSignatures01, pathSignatures02, pathSignatures03, pathSignatures10, pathSignatures11, pathSignatures12, pathSignatures13};


    @Override
    protected void initView() {

        // Fills img2 through the generated binder, so it must run before img2 is used.
        ButterKnife.bind(this);

        getIntent().getStringExtra("path");

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.img2, or the required-view lookup during binding fails.
        return R.layout.activity_signature_main;
    }

    @Override
    protected void onResume() {
        // Requests portrait only when another orientation is currently requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }


    @Override
    protected void setTitle() {

    }


}
