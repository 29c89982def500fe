package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 首页导航列表
 */
class HomeMenuListRequest : BaseRequest("book/shopMenu") {

}
