package com.brisaren.wxwp.widget.city_pop;

/**
 * 滚轮项点击监听器
 */
public interface OnWheelClickedListener {
	/**
	 * 当车轮项被点击时
	 * @param wheel 车轮视图
	 * @param itemIndex 项索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
