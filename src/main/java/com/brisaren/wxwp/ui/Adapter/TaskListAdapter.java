/*
 * Lists inspection task items that are held as untyped Maps. Each row shows the item number and
 * content, plus a result icon chosen by the ROWRESULT code. Failed items ("0") also show a
 * non-empty reason and up to four attachment thumbnails. The thumbnails sit in a nested
 * four-column RecyclerView backed by a new ImagePickerAdapter on each bind. Tapping a thumbnail
 * starts ImagePreviewDelActivity through the Activity passed to the constructor, with the row's
 * image list and the tapped index.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 每日巡查根据计划获取任务项的listview
 */

public class TaskListAdapter extends BaseAdapter {

    /**
     * Used only to start the image preview; mContext is used for inflating views and building the
     * nested adapter and layout manager.
     */
    private Activity mAtivity;
    LayoutInflater inflater;
    /**
     * Each map must hold the keys number, CONTENT and ROWRESULT. Failed items also need RESULTSEC
     * and ATTLIST, whose entries carry attachId as a Double and attachName as a String.
     */
    private ArrayList<Map> dataList;
    private Context mContext;

    /**
     * 该适配器用于任务的显示
     */
    public TaskListAdapter(Context context,Activity ativity,ArrayList<Map> list) {
        mAtivity = ativity;
        dataList=list;
        mContext=context;
        inflater = LayoutInflater.from(context);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskListViewHolder holder;

        // Views are looked up only for a new row; recycled rows take their holder from the tag.
        if (convertView == null) {
            holder = new TaskListViewHolder();
            convertView = inflater.inflate(R.layout.item_tasklist, null);
            holder.content = (TextView) convertView.findViewById(R.id.tasklist_content);
            holder.checkResult = (ImageView) convertView.findViewById(R.id.tasklist_checkresult);

            holder.ll_nopassDesc = (LinearLayout) convertView.findViewById(R.id.ll_noPassDesc);
            holder.tv_nopassDesc = (TextView) convertView.findViewById(R.id.tv_noPassDesc);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
            convertView.setTag(holder);
        } else {
            holder = (TaskListViewHolder) convertView.getTag();
        }

        // number is cast to String, so any other type throws ClassCastException. CONTENT is joined
        // with a space, and a null value prints as "null".
        holder.content.setText((String) dataList.get(position).get("number") + " " + dataList.get(position).get("CONTENT"));
        String rowResult = (String) dataList.get(position).get("ROWRESULT");
        // The list is created fresh for each bind and captured by the click listener. It stays
        // empty unless the result is "0".
        final List<ImageItem> selImageList = new ArrayList<ImageItem>();
        // A switch on a null String throws NullPointerException. An unknown code falls to default,
        // which leaves the recycled row's previous icon and visibility unchanged.
        switch (rowResult) {
            case "1":
                holder.checkResult.setImageResource(R.drawable.satisfied);
                holder.ll_nopassDesc.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                break;
            case "0":
                holder.checkResult.setImageResource(R.drawable.notsatisfied);

                // 不通过原因显示
                String nopassDesc = (String) dataList.get(position).get("RESULTSEC");
                // The reason row appears only when RESULTSEC is neither "" nor a single space; a
                // null RESULTSEC throws NullPointerException.
                if (!(nopassDesc.equals("") || nopassDesc.equals(" "))) {
                    holder.ll_nopassDesc.setVisibility(View.VISIBLE);
                    holder.tv_nopassDesc.setText(nopassDesc);
                } else {
                    holder.ll_nopassDesc.setVisibility(View.GONE);
                }


                // 不通过图片显示
                holder.recyclerView.setVisibility(View.GONE);
                // ATTLIST must be present; if it is null, the size call below throws
                // NullPointerException.
                ArrayList<Map> images = (ArrayList<Map>) dataList.get(position).get("ATTLIST");
                if (images.size() > 0) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }else {
                    holder.recyclerView.setVisibility(View.GONE);
                }

                //加载图片
                holder.recyclerView.removeAllViews();
                ApiService apiService = new ApiService();
                // Stops after four attachments, matching the four-column grid below; any further
                // attachments are not shown.
                for (int j = 0; j < images.size() && j < 4; j++) {
                    // The id arrives as a Double and is truncated to int, so 15.0 becomes 15.
                    int attachId = ((Double) images.get(j).get("attachId")).intValue();
                    String attachName = (String) images.get(j).get("attachName");
                    // attachName is percent-encoded with Uri.encode, so "a b.jpg" is sent as
                    // "a%20b.jpg". The small-file URL becomes the thumbnail path, and the big-file
                    // URL goes in pathURL.
                    String imgURL = apiService.loadFileUrl + "?attachId=" + attachId + "&attachName=" + Uri.encode(attachName);
                    String imgURL_big = apiService.loadBigFileUrl + "?attachId=" + attachId + "&attachName=" + Uri.encode(attachName);

                    ImageItem mImageItem = new ImageItem();
                    mImageItem.path = imgURL;
                    mImageItem.pathURL = imgURL_big;
                    selImageList.add(mImageItem);
                }
                break;
            case "2":
                holder.checkResult.setImageResource(R.drawable.noinvolving);
                holder.ll_nopassDesc.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        //配置适配器
        ImagePickerAdapter adapter = new ImagePickerAdapter(mContext, selImageList,4,0);
        // 设置适配器
        adapter.notifyDataSetChanged();

        // Four columns, so up to four thumbnails fit in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setHasFixedSize(true);


        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent1 = new Intent(mContext, ImagePreviewDelActivity.class);
                // The whole list is passed, so the preview can open at the tapped image and page
                // through the rest; ArrayList is Serializable.
                intent1.putExtra("extra_image_items", (Serializable) selImageList);
                intent1.putExtra("selected_image_position", position);
                intent1.putExtra("delete", 0);
                intent1.putExtra("isHiddenDel", 1);
                intent1.putExtra("extra_from_items", true);
                mAtivity.startActivity(intent1);
            }
        });

        return convertView;
    }

    /**
     * Built once per row view and stored in its tag.
     */
    class TaskListViewHolder {
        TextView content;//任务项内容
        ImageView checkResult;//检查结果

        // 不通过原因显示
        LinearLayout ll_nopassDesc;
        TextView tv_nopassDesc;

        RecyclerView recyclerView;//不通过图片展示
    }

    public ArrayList<Map> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference without notifying; callers must call notifyDataSetChanged to refresh
     * the list.
     */
    public void setDataList(ArrayList<Map> dataList) {
        this.dataList = dataList;
    }

}
