/*
 * Response whose data payload is an AccountInfoResponse object.
 */
package com.jalteria.read.app.android.entity.response

class CouponUseVipResponse : CommonInfoResponse<AccountInfoResponse>()
