/*
 * Binds each enterprise row to its name, its address and an icon picked from the business-type
 * code, and adds a follow toggle. A tap flips the row's entry in the position-keyed map, swaps the
 * icon at once, and sends the new status through collect as an asynchronous POST. collect decrypts
 * the SM4 reply and shows a toast only when the reply code is "0000". On each bind, an entry
 * already in the map takes priority over the server's attention status, so a recycled row keeps
 * the state the user last tapped.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseBean;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.UIUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class JurisdictionListAdapter extends CommonAdapter<JurisdictionEnterpriseBean> {

    /**
     * Rows with a local follow state, keyed by adapter position. A non-null value marks the row as
     * followed; a null value records a local unfollow. This decides if the next tap follows or
     * unfollows that row.
     */
    private HashMap<Integer, View> map = new HashMap<>();

    /**
     * When 1, the follow icon is hidden for every row, though its listener and image are still set
     * on the hidden view.
     */
    private int type;
    /**
     * One field shared by all rows and overwritten on every bind, so the click log reads the
     * address of whichever row was bound last.
     */
    private String areaName;

    /**
     * The items go to CommonAdapter with the single item layout, and only type is stored here.
     */
    public JurisdictionListAdapter(Context context, int type, List<JurisdictionEnterpriseBean> items) {
        super(context, R.layout.item_jurisdiction_enterprise, items);
        this.type = type;
    }

    /**
     * Runs on every bind, and position is captured by the click listener, so map entries follow
     * adapter positions and not enterprise ids.
     */
    @Override
    protected void convert(ViewHolder holder, JurisdictionEnterpriseBean item, final int position) {
        ImageView imageView = holder.getView(R.id.iv_collect);
        LinearLayout ll_enterprise_details = holder.getView(R.id.ll_enterprise_details);
        TextView tv_enterprise_content = holder.getView(R.id.tv_enterprise_content);
        TextView tv_enterprise_name = holder.getView(R.id.tv_enterprise_name);
        final ImageView checked_item_iv = holder.getView(R.id.checked_item_iv);
        int defaultImageId = R.mipmap.sanzhuangqiyou_icon;
        if (this.type == 1) {
            imageView.setVisibility(View.GONE);
        }
        // Calls toString on the name, so the enterprise name must not be null.
        String enterpriseName = item.getEnterpriseName().toString();
        final long basicEntId = item.getEnterpriseId();
        // Always null, so collect gets null as its remark, and it only logs that value.
        final String enterpriseEntId = null;
        // 1 only when the server reports attention status 1, and it seeds the follow icon when the
        // map has no entry yet.
        int collectPic = 0;
        if (item.getAttentionStatus() == 1) {
            collectPic = 1;
        }

        // A null biz type becomes "", which falls through to the default icon. For example, "3"
        // shows minbao_icon, "12" shows duolei, and "7" keeps the sanzhuangqiyou_icon set above.
        String code = item.getBizType() == null ? "" : item.getBizType();
        switch (code) {
            case "1":
                defaultImageId = R.mipmap.qiangzhidaoyao_icon;
                break;
            case "2":
                defaultImageId = R.mipmap.weihuapin_icon;
                break;
            case "3":
                defaultImageId = R.mipmap.minbao_icon;
                break;
            case "4":
                defaultImageId = R.mipmap.fangshexingwup_icon;
                break;
            case "5":
                defaultImageId = R.mipmap.yanhuabaozhu_icon;
                break;
            case "6":
                defaultImageId = R.mipmap.xiaosuanan_icon;
                break;
            case "7":
                break;
            case "8":
                defaultImageId = R.mipmap.transport;
                break;
            case "9":
                defaultImageId = R.mipmap.nu_icon;
                break;
            case "21":
                defaultImageId = R.mipmap.judu_icon;
                break;
            case "22":
                defaultImageId = R.mipmap.yizhibao_icon;
                break;
            case "10":
                defaultImageId = R.mipmap.guanzhidaoju_icon;
                break;
            case "11":
                defaultImageId = R.mipmap.shedingqi_icon;
                break;
            default:
                defaultImageId = R.mipmap.duolei;
        }
        tv_enterprise_name.setText(enterpriseName);
        // A null address shows an empty line instead of the text "null".
        if (item.getAddress() == null) {
            areaName = "";
        } else {
            areaName = item.getAddress().toString();
        }
        tv_enterprise_content.setText(areaName);
        checked_item_iv.setBackgroundResource(defaultImageId);
        //1代表关注添加，0代表取消关注移除
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No value means not followed, so the tap sends 1 (follow). A non-null value sends
                // 0 (unfollow). The icon changes at once, without waiting for the server's answer.
                if (map.get(position) == null) {
                    LogUtils.i("Test", "放入map：" + position + "---enterpriseName:" + enterpriseName + ";areaName:" + areaName);
                    map.put(position, v);
                    collect(1, basicEntId, enterpriseEntId);
                    ((ImageView) v).setImageResource(R.mipmap.collect);
                } else {
                    LogUtils.i("Test", "移除map：" + position);
                    map.put(position, null);
                    collect(0, basicEntId, enterpriseEntId);
                    ((ImageView) v).setImageResource(R.mipmap.wait_collect);
                }
            }
        });

        // Any map entry, including a null one left by an unfollow, decides the icon, so the server
        // flag is consulted only on a row's first bind.
        if (map.containsKey(position)) {
            imageView.setImageResource(map.get(position) != null ? R.mipmap.collect : R.mipmap.wait_collect);
        } else {
            // Seeding the map keeps later taps consistent. For example, with server status 1 at
            // position 4, this stores the view, so the first tap finds a non-null value and sends
            // 0.
            if (collectPic == 1) {
                imageView.setImageResource(R.mipmap.collect);
                if (!map.containsKey(position)) {
                    map.put(position, imageView);
                }
            } else {
                imageView.setImageResource(R.mipmap.wait_collect);
            }
        }
    }

    /**
     * 获取sessionId
     */
    public String getSessionId() {
        // Reads key "SessionId" from the private prefs file of the same name. If it is absent, the
        // cookie becomes "SESSION=" with an empty value.
        String sessionId = UIUtils.getContext().getSharedPreferences("SessionId", UIUtils.getContext().MODE_PRIVATE)
                .getString("SessionId", "");
        return sessionId;
    }

    /**
     * 企业关注
     */
    private void collect(final int attentionStatus, long entId, String remark) {
        // Sends only attentionStatus (1 or 0) and entId, and the remark argument appears in the
        // log alone.
        String COLLECT = new ApiService().COLLECT_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("attentionStatus", attentionStatus);//关注:1,取消关注:0
        params.put("entId", entId);//企业ID
        LogUtils.i("daaa" + attentionStatus + entId + remark);
        // A failure is ignored, so the icon already flipped by the tap stays as it is even if the
        // server never records the change.
        OkHttp.postAsync(COLLECT, params, "SESSION=" + getSessionId(), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                //不做处理
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply body is SM4-decrypted before it is parsed as a JSON map.
                String msg = SecurityUtil.decryptSm4(result);
                LogUtils.i("关注企业数据" + msg);
                Map msgMap = JsonUtils.parseJson(msg, Map.class);
                if (attentionStatus == 1) {
                    // The code value is cast to String and compared. A reply without "code" makes
                    // equals throw NullPointerException inside requestSuccess.
                    if (((String) msgMap.get("code")).equals("0000")) {
                        ToastUtils.show(UIUtils.getContext(), "关注企业");
                    }
                } else {
                    if (((String) msgMap.get("code")).equals("0000"))
                        ToastUtils.show(UIUtils.getContext(), "取消关注");
                }
            }
        });
    }

}
