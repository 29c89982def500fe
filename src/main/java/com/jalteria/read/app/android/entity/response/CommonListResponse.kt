/*
 * Base for list responses; data is a nullable ArrayList of Serializable B.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

open class CommonListResponse<B : Serializable> : BaseResponse() {
    /**
     * list数据
     * */
    @JvmField
    var data: ArrayList<B>? = null
}
