/*
 * Describes one home-screen menu entry and opens the matching fragment when tapped. onClick
 * switches on menuid: the new, free and finished ids, and any unknown id, open a BookListFragment
 * built from this entry; rank and stacks open their own fragments; recharge and VIP first check
 * UserSession and show login when nobody is logged in. Menus sort by orderNo through compareTo,
 * while equals and hashCode compare all four fields.
 */
package com.jalteria.read.app.android.entity.vo

import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.fragment.fragment.store.BookListFragment
import com.jalteria.read.app.android.fragment.fragment.store.BookRankFragment2
import com.jalteria.read.app.android.fragment.fragment.store.BookStacksFragment
import com.jalteria.read.app.android.fragment.fragment.vipzone.VipZoneFragment

import java.io.Serializable

class HomeMenu : Serializable, Comparable<HomeMenu> {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuId

    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuName

    @MenuId
    var menuid: Int = 0
    var orderNo: Int = 0
    @MenuName
    var labelname: String? = null
    var imageUrl: String? = null

    /**
     * 点击菜单跳转到相应的fragment
     *
     * @param parent fragment
     */
    fun onClick(parent: BaseFragment?) {
        // A null parent leaves nowhere to add a fragment, so the tap is ignored.
        if (parent == null) return
        when (menuid) {
            MENU_ID_NEW, MENU_ID_FREE,
            MENU_ID_FINISHED -> parent.addFragment(BookListFragment.FACTORY.create(this))
            MENU_ID_CHARGE -> {
                if (UserSession.manager.isLoggedIn) {
                    // The recharge fragment is tagged with source 1 before it is added.
                    parent.addFragment(RechargeFragment.setSource(RechargeFragment(), 1))
                } else {
                    parent.showLogin()
                }
            }
            MENU_ID_RANK -> parent.addFragment(BookRankFragment2())
            MENU_ID_STACKS -> parent.addFragment(BookStacksFragment())
            MENU_ID_VIP -> {
                if (UserSession.manager.isLoggedIn) {
                    parent.addFragment(VipZoneFragment())
                } else {
                    parent.showLogin()
                }
            }
            else -> parent.addFragment(BookListFragment.FACTORY.create(this))
        }
    }

    override fun compareTo(other: HomeMenu): Int {
        // Subtraction sorts ascending by orderNo: 2 against 5 gives -3, so the 2 comes first;
        // equal orderNo gives 0 even when other fields differ.
        return orderNo - other.orderNo
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        val homeMenu = o as HomeMenu

        if (menuid != homeMenu.menuid) return false
        if (orderNo != homeMenu.orderNo) return false
        if (labelname != homeMenu.labelname) return false
        // imageUrl is compared null-safely by hand; two null URLs count as equal.
        return if (imageUrl != null) imageUrl == homeMenu.imageUrl else homeMenu.imageUrl == null

    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal menus always hash alike; null strings add
        // 0.
        var result = menuid
        result = 31 * result + orderNo
        result = 31 * result + (labelname?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * Ids matched in onClick; a menuid outside 1 to 7 falls to the default book list branch.
         */
        const val MENU_ID_NEW = 1
        const val MENU_ID_FREE = 2
        const val MENU_ID_FINISHED = 3
        const val MENU_ID_CHARGE = 4
        const val MENU_ID_RANK = 5
        const val MENU_ID_STACKS = 6
        const val MENU_ID_VIP = 7

        const val MENU_NAME_NEW = "新书"
        const val MENU_NAME_FREE = "免费"
        const val MENU_NAME_FINISHED = "完本"
        const val MENU_NAME_CHARGE = "充值"
        const val MENU_NAME_RANK = "排行榜"
        const val MENU_NAME_STACKS = "书库"
        const val MENU_NAME_VIP = "VIP"
    }

}
