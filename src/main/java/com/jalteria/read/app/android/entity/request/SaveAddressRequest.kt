/*
 * Request for "user/receive" that sends name, phone, city and address.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * All four values are non-null Strings, so a caller must pass each one.
 */
class SaveAddressRequest(name: String, phone: String, city: String, address: String) : BaseRequest("user/receive") {
    @JvmField val name = name
    @JvmField val phone = phone
    @JvmField val city = city
    @JvmField val address = address

}
