/*
 * Callback for a wheel whose selected position moves from oldValue to newValue.
 */
package com.brisaren.wxwp.widget.city_pop;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
