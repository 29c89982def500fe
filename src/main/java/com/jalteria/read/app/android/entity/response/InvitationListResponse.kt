/*
 * List response whose data items are InvitedFriendBean entries.
 */
package com.jalteria.read.app.android.entity.response

class InvitationListResponse : CommonListResponse<InvitedFriendBean>()
