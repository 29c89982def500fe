/*
 * Confirmation dialog with a title, a message and up to two buttons, configured through chained
 * setters that each return the dialog. Its views are inflated during construction, so the setters
 * can be called before show. onCreate then attaches the prepared view, removes the title bar and
 * makes the dialog non-cancelable. A button with text runs its callback and then dismisses, and
 * each button setter recomputes which dividers show.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import com.jalteria.yunyue.R

/**
 *  [ConfirmDialog].
 * <P>
 *  确认对话框，包含标题、内容及确定/取消按钮。
 */
open class ConfirmDialog(context: Context) : BaseDialog(context) {

    private var contentView: View? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var splitLine: View? = null
    private var splitLineH: View? = null

    init {
        // Has to run at construction because the setters dereference these views with !! and may
        // be called before onCreate.
        this.initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        setContentView(contentView)
        // The back key and outside touches do not close the dialog; only the buttons or an
        // explicit dismiss do.
        setCancelable(false)
    }

    private fun initViews() {
        contentView = View.inflate(context, R.layout.dialog_confirm, null)
        // The positive button dismisses by default until setPositiveButton replaces its listener;
        // the negative button gets no listener here.
        titleView = contentView!!.findViewById<View>(R.id.tv_title) as TextView?
        messageView = contentView!!.findViewById<View>(R.id.tv_message) as TextView?
        positiveButton = contentView!!.findViewById<View>(R.id.tv_sure) as TextView?
        negativeButton = contentView!!.findViewById<View>(R.id.tv_cancel) as TextView?
        positiveButton!!.setOnClickListener { this.dismiss() }
        splitLine = contentView!!.findViewById(R.id.v_split)
        splitLineH = contentView!!.findViewById(R.id.v_split_h)
    }

    fun setTitleText(title: CharSequence): ConfirmDialog {
        titleView!!.text = title
        return this
    }

    fun setMessageText(message: CharSequence): ConfirmDialog {
        messageView!!.text = message
        return this
    }

    fun setPositiveButton(text: CharSequence, onClick: (ConfirmDialog) -> Unit): ConfirmDialog {
        // Empty text hides the button and updates the dividers before returning.
        positiveButton!!.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        if (TextUtils.isEmpty(text)) {
            updateDividers()
            return this
        }
        positiveButton!!.text = text
        positiveButton!!.setOnClickListener {
            onClick(this)
            this.dismiss()
        }

        updateDividers()

        return this
    }

    private fun updateDividers() {
        // splitLine shows only when both buttons are visible, splitLineH when at least one is; for
        // example, negative hidden and positive visible gives splitLine GONE and splitLineH
        // VISIBLE.
        if (negativeButton!!.visibility == View.VISIBLE && positiveButton!!.visibility == View.VISIBLE) {
            splitLine!!.visibility = View.VISIBLE
        } else {
            splitLine!!.visibility = View.GONE
        }
        if (negativeButton!!.visibility == View.VISIBLE || positiveButton!!.visibility == View.VISIBLE) {
            splitLineH!!.visibility = View.VISIBLE
        } else {
            splitLineH!!.visibility = View.GONE
        }
    }

    /**
     * The default callback does nothing, so the button then only dismisses.
     */
    fun setNegativeButton(text: CharSequence, onClick: (ConfirmDialog) -> Unit = {}): ConfirmDialog {
        negativeButton!!.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        if (TextUtils.isEmpty(text)) {
            updateDividers()
            return this
        }
        negativeButton!!.text = text
        negativeButton!!.setOnClickListener {
            onClick(this)
            this.dismiss()
        }
        updateDividers()
        return this
    }

}
