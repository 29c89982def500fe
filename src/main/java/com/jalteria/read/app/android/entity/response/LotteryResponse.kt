package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.LotteryBean

// 抽奖接口
class LotteryResponse: CommonInfoResponse<LotteryBean>() {
}
