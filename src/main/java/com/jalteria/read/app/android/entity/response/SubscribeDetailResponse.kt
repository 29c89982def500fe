/*
 * Extends CommonListResponse of SubscribeDetailBean with one nullable bookName alongside the list.
 */
package com.jalteria.read.app.android.entity.response

class SubscribeDetailResponse: CommonListResponse<SubscribeDetailBean>() {
    // 书名
    var bookName: String? = null
}
