/*
 * Chapter rebate payload: title, chapter price and max chapter number (both default 0) plus a
 * nullable rebate list.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

class DataInfoBean : Serializable {
    /**
     * 标题
     * */
    var title: String? = null

    /**
     * 章节价格
     * */
    var chapterPrice: Int = 0

    /**
     * 最大章节
     * */
    var maxChapterNum: Int = 0

    /**
     * 返利列表
     * */
    var rebateList: ArrayList<RebateBean>? = null
}
