package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.RewardFullSignBean

//累积签到数据
class RewardFullSignResponse : CommonListResponse<RewardFullSignBean>() {
}
