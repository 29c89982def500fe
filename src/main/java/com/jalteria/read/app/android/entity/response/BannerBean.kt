/*
 * Serializable banner data. pageTemp starts at 1, and bannerid and btype start at 0.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class BannerBean : Serializable {

    var pageTemp = 1
    var bannerid: Int = 0
    var bimg: String? = null
    var blink: String? = null
    var btitle: String? = null
    var btype: Int = 0
}
