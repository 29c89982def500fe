package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * desc: 批量订阅章节的基本实体数据
 */
class BatBuyBean : Serializable {
    /**
     * 已订阅的章节id集合字符串
     */
    var chapterids: String? = null

    /**
     * 用户还有多少余额
     */
    var balance: String? = null
}
