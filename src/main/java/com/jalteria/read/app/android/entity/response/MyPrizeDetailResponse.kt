/*
 * Specializes CommonInfoResponse to PrizeBean; MyPrizeListResponse uses the same bean with
 * CommonListResponse.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.PrizeBean

class MyPrizeDetailResponse: CommonInfoResponse<PrizeBean>() {
}
