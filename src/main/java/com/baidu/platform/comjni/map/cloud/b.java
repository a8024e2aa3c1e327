/*
 * Receives one async HTTP outcome and returns it to its a: network errors become -3, others 1.
 * Bodies are saved in g, then parsed on the main thread, posted there if needed.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
	final a a;

	b(a requester) {
		a = requester;
	}

	@Override
	public void onFailed(HttpClient.HttpStateError error) {
		if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
			a.a(-3); // 网络错误
		} else {
			a.a(1); // 其他错误
		}
	}

	@Override
	public void onSuccess(final String response) {
		a.g = response;
		if (a.a()) {
			a.f(response);
		} else {
			a.f.post(new Runnable() {
				@Override
				public void run() {
					a.f(response);
				}
			});
		}
	}
}
