package com.jalteria.read.app.android.entity.response

// 标签列表实体
class TagListResponse: CommonListResponse<TagBean>() {
}
