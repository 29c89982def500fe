/*
 * Request with no fields of its own, bound to "prize/lottery".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class LotteryRequest : BaseRequest("prize/lottery")
