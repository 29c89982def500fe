/*
 * Paged request with no fields of its own, bound to "user/earninglog".
 */
package com.jalteria.read.app.android.entity.request

class RecordEarningListRequest : BasePageListRequest("user/earninglog")
