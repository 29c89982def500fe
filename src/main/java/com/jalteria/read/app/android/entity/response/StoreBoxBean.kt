package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookSimpleBean

import java.io.Serializable
import java.util.ArrayList

/**
 * boxstyle starts at 0, the header type, until it is set.
 */
class StoreBoxBean : Serializable { // 书箱组的
    // box id
    var boxid: Int = 0
    // box 名称
    var boxname: String? = null
    // Type  0：表头 / 专门用于menubutton  1：book item / 可点击、编辑(templeta2) 2:带新书图标的book item(templeta3)
    //      3：详情item   canModify 4 标签item
    var boxstyle: Int = 0
    // 书数据
    var books: ArrayList<BookSimpleBean>? = null
}
