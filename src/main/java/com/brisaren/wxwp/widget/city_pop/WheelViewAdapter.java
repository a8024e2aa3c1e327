package com.brisaren.wxwp.widget.city_pop;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮式视图适配器接口
 */
public interface WheelViewAdapter {
    /**
     * 获取视图中的项数
     *
     * @return 返回项目的数量
     */
    int getItemsCount();

    /**
     * 获取视图中的项
     *
     * @param index       项索引
     * @param convertView 重用视图
     * @param parent      父视图
     * @return 项的视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空视图
     *
     * @param convertView 重用视图
     * @param parent      父视图
     * @return 项的视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据集观察器
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销数据集观察器
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
