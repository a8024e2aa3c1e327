package com.brisaren.wxwp.ui.Adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用二级列表：组数据 G，每组的子数据 List&lt;C&gt;，子类只负责把数据填到 ViewHolder
 */
public abstract class CommonExpandableListAdapter<C, G> extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private int childLayoutId;
    private int groupLayoutId;
    private List<G> groupData = new ArrayList<>();
    private List<List<C>> childrenData = new ArrayList<>();

    public CommonExpandableListAdapter(Activity activity, int childLayoutId, int groupLayoutId) {
        inflater = LayoutInflater.from(activity);
        this.childLayoutId = childLayoutId;
        this.groupLayoutId = groupLayoutId;
    }

    protected abstract void getChildView(ViewHolder holder, int groupPosition, int childPosition, boolean isLastChild, C childData);

    protected abstract void getGroupView(ViewHolder holder, int groupPosition, boolean isExpanded, G groupData);

    public List<G> getGroupData() {
        return groupData;
    }

    public List<List<C>> getChildrenData() {
        return childrenData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenData.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return childrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(inflater, groupLayoutId, convertView, parent);
        getGroupView(holder, groupPosition, isExpanded, getGroup(groupPosition));
        return holder.itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(inflater, childLayoutId, convertView, parent);
        getChildView(holder, groupPosition, childPosition, isLastChild, getChild(groupPosition, childPosition));
        return holder.itemView;
    }

    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();

        private ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        static ViewHolder get(LayoutInflater inflater, int layoutId, View convertView, ViewGroup parent) {
            if (convertView != null) {
                return (ViewHolder) convertView.getTag();
            }
            return new ViewHolder(inflater.inflate(layoutId, parent, false));
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
