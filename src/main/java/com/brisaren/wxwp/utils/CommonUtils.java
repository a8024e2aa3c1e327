package com.brisaren.wxwp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.mbzs.utils.NetworkUtils;
import com.brisaren.wxwp.model.bean.ItemClass;
import com.brisaren.wxwp.model.bean.TachesItemClass;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.jurisdiction.JurisdictionListType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共方法：会话、危险品类型、附件上传下载、电话、列表高度等
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static CommonUtils instance;
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 按代码排列的危险品类型名称
     */
    private static final String[] DANGER_TYPES = {BasicParams.DANGER_TYPE_1, BasicParams.DANGER_TYPE_2,
            BasicParams.DANGER_TYPE_3, BasicParams.DANGER_TYPE_4, BasicParams.DANGER_TYPE_5, BasicParams.DANGER_TYPE_6,
            BasicParams.DANGER_TYPE_7, BasicParams.DANGER_TYPE_8, BasicParams.DANGER_TYPE_9, BasicParams.DANGER_TYPE_10,
            BasicParams.DANGER_TYPE_21, BasicParams.DANGER_TYPE_22};
    private static final List<String> GUNS = Arrays.asList("枪支弹药", "弩", "射钉器", "管制刀具");
    private static final List<String> CHEMICALS = Arrays.asList("危险化学品", "剧毒", "易制爆");

    public static CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    public String getSessionId(Context context) {
        return context.getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("SessionId", "");
    }

    /**
     * 登录用户所属部门类型
     */
    public long getDeptType(Context context) {
        return context.getSharedPreferences("SessionId", Context.MODE_PRIVATE).getLong("userDeptType", 0);
    }

    /**
     * 部门类型可管的危险品类型名称（与辖区企业类型筛选的规则相同）
     */
    public String[] itemTypeFilter(int deptType) {
        List<String> types = new ArrayList<>();
        for (String type : DANGER_TYPES) {
            if (isDeptDangerType(deptType, type)) {
                types.add(type);
            }
        }
        return types.toArray(new String[types.size()]);
    }

    private boolean isDeptDangerType(int deptType, String type) {
        switch (deptType) {
            case 1:
                return true;
            case 2:
                return type.equals("散装汽油");
            case 3:
                return type.equals("民爆物品");
            case 4:
            case 6:
            case 8:
                return GUNS.contains(type);
            case 5:
                return type.equals("硝酸铵复混肥");
            case 7:
                return GUNS.contains(type) || type.equals("硝酸铵复混肥");
            case 9:
                return !type.equals("民爆物品");
            case 10:
                return CHEMICALS.contains(type) || type.equals("民爆物品") || type.equals("放射性物品") || type.equals("烟花爆竹");
            case 11:
                return CHEMICALS.contains(type) || type.equals("烟花爆竹") || type.equals("硝酸铵复混肥");
            case 12:
            case 13:
                return CHEMICALS.contains(type) || type.equals("放射性物品");
            case 14:
                return CHEMICALS.contains(type) || type.equals("民爆物品");
            case 15:
                return GUNS.contains(type) || CHEMICALS.contains(type) || type.equals("硝酸铵复混肥") || type.equals("民爆物品");
            case 16:
                return !GUNS.contains(type);
            default:
                return false;
        }
    }

    /**
     * 预警筛选的危险品类型：全部 + 部门可管类型
     */
    public String[] getWarningDangerType(int deptType) {
        List<String> types = new ArrayList<>();
        types.add(BasicParams.DANGER_TYPE_0);
        types.addAll(Arrays.asList(itemTypeFilter(deptType)));
        return types.toArray(new String[types.size()]);
    }

    /**
     * "1,3" -> {1, 3}
     */
    public int[] splitStringToIntArray(String str) {
        String[] parts = str.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    public String[] changeDangerTypeToDangerTypeName(int[] dangerTypes) {
        String[] names = new String[dangerTypes.length];
        for (int i = 0; i < dangerTypes.length; i++) {
            names[i] = BasicParams.getDangerTypeName(dangerTypes[i]);
        }
        return names;
    }

    /**
     * source 中同时出现在 target 里的项
     */
    public String[] filter(String[] source, String[] target) {
        List<String> targets = Arrays.asList(target);
        List<String> result = new ArrayList<>();
        for (String s : source) {
            if (targets.contains(s)) {
                result.add(s);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * 危险品类型下的企业范围名称（第一项为全部）
     */
    public String[] getEnterRange(int dangerType) {
        List<TachesItemClass> taches = getTaches(dangerType);
        String[] names = new String[taches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = taches.get(i).getTacheName();
        }
        return names;
    }

    /**
     * 与 getEnterRange 一一对应的编码
     */
    public String[] getEnterRangeCode(int dangerType) {
        List<TachesItemClass> taches = getTaches(dangerType);
        String[] codes = new String[taches.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = "" + taches.get(i).getTacheCode();
        }
        return codes;
    }

    private List<TachesItemClass> getTaches(int dangerType) {
        for (ItemClass item : JurisdictionListType.initData(AppApplication.getContext())) {
            if (item.getCode() == dangerType) {
                return item.getTacheList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 剧毒类为 1，易制爆类为 2，其他为 0
     */
    public int getTacheTagCode(String name) {
        if (name == null) {
            return 0;
        }
        if (name.contains("剧毒")) {
            return 1;
        }
        if (name.contains("易制爆")) {
            return 2;
        }
        return 0;
    }

    public String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /**
     * "yyyy-MM-dd" -> 毫秒，格式不对返回 0
     */
    public static long getStringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两点间的距离（米）
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean checkIsOnNetwork(Context context) {
        return NetworkUtils.isConnectingToInternet(context);
    }

    /**
     * 是否为汉字（姓名）
     */
    public boolean checkText(String text) {
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    public boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    public boolean isAvilible(Context context, String packageName) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showCallPhoneDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage("拨打电话：" + phone)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(context, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 显示大图，picture 为 Bitmap 或图片地址
     */
    public void showPicDialog(Activity activity, Object picture) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (picture instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) picture);
        } else {
            new ImageHelper(activity).display(imageView, (String) picture);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * 让嵌在 ScrollView 中的 ListView 显示全部行
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 同步下载附件缩略图
     */
    public Bitmap loadFile(int attachId, String attachName) {
        return getBitmap(new ApiService().loadFileUrl, attachId, attachName);
    }

    /**
     * 同步下载附件原图
     */
    public Bitmap loadBigFile(int attachId, String attachName) {
        return getBitmap(new ApiService().loadBigFileUrl, attachId, attachName);
    }

    private Bitmap getBitmap(String url, int attachId, String attachName) {
        Request request = new Request.Builder()
                .url(url + "?attachId=" + attachId + "&attachName=" + Uri.encode(attachName))
                .addHeader("cookie", "SESSION=" + getSessionId(AppApplication.getContext()))
                .build();
        try {
            Response response = client.newCall(request).execute();
            InputStream in = response.body().byteStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            response.close();
            return bitmap;
        } catch (IOException e) {
            LogUtils.e(TAG, "load file " + attachId + ": " + e);
            return null;
        }
    }

    /**
     * 同步上传附件，返回服务器的 Json 结果，失败返回 ""
     */
    public String upLoadFile(File file, String attachBatchId) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("attachBatchId", attachBatchId)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(new ApiService().upLoadFileUrl)
                .addHeader("cookie", "SESSION=" + getSessionId(AppApplication.getContext()))
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            LogUtils.e(TAG, "upload " + file + ": " + e);
            return "";
        }
    }

    /**
     * 删除服务器上的附件
     */
    public void deleteFile(Context context, Map<String, Object> params, String session, final String path) {
        OkHttp.postAsync(new ApiService().delFileUrl, params, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e(TAG, "delete " + path + ": " + e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i(TAG, "delete " + path + ": " + result);
            }
        });
    }
}
