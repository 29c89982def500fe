/*
 * Specializes CommonListResponse to PrizeBean, sharing its bean with MyPrizeDetailResponse.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.PrizeBean

class MyPrizeListResponse: CommonListResponse<PrizeBean>() {
}
