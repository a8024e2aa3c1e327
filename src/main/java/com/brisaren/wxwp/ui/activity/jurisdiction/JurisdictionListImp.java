/*
 * Loads the jurisdiction enterprise screen's data through asynchronous POSTs, each carrying the
 * session cookie, with every reply SM4-decrypted before JSON parsing. getUserArea fetches the
 * user's region and then requests the first unfiltered page through getJurisdictionListData.
 * getUserRank fetches the rank name, may disable the area picker, and starts getSearchArea without
 * waiting for its own reply. Results, counts and errors return through JurisdictionListInterface
 * callbacks, and mActivity, which is set only by getUserArea, is used later for the loading dialog
 * and toasts.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseBean;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class JurisdictionListImp {

	/**
	 * Replaced by the "resultList" of each getSearchArea reply.
	 */
	private ArrayList<Map<String, Object>> cityList = new ArrayList<>();
	/**
	 * Changes only when a reply has exactly one city entry, and otherwise keeps its last value,
	 * which starts as an empty list.
	 */
	private ArrayList<Map<String, Object>> cityListMap = new ArrayList<>();
	private ApiService apiService;
	private Context mContext;
	private Activity mActivity;
	/**
	 * A new dialog is made on each list request, and both callbacks call onFinish through this
	 * field, so with overlapping requests the newest dialog is the one finished.
	 */
	DialogCallback dialogCallback;
	public JurisdictionListImp(Context context) {
		this.mContext = context;
		this.apiService  = new ApiService();
	}
	

	public void getUserArea(final Activity activity, final JurisdictionListInterface listInterface){
		mActivity = activity;
		String responseUrl = apiService.getUserIdUrl;
		Map<String, Object> params = new HashMap<>();
		params.put("param", 1);
		OkHttp.postAsync(responseUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(mContext), new OkHttp.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				listInterface.onError();
			}

			@Override
			public void requestSuccess(String result) throws Exception {
				String respose = SecurityUtil.decryptSm4(result);
				Log.i("getUserInfo1", "requestSuccess: "+respose);
				Map<String, Map> bean = JsonUtils.parseJson(respose, Map.class);
				// Reads "region" from the nested "bean" object, and a reply without "bean" throws
				// NullPointerException.
				String region = (String) bean.get("bean").get("region");
				// Asks for page 1 with no role, tache or tag filter and sign 0.
				getJurisdictionListData(listInterface,0,0,region,0,1,0);
			}
		});
	}

	public void getJurisdictionListData(final JurisdictionListInterface listInterface, int EnterpriseRole, int TacheName, final String area, int sign, final int pageNum, int tagCode){
		dialogCallback = new DialogCallback(mActivity,"正在加载数据...");
		// The loading dialog appears only for page 1, while onFinish runs for every page.
		if(pageNum == 1){
			dialogCallback.onStart();
		}
		String enterListUrl = apiService.enterListUrl;
		Map<String, Object> params = new HashMap<>();
		params.put("area",area);
		params.put("page",pageNum);
		// The page size is fixed at 20, so pageNum n covers rows 20(n-1)+1 through 20n.
		params.put("pagesize",20);
		// The role is sent as a string only when nonzero.
		if(EnterpriseRole != 0 && EnterpriseRole != '\0'){
			params.put("EnterpriseRole",EnterpriseRole+"");
		}

		// Unlike the other filters, sign is always sent, even when it is 0.
		params.put("sign",sign+"");
		// TacheName and tagCode are sent as numbers, and each only when nonzero.
		if(TacheName != 0 ){
			params.put("TacheName",TacheName == 0 ? 0:TacheName);
		}
		if(tagCode != 0 ){
			params.put("tagCode",tagCode);
		}
		String session = "SESSION=" + CommonUtils.getInstance().getSessionId(mContext);
		String url = enterListUrl;
		LogUtils.i("yzs", "param:" + params.toString() + "\n url session:" + session + "\n url:" + url);
		OkHttp.postAsync(enterListUrl, params, session , new OkHttp.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				listInterface.onError();
				dialogCallback.onFinish();
			}

			@Override
			public void requestSuccess(String result) throws Exception {
				String msg = SecurityUtil.decryptSm4(result);
				// An HTML body counts as a failed request, with a toast and the dialog closed.
				// Neither onError nor any data callback runs.
				if(msg.contains("<html>")){
					ToastUtils.show(mActivity,"网络请求失败！");
					dialogCallback.onFinish();
				}else {
					JurisdictionEnterpriseResponse enterpriseResponse = JsonUtils.parseJson(msg, JurisdictionEnterpriseResponse.class);
					List<JurisdictionEnterpriseBean> rows = new ArrayList<>();
					// Null rows skip getListData, but getCityNumber still receives the total and
					// the requested area.
					if(enterpriseResponse.getRows() != null){
						rows = enterpriseResponse.getRows();
						listInterface.getListData(rows);
					}
					int total = enterpriseResponse.getTotal();
					listInterface.getCityNumber(total,area);
					dialogCallback.onFinish();
				}
			}
		});

	}

	public void getUserRank(final JurisdictionListInterface listInterface, final TextView tv_searchforarea){
		String getHiddenDangerCountUrl = apiService.getHiddenDangerCountUrl;
		Map<String, Object> params = new HashMap<>();
		params.put("sss", "sss");
		OkHttp.postAsync(getHiddenDangerCountUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(mContext), new OkHttp.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				ToastUtils.show(mContext,"网络请求失败!");
			}

			@Override
			public void requestSuccess(String result) throws Exception {
				SharedPreferences sessionPreferences = mContext.getSharedPreferences("SessionId",mContext.MODE_PRIVATE);
				// Both values come from the "SessionId" prefs file, and each defaults to "".
				String body = sessionPreferences.getString("region", "");
				String fullName = sessionPreferences.getString("fullName", "");
				String respose = SecurityUtil.decryptSm4(result);
				Log.i("xss", "getCount: "+respose);
				Map<String, String> bean = JsonUtils.parseJson(respose, Map.class);
				String rankName = bean.get("rankName");
				String rank = bean.get("rank");
				tv_searchforarea.setText(rankName);
				// The picker is grayed out and made unclickable for rank "乡镇", a rank containing
				// "街道", a stored region longer than 6 characters, or a 6-character region with a
				// fullName containing "派出所". A 6-character region without that name stays
				// clickable.
				if(rank.equals("乡镇") || rank.contains("街道") ||  body.length() > 6 || (body.length() == 6 && fullName.contains("派出所"))){
					tv_searchforarea.setTextColor(mContext.getResources().getColor(R.color.gray4));
					tv_searchforarea.setClickable(false);
				}
				listInterface.getFirstAreaName(rankName);
			}
		});
		// Starts right after the rank request is posted, so getAreaListData and getFirstAreaName
		// can arrive in either order.
		getSearchArea(mContext,listInterface);
	}

	private void getSearchArea(Context context,final JurisdictionListInterface listInterface){
		String getSreachAreaUrl = apiService.getSreachAreaUrl;
		Map<String, Object> params = new HashMap<>();
		params.put("id", "");
		OkHttp.postAsync(getSreachAreaUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(context), new OkHttp.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				LogUtils.i("getSearchAreaReport", "requestFailure: ");
			}

			@Override
			public void requestSuccess(String result) throws Exception {
				String respose = SecurityUtil.decryptSm4(result);
				LogUtils.i("getSearchAreaReport", "requestSuccess: "+respose);
				Map<String, ArrayList> temp = JsonUtils.parseJson(respose, Map.class);
				cityList = temp.get("resultList");
				// The nested list is read under the key "cityMap:", including the colon, and only
				// when there is exactly one top-level result.
				if(cityList.size() == 1) {
					cityListMap = (ArrayList<Map<String, Object>>) cityList.get(0).get("cityMap:");
				}
				listInterface.getAreaListData(cityList,cityListMap);
			}
		});
	}

}
