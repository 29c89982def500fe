/*
 * Shows up to three full-sign rewards, each as an image, a name and a description in fixed slots.
 * setRewards works before or after the dialog is created. It always stores the list, but fills
 * views only once the view arrays exist. onCreate builds the arrays and then calls setRewards()
 * with its default argument, so a list given before show() is applied at creation. The rules link
 * dismisses first and then posts SignRulesEvent.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.RewardFullSignBean
import com.jalteria.read.app.android.entity.event.SignRulesEvent
import com.jalteria.yunyue.R

class FullSignAwardDialog(context: Context) : BaseDialog(context) {
    /**
     * These arrays stay null until onCreate, which is what setRewards checks to decide whether it
     * can fill views yet.
     */
    private var ivArr: Array<ImageView>? = null
    private var tvNameArr: Array<TextView>? = null
    private var tvDescArr: Array<TextView>? = null
    private var rewardList: ArrayList<RewardFullSignBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.transparent)
        }

        setContentView(R.layout.dialog_full_sign_award)
        setCancelable(true)

        val iv1 = findViewById<ImageView>(R.id.iv_1)
        val iv2 = findViewById<ImageView>(R.id.iv_2)
        val iv3 = findViewById<ImageView>(R.id.iv_3)

        val tv1 = findViewById<TextView>(R.id.tv_1)
        val tv2 = findViewById<TextView>(R.id.tv_2)
        val tv3 = findViewById<TextView>(R.id.tv_3)
        val tvName1 = findViewById<TextView>(R.id.tv_name_1)
        val tvName2 = findViewById<TextView>(R.id.tv_name_2)
        val tvName3 = findViewById<TextView>(R.id.tv_name_3)

        ivArr = arrayOf(iv1, iv2, iv3)
        // tvNameArr receives bean.name and tvDescArr receives bean.desc, in slot order 1 to 3.
        tvNameArr = arrayOf(tv1, tv2, tv3)
        tvDescArr = arrayOf(tvName1, tvName2, tvName3)

        setRewards()

        findViewById<View>(R.id.tv_sign_role).setOnClickListener {
            dismiss()
            SignRulesEvent.post()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

    }

    /**
     * The default argument is the stored list, so a call with no arguments re-applies it; passing
     * null clears the stored list and fills nothing.
     */
    fun setRewards(lotteryList: ArrayList<RewardFullSignBean>? = rewardList): FullSignAwardDialog {
        rewardList = lotteryList
        if (ivArr != null && tvNameArr != null && tvDescArr != null && lotteryList != null) {
            for (i in ivArr!!.indices) {
                setSingleRaffle(i)
            }
        }
        return this
    }

    private fun setSingleRaffle(index: Int) {
        // This bounds guard lets a short list through safely; with two rewards, index 2 returns
        // early and the third slot keeps its layout defaults.
        if (ivArr!!.size <= index || rewardList!!.size <= index)
            return
        val bean = rewardList!![index]
        ivArr!![index].loadImage(bean.imageUrl)
        tvNameArr!![index].text = bean.name
        tvDescArr!![index].text = bean.desc
    }
}
