/*
 * Request for "prize/myPrizeDetail" that sends a single prize id.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class MyPrizeDetailRequest(id: String) : BaseRequest("prize/myPrizeDetail") {
    @JvmField val id = id
}
