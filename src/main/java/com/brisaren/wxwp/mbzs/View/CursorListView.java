/*
 * List view that takes the full height of all its rows instead of scrolling, in the same way as
 * CursorGridView.
 */
package com.brisaren.wxwp.mbzs.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CursorListView extends ListView {

	
	public CursorListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public CursorListView(Context context) {  
        super(context);  
    }  

    public CursorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 让列表在滚动容器中完整展开
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
          // With AT_MOST and a very large cap, ListView measures every row and reports their
          // summed height. An UNSPECIFIED height would give only about one row.
          int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                  MeasureSpec.AT_MOST);  
          super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}
