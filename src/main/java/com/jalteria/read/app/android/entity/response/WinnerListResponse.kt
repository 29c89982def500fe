package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.WinnerInfoBean

/**
 * 中奖名单
 *
 */
class WinnerListResponse : CommonInfoResponse<WinnerInfoBean>()
