/*
 * A request carrying a book id and type to "book/recomm_rank".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class TicketListRequest(val bookid: String, val type: Int) : BaseRequest("book/recomm_rank")
