/*
 * One gift: name, image, integer price defaulting to 0, and id.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class GiftBean : Serializable {
    //礼物名称
    var giftname: String? = null

    //礼物图片
    var img: String? = null

    //礼物价格
    var price = 0

    //礼物id
    var giftid: String? = null
}
