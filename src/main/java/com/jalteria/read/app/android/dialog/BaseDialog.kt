/*
 * Dialog base that ties each shown dialog to the BaseAty its context wraps. It registers the
 * dialog with ReadApplication on show and removes it on dismiss. The activity is found only when
 * the context is a ContextThemeWrapper whose base context is a BaseAty. Otherwise show does
 * nothing and dismiss returns without closing; dismissInternal closes regardless.
 */
package com.jalteria.read.app.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.util.Logger

/**
 *  * 类[BaseDialog] .
 *  * <P>
 *  *  关闭 Activity 时，BaseDialog 自动 dismiss
 */
abstract class BaseDialog : Dialog {

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, themeResId: Int) : super(context, themeResId) {}

    override fun show() {
        try {
            // Showing is skipped when no BaseAty is found or it is finishing, and any exception
            // from showing is logged rather than thrown.
            val aty = baseAty ?: return
            if (aty.isFinishing) {
                return
            }
            super.show()
            val base = baseAty ?: return
            ReadApplication.addDialog(base, this)
        } catch (e: Throwable) {
            Logger.logException("ConfirmDialog", e)
        }
    }

    /**
     * [ContextThemeWrapper] 一般情况下是 base
     */
    private val baseAty: BaseAty?
        get() {
            val context: Context? = context
            var base: Context? = null
            if (context is ContextThemeWrapper) {
                base = context.baseContext
            }
            if (base is BaseAty) {
                return base
            }
            return null
        }

    override fun dismiss() {
        val base = baseAty ?: return
        ReadApplication.removeDialog(base, this)
        super.dismiss()

    }

    /**
     * 暴露一个 dismiss 接口
     */
    fun dismissInternal() {
        super.dismiss()

    }
}
