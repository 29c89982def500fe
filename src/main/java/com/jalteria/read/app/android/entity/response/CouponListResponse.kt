/*
 * Response whose single data payload is one CouponData.
 */
package com.jalteria.read.app.android.entity.response

class CouponListResponse : CommonInfoResponse<CouponData>()
