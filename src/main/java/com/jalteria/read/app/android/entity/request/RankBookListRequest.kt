/*
 * Paged "book/rank" request that sends an integer boxid and timeType.
 */
package com.jalteria.read.app.android.entity.request

class RankBookListRequest(boxid: Int, timeType: Int): BasePageListRequest("book/rank") {
    @JvmField val boxid = boxid;
    @JvmField val timeType = timeType;
}
