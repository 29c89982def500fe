/*
 * Gives callers several names for one request path: instance, manager and get() all return this
 * same object. sendRequest and request both pass the request, response class and callbacks to
 * HttpManager, and cancelRequests passes its calls there as well.
 */
package com.jalteria.read.app.android.account

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import okhttp3.Call

/**
 * The names callers send requests by; every one of them goes to HttpManager.
 */
object HttpManagerHolder {

    @JvmField
    val instance: HttpManagerHolder = this

    @JvmField
    val manager: HttpManagerHolder = this

    @JvmStatic
    fun get(): HttpManagerHolder = this

    /**
     * A null onSuccess does nothing on success.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : BaseResponse, R : BaseRequest> sendRequest(
        request: R,
        resClass: Class<out T>,
        onSuccess: ((T) -> Unit)? = {},
        onError: (String) -> Unit = {}
    ): Call? {
        // A null onSuccess is swapped for a no-op lambda here, so HttpManager gets a non-null
        // success callback from this path.
        return HttpManager.sendRequest(request, resClass, onSuccess ?: {}, onError)
    }

    @JvmStatic
    @JvmOverloads
    fun <T : BaseResponse, R : BaseRequest> request(
        request: R,
        resClass: Class<out T>,
        onSuccess: ((T) -> Unit)? = {},
        onError: (String) -> Unit = {}
    ): Call? = sendRequest(request, resClass, onSuccess, onError)

    @JvmStatic
    fun cancelRequests(requests: Collection<Call?>?) {
        HttpManager.cancelRequests(requests)
    }
}
