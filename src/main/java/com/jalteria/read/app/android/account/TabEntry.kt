/*
 * Holds one tab's tag, fragment class, arguments and lazily created fragment.
 */
package com.jalteria.read.app.android.account

import android.os.Bundle
import androidx.fragment.app.Fragment

class TabEntry(val tag: String, val clazz: Class<*>, val args: Bundle?) {
    var fragment: Fragment? = null
}
