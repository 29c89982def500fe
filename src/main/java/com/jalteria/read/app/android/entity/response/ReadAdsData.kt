package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import java.io.Serializable

/**
 * One group of reading-page ads: type 2 is a list of images, type 3 a list of texts.
 */
class ReadAdsData : Serializable {
    @JvmField
    var type: Int = 0
    @JvmField
    var dataList: List<ReadAdsBean>? = null
}
