package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.RoleResBean

//成为经纪人提交成功返回信息
class RoleResponse: CommonInfoResponse<RoleResBean>() {

}
