/*
 * Response that adds one string field, money, to BaseResponse.
 */
package com.jalteria.read.app.android.entity.response;

public class WithdrawalsResponse extends BaseResponse {

    public String money; // 返回金额
}
