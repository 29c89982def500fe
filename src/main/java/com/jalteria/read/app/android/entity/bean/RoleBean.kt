/*
 * Serializable holder of one prize entry's level, name and image URL, each nullable.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class RoleBean : Serializable {
    var prizeLevel: String? = null
    var prizeName: String? = null
    var imageUrl: String? = null
}
