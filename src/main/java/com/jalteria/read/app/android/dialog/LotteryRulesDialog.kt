/*
 * A rules dialog that shows a mode-dependent title, two description texts and a prize list.
 * setSignMode and setRole can be chained before or after onCreate. Description text is buffered in
 * fields while the views are missing. The adapter built by setRole is kept in a field and attached
 * once the RecyclerView exists. onCreate finds each view and then re-runs the matching update, so
 * values set before show() appear at creation.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.FooterAdapter
import com.jalteria.read.app.android.entity.bean.RoleBean
import com.jalteria.read.app.android.entity.bean.RoleResBean
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R

open class LotteryRulesDialog(context: Context) : BaseDialog(context) {

    private var tvTitle: TextView? = null
    private var tvDesc1: TextView? = null
    private var tvDesc2: TextView? = null
    private var recyclerview: RecyclerView? = null
    private var adapter: FooterAdapter? = null

    private var descString1: String? = null
    private var descString2: String? = null
    /**
     * Defaults to sign mode, so the title shows the sign-in rules unless setSignMode(false) is
     * called.
     */
    private var isSignMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_lottery_rules)

        val attributes = getWindow()!!.getAttributes()
        // The width is 85% of the screen; a 1080 px screen gives 918 px.
        attributes.width = (Screen.getScreenWidth() * 0.85).toInt()
        getWindow()!!.setAttributes(attributes)

        setCancelable(false)

        recyclerview = findViewById<RecyclerView>(R.id.recyclerview)

        // Passing null leaves the stored adapter as it is, so an adapter built by an earlier
        // setRole call is attached here.
        updateRecycler(null)

        tvTitle = findViewById<TextView>(R.id.tv_title)
        updateTitle()

        tvDesc1 = findViewById<TextView>(R.id.tv_desc1)
        tvDesc2 = findViewById<TextView>(R.id.tv_desc2)
        updateDesc()

        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    private fun updateTitle() {
        tvTitle?.text = if (isSignMode) "签到规则" else "抽奖规则"
    }

    fun setSignMode(signMode: Boolean): LotteryRulesDialog {
        isSignMode = signMode
        updateTitle()
        return this
    }

    fun setRole(role: RoleResBean): LotteryRulesDialog {
        updateRecycler(role.prizeDecList)
        updateDesc(role.desc1, role.desc2)
        return this
    }

    /**
     * The defaults are the buffered fields, so the no-argument call in onCreate pushes text saved
     * before creation into the new views.
     */
    private fun updateDesc(
        desc1: String? = descString1,
        desc2: String? = descString2
    ) {
        // Once a view exists, the text goes straight to it and the field is not updated.
        if (tvDesc1 != null)
            tvDesc1!!.text = desc1
        else
            this.descString1 = desc1

        if (tvDesc2 != null)
            tvDesc2!!.text = desc2
        else
            this.descString2 = desc2
    }

    private fun updateRecycler(prizes: ArrayList<RoleBean>?) {
        // A null or empty list keeps the previous adapter, or none, rather than clearing it.
        if (!prizes.isNullOrEmpty()) {
            adapter = FooterAdapter()
            adapter!!.setData(prizes)
        }
        // Before onCreate this is skipped because recyclerview is null; afterwards, each call
        // installs a new layout manager.
        recyclerview?.run {
            layoutManager = FLinearLayoutManager(this@LotteryRulesDialog.context)
            adapter = this@LotteryRulesDialog.adapter
        }

    }
}
