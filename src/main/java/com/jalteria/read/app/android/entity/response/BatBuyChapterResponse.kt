package com.jalteria.read.app.android.entity.response

/**
 * desc: 一键订阅的返回
 */
class BatBuyChapterResponse : CommonInfoResponse<BatBuyBean>()
