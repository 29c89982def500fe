package com.jalteria.read.app.android.entity.response

// 打赏图书接口
class RewardCommitResponse: CommonInfoResponse<RewardCommitBean>() {
}
