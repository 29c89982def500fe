/*
 * List response whose data items are CouponRuleBean entries.
 */
package com.jalteria.read.app.android.entity.response

class CouponRuleResponse : CommonListResponse<CouponRuleBean>()
