/*
 * Request with no fields of its own, bound to "user/myCoupon".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class MyCouponRequest() : BaseRequest("user/myCoupon")
