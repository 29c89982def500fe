/*
 * Builds the profile header of a menu list from the current session: a logged-in user sees their
 * level, nickname, id, balances and avatar, and anyone else sees placeholder text and the default
 * avatar. The holder is created only through create, which inflates the layout without a parent.
 * Taps on the login text, settings, earnings, currency and sign views are not handled here; each
 * posts the tapped view's id as a ViewClickEvent, so receivers tell them apart by id.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.MenuMyBean
import com.jalteria.read.app.android.entity.event.ViewClickEvent
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.yunyue.R

class MyTopHolder private constructor(view: View) : BaseViewHolder(view), View.OnClickListener {

    companion object MyTopFactory {

        fun create(context: Context): MyTopHolder {
            val view = View.inflate(context, R.layout.item_my_top, null)
            return MyTopHolder(view)
        }
    }

    private val headImage: ImageView = view.findViewById(R.id.my_head_iv)
    private val levelText: TextView = view.findViewById(R.id.tv_level)
    private val signText: TextView = view.findViewById(R.id.iv_sign)
    private val nameText: TextView = view.findViewById(R.id.my_name_tv)
    private val loginText: TextView = view.findViewById(R.id.my_name_login_tv)
    private val idInfoText: TextView = view.findViewById(R.id.my_account_idinfo_tv)
    private val bookMoneyText: TextView = view.findViewById(R.id.my_account_bookmoney_tv)//书币
    private val allMoneyText: TextView = view.findViewById(R.id.my_account_all_money_tv)//余额
    private val earningLayout: View = view.findViewById(R.id.my_earning_ll)
    private val currencyLayout: View = view.findViewById(R.id.my_currency_ll)
    private val settingLayout: View = view.findViewById(R.id.my_self_setting_rl)

    init {
        // Decided once, when the holder is built: the earnings block is hidden but keeps its space
        // once ReadApplication reports it is initialized, and is shown otherwise.
        earningLayout.visibility = if (ReadApplication.isInitialized) View.INVISIBLE else View.VISIBLE

        loginText.setOnClickListener(this)
        settingLayout.setOnClickListener(this)
        earningLayout.setOnClickListener(this)
        currencyLayout.setOnClickListener(this)
        signText.setOnClickListener(this)
        StatusBarFlagCache.applyStatusBarPadding(view, true)
    }

    override fun bind(data: Any?) {
        // The header is bound with null (MenuAdapter has no bean for it). All shown values come
        // from UserSession.manager, not from data.
        showUserState(data as MenuMyBean?)
    }

    @SuppressLint("SetTextI18n")
    fun showUserState(data: MenuMyBean?) {
        // Each branch writes every view that the other one fills, apart from the level text and
        // its enabled state, which are only hidden when logged out, so rebinding after a login
        // change leaves no values from the previous state.
        if (UserSession.manager.isLoggedIn()) {      //登录
            loginText.visibility = View.GONE
            levelText.visibility = View.VISIBLE
            levelText.text = UserSession.manager.levelName
            // The level label's enabled state follows VIP status, so any state-dependent styling
            // on it shows whether the user is a VIP.
            levelText.isEnabled = UserSession.manager.isVip()
            nameText.text = UserSession.manager.getNickname()
            idInfoText.text = "ID:" + UserSession.manager.userId
            bookMoneyText.text = UserSession.manager.bookMoney.toString()
            allMoneyText.text = UserSession.manager.totalMoney
            headImage.loadImage(UserSession.manager.avatarUrl, R.mipmap.unlogin_default_bg, true)
        } else {
            loginText.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the label's space, so the header does not shift
            // between the two states.
            levelText.visibility = View.INVISIBLE
            nameText.text = "你还没有登录"
            idInfoText.text = "登录后获得更好的阅读体验"
            bookMoneyText.text = "--"
            allMoneyText.text = "--"
            headImage.setImageResource(R.mipmap.unlogin_default_bg)
        }
    }

    override fun onClick(v: View) {
        ViewClickEvent.post(v.id)
    }
}
