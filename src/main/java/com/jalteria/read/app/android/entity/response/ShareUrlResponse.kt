/*
 * Extends BaseResponse with nullable share and invite URL strings.
 */
package com.jalteria.read.app.android.entity.response

// 分享的地址
class ShareUrlResponse: BaseResponse() {
    var shareUrl: String? = null // 分享的地址
    var inviteUrl: String? = null // 邀请地址
}
