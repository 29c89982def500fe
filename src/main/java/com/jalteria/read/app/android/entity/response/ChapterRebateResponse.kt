/*
 * Response carrying one DataInfoBean with chapter price and rebate list.
 */
package com.jalteria.read.app.android.entity.response

class ChapterRebateResponse : CommonInfoResponse<DataInfoBean>()
