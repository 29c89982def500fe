/*
 * Holds an unread message count that starts at 0, and a nullable MessageBean list.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

class MessageDataBean : Serializable{
    // 未读消息个数
    var unReadNum = 0
    // 消息列表
    var msgList: ArrayList<MessageBean>? = null
}
