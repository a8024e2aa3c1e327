/*
 * Grid view that measures itself to the full height of all its items, so it fits inside a
 * scrolling parent without scrolling itself.
 */
package com.brisaren.wxwp.mbzs.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CursorGridView extends GridView {
	
	 public CursorGridView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	  
	    public CursorGridView(Context context) {  
	        super(context);  
	    }  

		public CursorGridView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}  
	  
	    // 让网格在滚动容器中完整展开
	    @Override  
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	    	   // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits a MeasureSpec
	    	   // keeps beside its 2 mode bits. With AT_MOST, GridView sizes itself to the total
	    	   // height of its rows up to that cap. Width is passed through unchanged.
	    	   int expandSpec = MeasureSpec.makeMeasureSpec(
	                  Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	          super.onMeasure(widthMeasureSpec, expandSpec);
	    }  

}
