package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * desc: 获取微信关注任务信息请求
 */
class WechatAttentionInfoRequest(val id: String) : BaseRequest("task/getWechat")
