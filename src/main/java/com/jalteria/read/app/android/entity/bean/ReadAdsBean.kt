/*
 * Carries one ad's fields, and @JvmField exposes each as a public Java field with no getter or
 * setter.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class ReadAdsBean : Serializable {
    @JvmField
    var id: String? = null
    @JvmField
    var url: String? = null
    @JvmField
    var content: String? = null
    @JvmField
    var hrefUrl: String? = null
    @JvmField
    var showType: Int = 0
}
