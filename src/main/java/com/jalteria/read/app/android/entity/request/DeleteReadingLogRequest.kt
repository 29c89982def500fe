package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 删除阅读日记
 */
class DeleteReadingLogRequest(private val ids: String) : BaseRequest("book/delReadlog") {

}
