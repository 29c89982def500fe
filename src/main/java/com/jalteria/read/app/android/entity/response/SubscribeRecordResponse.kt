/*
 * Specializes CommonListResponse to SubscribeRecordBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class SubscribeRecordResponse: CommonListResponse<SubscribeRecordBean>() {
}
