package com.brisaren.wxwp.widget.city_pop;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 当滚动开始
	 * @param wheel 车轮视图
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动完成时
	 * @param wheel 车轮视图
	 */
	void onScrollingFinished(WheelView wheel);
}
