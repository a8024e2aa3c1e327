/*
 * Binds enterprise beans into list rows that show the name, the address, a business-type icon and
 * a follow toggle, and sends follow or unfollow requests to the server. A row's follow state comes
 * from the bean's attentionStatus together with two sets keyed by list position that outlive
 * scrolling: map holds positions shown as followed, and unfollowed holds positions the user turned
 * off. Tapping the toggle updates both sets, posts the change through collect and switches the
 * icon at once, without waiting for the reply. Because both sets are keyed by position rather than
 * by enterprise id, clearMap resets them.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Request;

public class JurisdictionEnterpriseAdapter extends BaseAdapter {
    /**
     * Within this adapter, dataCount and page are only stored and returned through their
     * accessors; page starts at 1 in the constructor.
     */
    private Integer dataCount;
    private ArrayList<JurisdictionEnterpriseBean> datalist;
    private LayoutInflater inflater;
    private Integer page;
    /**
     * When type is 1, the follow toggle is hidden on every row; any other value leaves its
     * visibility as inflated.
     */
    private int type;
    static class ViewHolder {
        ImageView iv_collect;
        LinearLayout ll_enterprise_details;
        TextView tv_enterprise_content;
        TextView tv_enterprise_name;
        ImageView checked_item_iv;
    }
    private String areaName;
    /**
     * Holds positions currently shown as followed. Only membership is checked here; the stored
     * view is never read back.
     */
    private HashMap<Integer, View> map = new HashMap<>();
    /**
     * Holds positions the user unfollowed while this adapter is alive. These override a bean
     * attentionStatus of 1 so a stale server value does not bring the followed icon back.
     */
    private HashSet<Integer> unfollowed = new HashSet<>();

    public JurisdictionEnterpriseAdapter(Context context, ArrayList<JurisdictionEnterpriseBean> list, int type) {
        //inflater是用来自动绑定R.layout.item_jurisdiction_enterprise1这个xml布局文件的
        this.datalist = list;
        this.type = type;
        this.page = 1;
        inflater = LayoutInflater.from(context);
    }

    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }

    public void setDatalist(ArrayList<JurisdictionEnterpriseBean> datalist) {
        this.datalist = datalist;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public ArrayList<JurisdictionEnterpriseBean> getDatalist() {
        return datalist;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before any data arrives.
        if (datalist == null)
            return 0;
        else {
            return datalist.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (datalist == null) {
            return null;
        } else {
            return datalist.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        ImageView iv_collect;
        LinearLayout ll_enterprise_details;
        TextView tv_enterprise_content;
        TextView tv_enterprise_name;
        ImageView checked_item_iv;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_jurisdiction_enterprise1, null);
            iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
            ll_enterprise_details = (LinearLayout) view.findViewById(R.id.ll_enterprise_details);
            tv_enterprise_content = (TextView) view.findViewById(R.id.tv_enterprise_content);
            tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);
            checked_item_iv = (ImageView) view.findViewById(R.id.checked_item_iv);
            holder.iv_collect = iv_collect;
            holder.ll_enterprise_details = ll_enterprise_details;
            holder.tv_enterprise_content = tv_enterprise_content;
            holder.tv_enterprise_name = tv_enterprise_name;
            holder.checked_item_iv = checked_item_iv;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
            iv_collect = holder.iv_collect;
            tv_enterprise_content = holder.tv_enterprise_content;
            tv_enterprise_name = holder.tv_enterprise_name;
            checked_item_iv = holder.checked_item_iv;
            ll_enterprise_details = holder.ll_enterprise_details;
        }
        // Runs on every bind, so a recycled row is hidden again as well.
        if(type==1){
            iv_collect.setVisibility(View.GONE);
        }

        final String enterpriseName = datalist.get(position).getEnterpriseName().toString();
        final long entId = datalist.get(position).getEnterpriseId();
        final int attentionStatus = datalist.get(position).getAttentionStatus();
        // A null bizType is turned into "" because switching on a null String throws a
        // NullPointerException. The empty string then falls to the default icon, as does any
        // unlisted code such as "12".
        switch (datalist.get(position).getBizType()==null?"":datalist.get(position).getBizType()){
            case "1":
                checked_item_iv.setBackgroundResource(R.mipmap.qiangzhidaoyao_icon);
                break;
            case "2":
                checked_item_iv.setBackgroundResource(R.mipmap.weihuapin_icon);
                break;
            case "21":
                checked_item_iv.setBackgroundResource(R.mipmap.judu_icon);
                break;
            case "22":
                checked_item_iv.setBackgroundResource(R.mipmap.yizhibao_icon);
                break;
            case "3":
                checked_item_iv.setBackgroundResource(R.mipmap.minbao_icon);
                break;
            case "4":
                checked_item_iv.setBackgroundResource(R.mipmap.fangshexingwup_icon);
                break;
            case "5":
                checked_item_iv.setBackgroundResource(R.mipmap.yanhuabaozhu_icon);
                break;
            case "6":
                checked_item_iv.setBackgroundResource(R.mipmap.xiaosuanan_icon);
                break;
            case "7":
                checked_item_iv.setBackgroundResource(R.mipmap.sanzhuangqiyou_icon);
                break;
            case "8":
                checked_item_iv.setBackgroundResource(R.mipmap.transport);
                break;
            case "9":
                checked_item_iv.setBackgroundResource(R.mipmap.nu_icon);
                break;
            case "10":
                checked_item_iv.setBackgroundResource(R.mipmap.guanzhidaoju_icon);
                break;
            case "11":
                checked_item_iv.setBackgroundResource(R.mipmap.shedingqi_icon);
                break;
            default:
                checked_item_iv.setBackgroundResource(R.mipmap.duolei);
                break;
        }
        tv_enterprise_name.setText(enterpriseName);
        // A null address is shown as empty text instead of failing on toString.
        if (datalist.get(position).getAddress() == null) {
            areaName = "";
        } else {
            areaName = datalist.get(position).getAddress().toString();

        }
        tv_enterprise_content.setText(areaName);
        // The listener is set again on each bind so that it captures this row's position and
        // entId, not those of the row the recycled view showed before.
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: a bean at position 3 with attentionStatus 1 is put into map on its first
                // bind. A first tap then takes the else branch, adds 3 to unfollowed and sends 0.
                // A second tap puts 3 back into map, removes it from unfollowed and sends 1.
                if (!map.containsKey(position)) {
                    LogUtils.i("Test", "放入map：" + position + "---enterpriseName:" + enterpriseName + ";areaName:" + areaName);
                    map.put(position, v);
                    unfollowed.remove(position);
                    // The null third argument reaches collect only for its log line.
                    collect(1, entId, null);
                    ((ImageView) v).setImageResource(R.mipmap.collect);
                } else {
                    LogUtils.i("Test", "移除map：" + position);
                    map.remove(position);
                    unfollowed.add(position);
                    collect(0, entId, null);
                    ((ImageView) v).setImageResource(R.mipmap.wait_collect);
                }
            }
        });
        // A row shows as followed if the user followed it here, or if the server says it is
        // followed and the user has not unfollowed it. Recording the position in map here makes
        // the next tap an unfollow.
        if (map.containsKey(position) || (attentionStatus == 1 && !unfollowed.contains(position))) {
            iv_collect.setImageResource(R.mipmap.collect);
            if (!map.containsKey(position)) {
                map.put(position, iv_collect);
            }
        } else {
            iv_collect.setImageResource(R.mipmap.wait_collect);

        }
        return view;
    }

    /**
     * Empties both position sets, so icons fall back to each bean's attentionStatus on the next
     * bind.
     */
    public void clearMap() {
        map.clear();
        unfollowed.clear();
    }

    /**
     * Reads the session id from the private preferences file "SessionId", or "" if it is absent.
     * collect sends it as the cookie value "SESSION=<id>".
     */
    public String getSessionId() {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences("SessionId", (UIUtils.getContext().MODE_PRIVATE));
        return sp.getString("SessionId", "");
    }

    /**
     * Posts attentionStatus and entId to COLLECT_URL, decrypts the reply with SM4 and parses it as
     * JSON. A toast appears only when the code is "0000". The icon set by the tap is not changed
     * here, and requestFailure is empty, so a failed request shows nothing.
     */
    private void collect(final int attentionStatus, long entId, String position) {
        String url = new ApiService().COLLECT_URL;
        Map map = new HashMap();
        map.put("attentionStatus", attentionStatus);
        map.put("entId", entId);
        LogUtils.i("daaa"+attentionStatus+entId+position);
        OkHttp.postAsync(url, map, "SESSION=" + getSessionId(),new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String responseBody = SecurityUtil.decryptSm4(result);
                LogUtils.i("关注企业数据" + responseBody);
                Map map = JsonUtils.parseJson(responseBody, Map.class);
                if (attentionStatus == 1) {
                    if (((String) map.get("code")).equals("0000")) {
                        ToastUtils.show(UIUtils.getContext(), "关注企业");
                    }
                } else {
                    if (((String) map.get("code")).equals("0000")) {
                        ToastUtils.show(UIUtils.getContext(), "取消关注");
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

}
