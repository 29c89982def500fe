/*
 * Non-cancelable dialog that lists coupon rules in a RecyclerView through ChoiceAdapter, sized to
 * 85% of the screen width. Rules can be passed before or after onCreate. setRules reverses them
 * and hands them straight to the adapter once onCreate has created it. The close icon dismisses
 * the dialog.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.ChoiceAdapter
import com.jalteria.read.app.android.entity.response.CouponRuleBean
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R

/**
 *  [CouponRulesDialog].
 * <P>
 *  优惠券规则对话框。
 */
open class CouponRulesDialog(context: Context?) : BaseDialog(context) {

    private var recyclerView: RecyclerView? = null
    private var adapter: ChoiceAdapter? = null
    private var pendingRules: ArrayList<CouponRuleBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attributes = window?.attributes
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        attributes?.width = (Screen.getScreenWidth() * 0.85).toInt()
        window?.attributes = attributes
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)

        setContentView(R.layout.dialog_coupon_rules)
        setCancelable(false)

        recyclerView = findViewById(R.id.rv_rule)
        recyclerView?.layoutManager = FLinearLayoutManager(context)
        adapter = ChoiceAdapter()
        recyclerView?.adapter = adapter
        // Rules set before onCreate were kept, already reversed, in pendingRules and are applied
        // once the adapter exists.
        adapter?.data = pendingRules

        findViewById<View>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }


    }

    fun setRules(rules: ArrayList<CouponRuleBean>?): CouponRulesDialog {
        updateDesc(rules)
        return this
    }

    private fun updateDesc(rules: ArrayList<CouponRuleBean>?) {
        // Reverses the caller's list in place, so the caller sees the new order too; passing the
        // same list twice restores its original order.
        rules?.reverse()
        if (adapter != null) {
            adapter?.data = rules
        } else {
            // Only the most recent list is kept, and onCreate passes it to the adapter even when
            // it is null.
            pendingRules = rules
        }
    }


}
