/*
 * Config response of string key-value pairs whose lookups never return null.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.request.ConfigRequest

import java.util.HashMap

open class ConfigResponse : BaseResponse() {
    @JvmField
    var data: HashMap<String, String>? = null

    fun getValues(request: ConfigRequest): String {
        return getValues(request.keyArrStr)
    }

    /**
     * Yields data[key] only when isSuccess() and data is non-empty; a missing key makes !! throw,
     * which the catch turns into "", so data {a=1} with key b gives "".
     */
    fun getValues(key: String): String {
        if (isSuccess()) {
            data.takeUnless { values ->
                values.isNullOrEmpty()
            }?.apply {
                return try {
                    data!![key]!!
                } catch (t: Throwable) {
                    ""
                }
            }
        }
        return ""
    }
}
