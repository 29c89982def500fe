/*
 * Groups two description strings with a list of RoleBean entries that stays null until assigned.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable
import java.util.ArrayList

class RoleResBean : Serializable {
    var desc1: String? = null
    var desc2: String? = null
    var prizeDecList: ArrayList<RoleBean>? = null
}
