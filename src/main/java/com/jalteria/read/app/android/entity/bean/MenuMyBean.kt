/*
 * Describes one menu entry whose fields are non-null and start as empty strings or false, so
 * readers need no null checks.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class MenuMyBean : Serializable {
    var menuId: String = ""
    var name: String = ""
    var iamgeLPath: String = ""// 大图片地址
    var needDivider: Boolean = false// 本条后面是否需要分割
    var needHide: Boolean = false// 是否需要隐藏（false正常显示）
}
