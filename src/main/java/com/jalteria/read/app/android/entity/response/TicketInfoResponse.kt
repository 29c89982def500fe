/*
 * Specializes CommonInfoResponse to TicketInfoBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class TicketInfoResponse: CommonInfoResponse<TicketInfoBean>() {
}
