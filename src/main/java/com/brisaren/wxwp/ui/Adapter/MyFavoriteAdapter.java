/*
 * Lists the user's followed enterprises from maps whose numeric entries are Doubles, and lets the
 * user unfollow them. getView binds the name, a role icon and a follow toggle; the toggle's state
 * comes from attentionStatus and from a map of positions marked as followed. Tapping a followed
 * toggle posts an unfollow through collect. On a "0000" reply, that row is removed from datalist,
 * keys in map above it shift down by one to stay aligned with their rows, and the list is redrawn;
 * the activity is told when the list becomes empty. Any other reply or a failure shows a toast and
 * redraws, which restores the followed icon.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.MyFavoriteActivity;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.UIUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MyFavoriteAdapter extends BaseAdapter {
    private Integer dataCount;
    /**
     * Each map is read under "attentionStatus" and "enterpriseId" as Double, and under
     * "enterpriseName" and "enterpriseRole" as String.
     */
    ArrayList<Map> datalist;
    private LayoutInflater inflater;
    private Integer page;
    /**
     * Overwritten on every bind; it holds only the role of the row most recently drawn.
     */
    private String enterpriseRole;
    private Context  context;
    static class ViewHolder {
        ImageView iv_collect;
        TextView tv_enterprise_name;
        ImageView checked_item_iv;
    }
    /**
     * Maps positions shown as followed to their toggle views; only membership is checked. collect
     * rebuilds it with shifted keys after a removal.
     */
    private HashMap<Integer,View> map = new HashMap<Integer, View>();
    public MyFavoriteAdapter(Context context, ArrayList<Map> list){
        //inflater是用来自动绑定R.layout.item_my_favorite这个xml布局文件的
        this.datalist = list;
        this.page=1;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }
    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }
    public ArrayList<Map> getDataList() {
        return datalist;
    }

    public void setDatalist(ArrayList<Map> datalist) {
        this.datalist = datalist;
    }
    public void setPage(Integer page) {
        this.page = page;
    }
    public Integer getPage() {
        return page;
    }
    public Integer getDataCount() {
        return dataCount;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, although getItem does not guard against null.
        return datalist!=null? datalist.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        ImageView iv_collect;
        TextView tv_enterprise_name;
        ImageView checked_item_iv;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_my_favorite, null);
            iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
            tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);
            checked_item_iv = (ImageView) view.findViewById(R.id.checked_item_iv);
            holder.iv_collect = iv_collect;
            holder.tv_enterprise_name = tv_enterprise_name;
            holder.checked_item_iv=checked_item_iv;
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
            iv_collect=holder.iv_collect;
            tv_enterprise_name=holder.tv_enterprise_name;
            checked_item_iv=holder.checked_item_iv;
        }

        /*显示数据*/
        final int attentionStatus  = (int)((Double)datalist.get(position).get("attentionStatus")).longValue();
        final String enterpriseName=(String)datalist.get(position).get("enterpriseName");
        // The Double read from the map is cut to a long, so 1024.0 becomes 1024. attentionStatus
        // above is derived the same way, so 1.0 becomes 1.
        final long entId = ((Double)datalist.get(position).get("enterpriseId")).longValue();
        /*角色id判断*/
        if((String)datalist.get(position).get("enterpriseRole")!=null){
            enterpriseRole=(String)datalist.get(position).get("enterpriseRole");
        }else {
            enterpriseRole = "";
        }
        // A null role is replaced by "" because switching on null throws. The empty string and any
        // unlisted role, such as "12", get the default icon.
        switch (enterpriseRole){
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

        LogUtils.i("enterpriseRole"+enterpriseRole);
        tv_enterprise_name.setText(enterpriseName);
        // If the position is not in map, a tap only marks it followed locally and sends nothing.
        // If it is in map, the tap sends the unfollow and shows the unfollowed icon until the
        // reply arrives; the position stays in map until then.
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!map.containsKey(position)){
                    LogUtils.i("Test", "放入map："+position+"---enterpriseName:"+enterpriseName);
                    map.put(position,v);
                    ((ImageView) v).setImageResource(R.mipmap.collect);
                }else{
                    LogUtils.i("Test", "移除map："+position);
                    collect(0,entId,position);
                    ((ImageView) v).setImageResource(R.mipmap.wait_collect);
                }
            }
        });
        // Every row whose attentionStatus is 1 is recorded in map when it is bound, so its first
        // tap goes straight to the unfollow branch.
        if(map.containsKey(position)||attentionStatus==1){
            iv_collect.setImageResource(R.mipmap.collect);
            if(!map.containsKey(position)){
                map.put(position,iv_collect);
            }
        }else{
            iv_collect.setImageResource(R.mipmap.wait_collect);

        }
        return view;
    }

    /**
     * Sends attentionStatus and entId with the session cookie from CommonUtils. The reply is
     * decrypted with SM4 and parsed, and the reply's code decides whether position is removed from
     * the list.
     */
    private void collect(final int attentionStatus,long entId,int position) {
        String url = new ApiService().COLLECT_URL;
        Map map = new HashMap();
        map.put("attentionStatus",attentionStatus);
        map.put("entId",entId);
        OkHttp.postAsync(url,map,"SESSION=" + CommonUtils.getInstance().getSessionId(context),new OkHttp.DataCallBack(){
            @Override
            public void requestSuccess(String result)throws Exception{
                String responseBody= SecurityUtil.decryptSm4(result);
                Map map= JsonUtils.parseJson(responseBody,Map.class);
                if(map.get("code")!=null){
                    if(((String) map.get("code")).equals("0000")){
                        // Example: removing position 2 with keys {1, 2, 4} gives {1, 3}. Key 1
                        // stays, key 2 is dropped, and key 4 becomes 3 because its row moves up
                        // one slot.
                        HashMap<Integer,View> shifted = new HashMap<Integer, View>();
                        for (Map.Entry<Integer,View> entry : MyFavoriteAdapter.this.map.entrySet()) {
                            int key = entry.getKey();
                            if (key < position) {
                                shifted.put(key, entry.getValue());
                            } else if (key > position) {
                                shifted.put(key - 1, entry.getValue());
                            }
                        }
                        // map is replaced before the row is removed, so the redraw reads keys that
                        // already match the shortened list.
                        MyFavoriteAdapter.this.map = shifted;
                        // position is an int, so this removes by index, not by value.
                        datalist.remove(position);
                        notifyDataSetChanged();
                        // Once the last row is gone, setNoDataTAG is called on the activity
                        // through its static myFavoriteInstance.
                        if(datalist.size()==0){
                            MyFavoriteActivity.myFavoriteInstance.setNoDataTAG();
                        }
                    }else{
                        ToastUtils.show(UIUtils.getContext(), "取消关注失败");
                        // The redraw rebinds rows while the tapped position is still in map, so
                        // its toggle returns to the followed icon.
                        notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.show(UIUtils.getContext(), "取消关注失败");
                    notifyDataSetChanged();
                }
                }
            @Override
            public void requestFailure(Request request, IOException e){
                // As with a reply other than "0000", the redraw puts the followed icon back,
                // because the position was never removed from map.
                ToastUtils.show(UIUtils.getContext(), "取消关注失败");
                notifyDataSetChanged();
            }
        });
    }
}
