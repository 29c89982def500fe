package com.jalteria.read.app.android.entity.list;

import com.jalteria.read.app.android.entity.response.BaseResponse;

/**
 * Wraps the lottery rules payload; data stays null if absent.
 */
public class LotteryRules extends BaseResponse {

    public LotteryRules$DataBean data;
}
