/*
 * Serializable tag pairing a nullable tag number with its name.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

// 标签信息实体Bean类
class TagBean : Serializable {
    var tagNo: String? = null // 标签编号
    var tagName: String? = null // 标签名字
}
