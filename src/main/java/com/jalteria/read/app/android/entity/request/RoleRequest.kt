/*
 * Request for "prize/role" that turns a boolean into prizeSourse.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class RoleRequest(flag: Boolean) : BaseRequest("prize/role") {

    /**
     * When flag is false the value is 1; when flag is true it is 2.
     */
    @JvmField val prizeSourse = if (!flag) 1 else 2
}
