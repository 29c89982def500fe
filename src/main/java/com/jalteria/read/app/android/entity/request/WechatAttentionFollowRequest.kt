/*
 * A request that sends an id to "task/followWechat".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class WechatAttentionFollowRequest(val id: String) : BaseRequest("task/followWechat")
