package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.MenuMyBean

/**
 * 获取我的栏目列表数据
 */
class MenuMyResponse : CommonListResponse<MenuMyBean>() {
}
