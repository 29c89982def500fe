package com.jalteria.read.app.android.entity.response

import java.io.Serializable

//消息实体Bean类
class MessageBean : Serializable {
    // 消息id
    var id: String? = null
    // 消息标题
    var title: String? = null
    // 封面（可选)
    var imageUrl: String? = null
    // 主体内容
    var content: String? = null
    // className[路径参数]@{页面定义参数}
    // 如：//BOOKCITY_PATH@{readnews:12345} 点击打开指定详情，读书页
    var forwordUrl: String? = null
    // 发送时间
    var sendTime: String? = null
    // 活动状态 0 有效 1 开始 2 结束
    var activeState: Int = 0
    // 已读 0 未读 1 已读
    var isRead: Int = 0

    /**
     * Only activeState 0 counts as active; states 1 and 2 do not.
     */
    val isActived: Boolean
        get() = activeState == 0

    /**
     * Only isRead 1 reads as read; any other value counts as unread.
     */
    val hasBeenRead: Boolean
        get() = isRead == 1

    // 发送时间
    var sendTimeStr: String? = null
}
