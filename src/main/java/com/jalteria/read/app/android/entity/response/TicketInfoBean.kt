/*
 * Serializable vote and ranking snapshot for a book; every field, counts and ranks included, is a
 * nullable string, so numeric use needs parsing.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class TicketInfoBean : Serializable {
    // bookId
    var bookid: String? = null
    // 投票的用户
    var user_votes: String? = null
    // 榜单月票单位
    var monthvotes: String? = null
    // 推荐的用户
    var user_recomm: String? = null
    // 榜单推荐票单位
    var recomm: String? = null
    // 最新排名
    var rank: String? = null
    // 上一次排行
    var rank_prev: String? = null
    // 差距信息
    var gap: String? = null
}
