/*
 * Serializable reward record: book name and image, gift name, money spent and timestamp, all
 * nullable strings.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class RewardRecordBean : Serializable {
    // 书的名字
    var bookName: String? = null
    // 图片链接
    var imageUrl: String? = null
    // 礼物名称
    var giftName: String? = null
    // 花费
    var money: String? = null
    // 记录时间
    var datetime: String? = null
}
