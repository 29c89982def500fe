/*
 * A request carrying a book id, a num string and a type to "book/recomm_add".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class TicketSubmitRequest(val bookid: String, val num: String, val type: Int) : BaseRequest("book/recomm_add")
