/*
 * Specializes CommonInfoResponse to RewardBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class RewardInfoResponse: CommonInfoResponse<RewardBean>() {
}
