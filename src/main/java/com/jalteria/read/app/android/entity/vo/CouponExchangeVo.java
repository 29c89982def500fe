/*
 * Coupon exchange response adding two string fields, vipdaycount and vipetime, to BaseResponse.
 */
package com.jalteria.read.app.android.entity.vo;

import com.jalteria.read.app.android.entity.response.BaseResponse;

public class CouponExchangeVo extends BaseResponse {

    public String vipdaycount;
    public String vipetime;
}
