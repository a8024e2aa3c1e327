/*
 * Shows a two-column area picker in a popup: the left list holds top-level areas, the right list
 * holds the sub-areas of the chosen one. Picking a non-first left row copies that row's "cityMap:"
 * list into the shared right-hand list and refreshes its adapter; picking the first row shows a
 * select-all panel instead. A right-hand pick builds a label, writes it to the passed TextView,
 * reports code and label through OnClickCityListener, and dismisses. Closing the popup by any
 * route resets the activity window alpha to 1.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.JurisdictionAreaAdapter;
import com.brisaren.wxwp.ui.Adapter.JurisdictionCityMapAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 自定义PopWindow
 *
 */
public class CityListSelectPop extends PopupWindow {
	private Context context;
	private int leftPostion = 0;
	private int rightPostion = 0;
	private Activity activity;
	private OnClickCityListener onClickCityListener;
	private ArrayList<Map<String, Object>> cityList;
	private ArrayList<Map<String, Object>> cityMapList;
	private String areaText;
	private TextView tv_searchforarea;
	private String areaCityText = "福建省";

	public CityListSelectPop(Activity activity, Context ctx,
			ArrayList<Map<String, Object>> cityList,
			ArrayList<Map<String, Object>> cityMapList, TextView tv_searchforarea) {
		super(ctx);
		this.activity = activity;
		this.context = ctx;
		this.cityList = cityList;
		this.cityMapList = cityMapList;
		this.tv_searchforarea = tv_searchforarea;
		init();
	}

	/**
	 * 自定义PopWindow初始化操作
	 */
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popupwindow_area, null);
		final ListView areaListView = (ListView) view
				.findViewById(R.id.pop_listview_arealeft);
		final ListView arearightLV = (ListView) view
				.findViewById(R.id.pop_listview_arearight);
		final RelativeLayout showAll = (RelativeLayout) view.findViewById(R.id.rl_showAll);
		TextView selectAll = (TextView) view.findViewById(R.id.selectAll);

		
		setContentView(view);
		setBackgroundDrawable(new PaintDrawable());
		setFocusable(true);
		// Integer math multiplies before dividing: a 1920-pixel screen gives 1920*4 = 7680, then
		// 7680/7 = 1097 pixels high.
		setHeight(ScreenUtils.getSreenHeight(context) * 4/7);
		setWidth(ScreenUtils.getScreenWidth(context));

		// 设置监听，PopupWindow消失后设置activity界面原样。
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = CityListSelectPop.this.activity
						.getWindow().getAttributes();
				params.alpha = 1f;
				CityListSelectPop.this.activity.getWindow().setAttributes(params);
			}
		});

		selectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the code of the first cityList entry for the whole-province choice, so
				// cityList must be non-empty.
				String city_code = (String) cityList.get(0).get("code");
				tv_searchforarea.setText("福建省");
				onClickCityListener.onCity(city_code, "福建省");
				CityListSelectPop.this.dismiss();
			}
		});

		final JurisdictionAreaAdapter areaAdapter = new JurisdictionAreaAdapter(context,
				cityList);
		areaListView.setAdapter(areaAdapter);

		final JurisdictionCityMapAdapter citymapAdapter= new JurisdictionCityMapAdapter(context,
				cityMapList);
		arearightLV.setAdapter(citymapAdapter);

		// 左边ListView的ItemClick事件
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long id) {
				if(pos == 0){
					arearightLV.setVisibility(View.GONE);
					showAll.setVisibility(View.VISIBLE);
					areaAdapter.setItemSelected(pos);
					areaAdapter.notifyDataSetChanged();
				}else{
					showAll.setVisibility(View.GONE);
					arearightLV.setVisibility(View.VISIBLE);
					// The "cityMap:" key, colon included, must match the key under which each area
					// row stores its sub-area list.
					ArrayList<Map<String, Object>> cityNodes = (ArrayList<Map<String, Object>>) cityList.get(pos).get("cityMap:");
					updateCityMapList(cityNodes, citymapAdapter);
					areaAdapter.setItemSelected(pos);
					areaAdapter.notifyDataSetChanged();

					// updateCityMapList just reset the right highlight to -1; returning to the
					// left row of the last right-hand pick restores that pick's highlight.
					if (leftPostion == pos) {
						citymapAdapter.setSelectedPosition(rightPostion);
						areaAdapter.notifyDataSetChanged();
					}
				}

				areaText = (String) cityList.get(pos).get("city");
			}
		});

		// 右边ListView的ItemClick事件
		arearightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long id) {
				leftPostion = areaAdapter.getItemSelected();
				rightPostion = pos;
				citymapAdapter.setSelectedPosition(pos);
				citymapAdapter.notifyDataSetChanged();

				String city_code = (String) cityMapList.get(pos).get("CODE");
				if(pos ==0){
					if (leftPostion != -1) {
						areaText = (String) cityList.get(leftPostion).get("city");
					} else {
						areaText = (String) cityMapList.get(pos).get("NAME");
					}
					tv_searchforarea.setText(areaText);
				}else{
					areaText = (String) cityMapList.get(pos).get("NAME");
					tv_searchforarea.setText((String) cityMapList.get(pos).get("NAME"));
				}
				// Label rule: NAME "全部" gives areaText alone, a NAME equal to areaText gives it
				// once, otherwise the two are joined, so area "X" with sub-area "Y" reports "XY".
				areaCityText = (String) cityMapList.get(pos).get("NAME");
				if(areaCityText.equals("全部")){
					areaCityText = areaText;
				}else if(areaText.equals(areaCityText)){
					areaCityText = areaText;
				}else{
					areaCityText = areaText + areaCityText;
				}
				onClickCityListener.onCity(city_code, areaCityText);
				CityListSelectPop.this.dismiss();
			}
		});

		// With only one area, the left column is hidden and the right list shows at once.
		if (cityList.size() == 1){
			areaListView.setVisibility(View.GONE);
			arearightLV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must be set before the user taps anything, as both click handlers call the listener without
	 * a null check.
	 */
	public void setOnClickCityListener(OnClickCityListener onClickCityListener) {
		this.onClickCityListener = onClickCityListener;
	}

	public interface OnClickCityListener {
		public void onCity(String code, String areaText);
	}

	/**
	 * 更新右边显示列表的方法
	 */
	public void updateCityMapList(ArrayList<Map<String, Object>> cityMapList,
			JurisdictionCityMapAdapter citymapAdapter) {
		// Clears the list held since construction, shared with the caller; if the argument is that
		// same list, clear empties it before addAll and nothing remains.
		this.cityMapList.clear();
		this.cityMapList.addAll(cityMapList);
		citymapAdapter.setSelectedPosition(-1);
		citymapAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts as the fixed province label and changes only on right-hand picks; the select-all
	 * button leaves it unchanged.
	 */
	public String getCityText(){
		return areaCityText;
	}
}
