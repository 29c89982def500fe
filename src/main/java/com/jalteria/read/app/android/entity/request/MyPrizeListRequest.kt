/*
 * Paged request with no fields of its own, bound to "prize/myPrizeList".
 */
package com.jalteria.read.app.android.entity.request

class MyPrizeListRequest : BasePageListRequest("prize/myPrizeList")
