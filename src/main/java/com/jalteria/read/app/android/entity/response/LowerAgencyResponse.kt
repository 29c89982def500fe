/*
 * Specializes CommonInfoResponse to AgencyInfoBean, adding no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class LowerAgencyResponse: CommonInfoResponse<AgencyInfoBean>() {

}
