package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * desc: 获取获奖用户列表请求
 */
class WinnerListRequest : BaseRequest("prize/winList")
