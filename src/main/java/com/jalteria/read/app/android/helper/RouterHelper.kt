package com.jalteria.read.app.android.helper

import android.text.TextUtils
import com.jalteria.read.app.util.CommandUtilsHolder

class RouterHelper {
    companion object RouterHelperCompanion {
        fun openRoute(type: Int?, param: String?) {
            var finalParam = param
            // Only type 2 with an all-digit param is wrapped as a book URI; anything else is
            // passed through unchanged.
            if (type != null && type == 2 && param != null && TextUtils.isDigitsOnly(param)) {
                finalParam = "fxbook://book/id=$param"
            }
            CommandUtilsHolder.instance.execute(finalParam)
        }
    }
}
