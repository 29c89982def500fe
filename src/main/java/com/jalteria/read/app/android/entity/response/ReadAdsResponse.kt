package com.jalteria.read.app.android.entity.response

//阅读页广告返回
class ReadAdsResponse : CommonListResponse<ReadAdsData>() {
}
