/*
 * Specializes CommonInfoResponse to SignPageInfoBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.SignPageInfoBean

class SignPageResponse: CommonInfoResponse<SignPageInfoBean>() {
}
