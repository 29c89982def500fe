/*
 * Paged request with no fields of its own, bound to "book/tipsLog".
 */
package com.jalteria.read.app.android.entity.request

class RecordRewardListRequest : BasePageListRequest("book/tipsLog")
