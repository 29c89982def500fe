/*
 * List response whose data items are EarningsRecordBean entries.
 */
package com.jalteria.read.app.android.entity.response

class EarningsRecordResponse : CommonListResponse<EarningsRecordBean>()
