package com.brisaren.wxwp.ui.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 分页列表，每行显示一条 Map 记录中 key 对应的值
 */
public class BaseMapAdapter extends BaseAdapter {
    private List<Map> datalist;
    private LayoutInflater inflater;
    private String key;
    private int page = 1;
    private Integer dataCount;

    public BaseMapAdapter(List<Map> datalist, Activity activity, String key) {
        this.datalist = datalist;
        this.key = key;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Object value = datalist.get(position).get(key);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(value == null ? "" : value.toString());
        return convertView;
    }

    public List<Map> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Map> datalist) {
        this.datalist = datalist;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 服务器上的总条数
     */
    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }
}
