/*
 * Specializes CommonListResponse to RewardRecordBean, with no members of its own.
 */
package com.jalteria.read.app.android.entity.response

class RewardRecordResponse: CommonListResponse<RewardRecordBean>() {
}
