/*
 * Sends cloud search, detail search and cloud reverse-geocoding HTTP requests and hands parsed
 * results to one CloudListener. Each public entry records the request type in a and whether to add
 * the token in c, then e builds the full URL and d sends it asynchronously with a b callback. That
 * callback routes failures to a(int) and response bodies to f, which both dispatch on a. Because a
 * is shared, a response is parsed as whichever type was requested last. The listener must be set
 * first, since a(int) and f call it directly.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

	// 是否附加token
	private boolean c = true;
	// 是否附加sign
	private boolean d = true;

	// 请求类型：10001 云检索，10002 详情检索，10003 逆地理编码
	private int a;
	private CloudListener b;

	private AsyncHttpClient e;
	Handler f;

	// 最近一次返回的结果
	String g;

	public a() {
		e = new AsyncHttpClient();
		f = new Handler(Looper.getMainLooper());
	}

	/**
	 * 发送请求不成功
	 */
	void a(int error) {
		// Each case gives the listener an empty result plus the code, e.g. -4 for no token, -3 for
		// network error, 1 otherwise; an unset type (0) reports nothing.
		switch (a) {
		case 10001:
			CloudSearchResult cloudSearchResult = new CloudSearchResult();
			b.onGetSearchResult(cloudSearchResult, error);
			break;
		case 10002:
			DetailSearchResult detailSearchResult = new DetailSearchResult();
			b.onGetDetailSearchResult(detailSearchResult, error);
			break;
		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			b.onGetCloudRgcResult(rgcResult, error);
			break;

		default:
			break;
		}
	}

	/**
	 * b uses this to decide whether it can parse now or must post to the main-thread handler f.
	 */
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 *            请求串
	 * @return true 发送成功 false 发送失败
	 */
	private boolean d(String url) {
		// Null means e rejected the URL, so false tells the caller nothing was sent.
		if (url == null)
			return false;
		b responseHandler = new b(this);
		e.get(url, responseHandler);
		return true;
	}

	/**
	 * 根据MapSDKApi返回请求串，加入token和sign信息
	 */
	private String e(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		String requestUrl = url;
		String token = HttpClient.getAuthToken();
		// A missing token is reported to the listener as -4, and the null return then makes the
		// caller return false as well.
		if (token == null) {
			a(-4);
			return null;
		}

		if (c) {
			token = AppMD5.encodeUrlParamsValue(token);
			requestUrl += "&token=" + token;
		}
		// Phone info is appended before signing so the signature covers it.
		requestUrl += HttpClient.getPhoneInfo();
		if (d) {
			// Re-parsing yields the percent-encoded query, token included when added, and the sign
			// is computed over exactly that string.
			String querys = Uri.parse(requestUrl)
					.buildUpon()
					.build()
					.getEncodedQuery();
			String sign = AppMD5.getSignMD5String(querys);
			requestUrl += "&sign=" + sign;
		}
		return requestUrl;
	}

	/**
	 * 对返回Json进行解析
	 */
	final void f(String response) {
		JSONObject json = null;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Invalid JSON is only logged, and the listener gets no call at all.
		if (json == null) {
			return;
		}

		switch (a) {
		case 10001:
			CloudSearchResult cloudSearchResult = new CloudSearchResult();
			try {
				cloudSearchResult.parseFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A parse that throws partway still delivers the partly filled result with its status
			// field.
			b.onGetSearchResult(cloudSearchResult, cloudSearchResult.status);
			break;
		case 10002:
			DetailSearchResult detailSearchResult = new DetailSearchResult();
			try {
				detailSearchResult.parseFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			b.onGetDetailSearchResult(detailSearchResult, detailSearchResult.status);
			break;
		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			try {
				rgcResult.parseFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			b.onGetCloudRgcResult(rgcResult, rgcResult.status);
			break;
		default:
			break;
		}
	}

	@Override
	public void a(CloudListener listener) {
		this.b = listener;
	}

	@Override
	public boolean a(String requestUrl) {
		a = 10001;
		// Cloud and detail searches skip the token; only reverse geocoding below sets c to true.
		c = false;
		return d(e(requestUrl));
	}

	@Override
	public boolean b(String requestUrl) {
		a = 10002;
		c = false;
		return d(e(requestUrl));
	}

	@Override
	public boolean c(String requestUrl) {
		a = 10003;
		c = true;
		return d(e(requestUrl));
	}
}
