/*
 * Request with no fields of its own, bound to "sign/signInPage".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class SignPageInfoRequest() : BaseRequest("sign/signInPage")
