/*
 * Keeps process-wide account state in a companion object: one session holding the Login, one
 * executor for the login file, and one AccountManager. AccountManager creates the session lazily,
 * and its login is reached only through the companion's getLogin and setLogin. The remaining
 * companion members forward to that manager, so Java callers get static entry points for the same
 * reads and writes.
 */
package com.jalteria.read.app.android.account

import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.user.Login
import java.util.concurrent.ExecutorService

class UserSession {
    /**
     * Null until verifyLogin's check answers or updateLogin supplies a record.
     */
    private var login: Login? = null

    companion object {
        private var instance: UserSession? = null
        /**
         * Set by AccountManager's first file write and reused for all later writes and deletions.
         */
        private var executor: ExecutorService? = null

        @JvmField
        val manager = AccountManager()

        fun getInstance(): UserSession? {
            return instance
        }

        fun setInstance(session: UserSession?) {
            instance = session
        }

        fun setLogin(session: UserSession, login: Login?) {
            session.login = login
        }

        fun setExecutor(service: ExecutorService?) {
            executor = service
        }

        fun getLogin(session: UserSession): Login? {
            return session.login
        }

        fun getExecutor(): ExecutorService? {
            return executor
        }

        @JvmStatic
        val isLoggedIn: Boolean
            get() = manager.isLoggedIn

        @JvmStatic
        val isPushEnabled: Boolean
            get() = manager.isPushEnabled()

        @JvmStatic
        val balance: Long
            get() = manager.getBalance()

        @JvmStatic
        val inviteCode: String
            get() = manager.getInviteCode()

        @JvmStatic
        val myInviterCode: String
            get() = manager.getMyInviterCode()

        @JvmStatic
        val vipEndTime: String
            get() = manager.getVipEndTime()

        @JvmStatic
        val isVip: Boolean
            get() = manager.isVip()

        /**
         * The forms below are the names other screens call the members above by.
         */
        @JvmName("checkLoggedIn")
        fun isLoggedIn(): Boolean = manager.isLoggedIn

        fun isLogin(): Boolean = manager.isLoggedIn

        fun login() = manager.wechatLogin()

        /**
         * Renamed on the JVM because the balance property's getter would also compile to
         * getBalance().
         */
        @JvmName("balanceValue")
        fun getBalance(): Long = manager.getBalance()

        fun setBalance(s: String?) = manager.setBalance(s)

        val myInvitationCode: String
            get() = manager.getInviteCode()

        fun setMyInviterCode(code: String) = manager.setMyInviterCode(code)

        var mobile: String
            get() = manager.getMobile()
            set(value) = manager.setMobile(value)

        var earnings: String
            get() = manager.getEarnings()
            set(value) = manager.setEarnings(value)

        val allEarnings: String
            get() = manager.getAllEarnings()

        fun setPushState(enabled: Boolean) = manager.setPushState(enabled)

        /**
         * Calls updateLogin with no argument, which clears the session login and deletes the
         * stored file.
         */
        fun updateLogin() = manager.updateLogin()

        fun save(response: AccountInfoResponse?) = manager.updateFromAccountInfo(response)

        /**
         * The price of what is about to be bought, kept for the session.
         */
        private var price: String? = null

        fun setPrice(price: String?) {
            this.price = price
        }
    }
}
