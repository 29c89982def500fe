/*
 * Request for "sign/signIn" that sends a day and an isPatch flag.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * The day may be null, and isPatch is a String rather than a Boolean.
 */
class SignInRequest(day: String?, isPatch: String) : BaseRequest("sign/signIn") {
    @JvmField val day = day
    @JvmField val isPatch = isPatch
}
