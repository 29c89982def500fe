/*
 * Carries an invitation count, held as a string, to subscribers; it has no post helper.
 */
package com.jalteria.read.app.android.entity.event;

/**
 * EventBus
 * 邀请好友人数
 */

public class InvitationFriendsEvent {
    /**
     * Starts non-null, but the setter accepts any value, including null.
     */
    public String InvitationNum = "";

    public String getInvitationNum() {
        return InvitationNum;
    }

    /**
     * Returns this so the count can be set inline before posting.
     */
    public InvitationFriendsEvent setInvitationNum(String invitationNum) {
        InvitationNum = invitationNum;
        return this;
    }
}
