/*
 * Static entry point to OkHttpManager. sendRequest forwards a request, a response class and two
 * callbacks, and returns the call for later cancellation; cancelRequests passes calls on to be
 * cancelled and only logs anything thrown.
 */
package com.jalteria.read.app.android.account

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.gson.OkHttpManager
import com.jalteria.read.app.util.Logger
import okhttp3.Call

class HttpManager {

    companion object {

        /**
         * Both callbacks default to doing nothing, so a caller may pass only the ones it needs.
         */
        fun <T : BaseResponse, R : BaseRequest> sendRequest(
            request: R,
            resClass: Class<out T>,
            onSuccess: (T) -> Unit = {},
            onError: (String) -> Unit = {}
        ): Call? {
            return OkHttpManager.getInstance().sendRequest(request, resClass, onSuccess, onError)
        }

        fun cancelRequests(requests: Collection<Call?>?) {
            try {
                OkHttpManager.getInstance().cancelCalls(requests)
            } catch (throwable: Throwable) {
                Logger.logException("HttpManager", throwable)
            }
        }
    }
}
