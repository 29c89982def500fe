/*
 * Specializes CommonInfoResponse to MessageDataBean, adding no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class MessagListResponse: CommonInfoResponse<MessageDataBean>() {
}
