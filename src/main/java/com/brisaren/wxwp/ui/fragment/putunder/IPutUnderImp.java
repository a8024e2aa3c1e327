/*
 * Posts a form map to a URL along with the caller's session id, then decrypts the reply with
 * SecurityUtil.decryptSm4. The decrypted text is parsed into a PutUnderResponse and handed to an
 * IPutUnder listener. A failed request and a null decrypt result both reach the listener as null,
 * so every listener must treat null as a failure.
 */
package com.brisaren.wxwp.ui.fragment.putunder;

import android.content.Context;
import android.util.Log;

import com.brisaren.wxwp.model.response.PutUnderResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class IPutUnderImp {

    public void getData(final Context context, final IPutUnder iPutUnder, Map<String,Object> map, String url) {

        // The stored session id goes out as "SESSION=" followed by the id, next to the form map.
        String sessionid="SESSION="+ CommonUtils.getInstance().getSessionId(context);

        OkHttp.postAsync(url,map, sessionid, new OkHttp.DataCallBack() {


            @Override
            public void requestFailure(Request request, IOException e) {
                iPutUnder.getData(null);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                String decryptResponse = SecurityUtil.decryptSm4(result);
                Log.i("getData", "requestSuccess: " + decryptResponse);
                if (decryptResponse!=null){
                    // JsonUtils maps the decrypted JSON onto PutUnderResponse, and the listener
                    // receives whatever that call returns.
                    PutUnderResponse putunder= JsonUtils.parseJson(decryptResponse,PutUnderResponse.class);
                    iPutUnder.getData(putunder);
                }else{
                    // On this path the listener receives null.
                    Log.e("","getDataFailure");
                    iPutUnder.getData(null);
                }
            }
        });
    }
}
