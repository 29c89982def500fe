/*
 * An advertising entity whose six fields are all nullable strings that start as null.
 */
package com.jalteria.read.app.android.entity.response

/**
 * desc: 广告实体
 */
class AdvertisingBean {
    var imageUrl: String? = null
    var link: String? = null
    var type: String? = null
    var sort: String? = null
    var view: String? = null
    var title: String? = null
}
