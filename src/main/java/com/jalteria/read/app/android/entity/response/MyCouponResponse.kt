/*
 * Specializes CommonInfoResponse to DataBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class MyCouponResponse: CommonInfoResponse<DataBean>() {
}
