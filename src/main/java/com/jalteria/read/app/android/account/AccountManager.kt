/*
 * Holds a Login record in a process-wide UserSession and keeps a serialized copy of it in the app
 * cache. verifyLogin reads the stored copy and sends its token in a LoginCheckRequest. Only the
 * request's first callback puts the record into the session, so isLoggedIn stays false until that
 * answer arrives. Each setter edits the session record in place and then queues a write of it on
 * one single-thread executor, or a deletion of the file when there is no record, so disk updates
 * run in call order. Getters read the same session record and fall back to fixed defaults when
 * there is none.
 */
package com.jalteria.read.app.android.account

import android.text.TextUtils
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.entity.request.LoginCheckRequest
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.user.Login
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.FileUtilsFacade
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.Executors

class AccountManager {

    /**
     * Creates the shared UserSession on first use; it is synchronized on this manager so
     * concurrent first calls through it install only one session.
     */
    @Synchronized
    private fun getOrCreateSession(): UserSession {
        if (UserSession.getInstance() == null) {
            UserSession.setInstance(UserSession())
        }
        return UserSession.getInstance()!!
    }

    @Synchronized
    fun wechatLogin() {
        // Does nothing when a session login already exists; otherwise it builds an SDK auth
        // request with fixed scope and state strings and hands it to ReadApplication.
        if (isLoggedIn) return
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo"
        ReadApplication.sendWxReq(req)
    }

    @Synchronized
    fun verifyLogin() {
        // A missing or unreadable file, or a record without a token, ends the check silently and
        // leaves the session as it was.
        val login = readLoginFromFile() ?: return
        val tokenStr = login.tokenStr ?: return
        HttpManagerHolder.sendRequest(
            LoginCheckRequest(tokenStr),
            BaseResponse::class.java,
            {
                // The callbacks go through the shared UserSession.manager rather than this
                // instance; the stored record becomes the session login only here.
                UserSession.setLogin(UserSession.manager.getOrCreateSession(), login)
                PushHelper.reportForeground()
            },
            {
                // A rejected token drops the stored login
                UserSession.manager.writeLoginToFile(null)
            }
        )
    }

    /**
     * True once any Login object is in the session, whatever its fields hold; verifyLogin and
     * updateLogin are the only places here that put one there.
     */
    val isLoggedIn: Boolean
        get() = UserSession.getLogin(getOrCreateSession()) != null

    /**
     * Like the setters below, this changes the field only when a login exists but always calls
     * writeLoginToFile, so with no login it queues deletion of the stored file.
     */
    fun setMobile(mobile: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.mobile = mobile
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setNickname(nickname: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.nickname = nickname
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setBalance(s: String?) {
        // A null or empty value is ignored, so the balance can't be blanked through this method.
        if (TextUtils.isEmpty(s)) return
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.balance = s
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setEarnings(earnings: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.earnings = earnings
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setAutoBuy(z: Boolean) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            // autoBuy is kept as the string "1" or "0", while pushState below is kept as the int 1
            // or 0.
            login.autoBuy = if (z) "1" else "0"
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setPushState(z: Boolean) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.pushState = if (z) 1 else 0
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setMyInviterCode(myInviterCode: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.myInviterCode = myInviterCode
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setVipDayCount(vipDayCount: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.vipDayCount = vipDayCount
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    fun setVipEndTime(vipTime: String) {
        val login = UserSession.getLogin(getOrCreateSession())
        if (login != null) {
            login.vipetime = vipTime
        }
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    /**
     * Parses both values as Float. For example, earnings "12.5" and need "3" give 9.5 >= 0, so the
     * result is true. A null or empty need counts as 0, and a non-numeric string throws
     * NumberFormatException.
     */
    fun hasEnoughEarnings(s: String?): Boolean {
        val needEarnings = if (TextUtils.isEmpty(s)) 0.0f else java.lang.Float.parseFloat(s!!)
        return earningsValue - needEarnings >= 0.0f
    }

    /**
     * Compares whole numbers: balance "100" and need "100" give 0 >= 0, so the result is true. An
     * empty need counts as 0, and a value like "1.5" in either string throws NumberFormatException
     * from parseLong.
     */
    fun hasEnoughBalance(s: String?): Boolean {
        val needBalance = if (TextUtils.isEmpty(s)) 0L else java.lang.Long.parseLong(s!!)
        return getBalance() - needBalance >= 0L
    }

    fun getUid(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.uid ?: ""
    }

    /**
     * With no login, auto-buy reads as off, whereas isPushEnabled below reads as on.
     */
    fun isAutoBuy(): Boolean {
        val login = UserSession.getLogin(getOrCreateSession())
        return login != null && login.isAutoBuy()
    }

    fun isPushEnabled(): Boolean {
        val login = UserSession.getLogin(getOrCreateSession())
        return login == null || login.isPushEnable()
    }

    /**
     * A missing login or a null balance gives 0; a non-numeric stored balance throws.
     */
    fun getBalance(): Long {
        val login = UserSession.getLogin(getOrCreateSession())
        return if (login != null && login.balance != null) java.lang.Long.parseLong(login.balance!!) else 0L
    }

    fun getAllEarnings(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.allearning ?: ""
    }

    fun getEarnings(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.earnings ?: ""
    }

    /**
     * Empty or missing earnings count as 0.0; only hasEnoughEarnings uses this.
     */
    private val earningsValue: Float
        get() {
            val earnings = getEarnings()
            if (TextUtils.isEmpty(earnings)) return 0.0f
            return java.lang.Float.parseFloat(earnings)
        }

    fun getInviteCode(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.invitecode ?: ""
    }

    fun getTgid(): String? {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.tgid
    }

    fun getMyInviterCode(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.myInviterCode ?: ""
    }

    fun getAvatar(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.avatar ?: ""
    }

    fun getNickname(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.nickname ?: ""
    }

    /**
     * This and the VIP getters below return fixed string defaults when there is no login or the
     * field is null.
     */
    fun getVipDayCount(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.vipDayCount ?: "0"
    }

    fun getVipDayUsed(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.vipDayUsed ?: "0"
    }

    fun getVipType(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.vipType ?: "2"
    }

    fun getVipEndTime(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.vipetime ?: "0"
    }

    /**
     * Requires a session login whose vipStatus is exactly "1"; any other value, including null, is
     * not VIP.
     */
    fun isVip(): Boolean {
        if (!isLoggedIn) return false
        val login = UserSession.getLogin(getOrCreateSession())
        return login != null && "1" == login.vipStatus
    }

    /**
     * Prefixes the level: level "3" gives "LV.3", and no login gives "LV.0".
     */
    fun getLevelLabel(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        val level = login?.level ?: "0"
        return "LV.$level"
    }

    /**
     * Replaces the session login and persists it; the default null clears the session and queues
     * deletion of the stored file.
     */
    fun updateLogin(login: Login? = null) {
        UserSession.setLogin(getOrCreateSession(), login)
        writeLoginToFile(login)
    }

    /**
     * Copies only non-empty response fields, so blank server values keep the current ones. Nothing
     * is copied without a login, yet the final write still runs and then deletes the file.
     */
    fun updateFromAccountInfo(response: AccountInfoResponse?) {
        if (response == null) return
        if (!TextUtils.isEmpty(response.balance)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.balance = response.balance
            }
        }
        if (!TextUtils.isEmpty(response.vipetime)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.vipetime = response.vipetime
            }
        }
        if (!TextUtils.isEmpty(response.vipstatus)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.vipStatus = response.vipstatus
            }
        }
        if (!TextUtils.isEmpty(response.earnings)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.earnings = response.earnings
            }
        }
        if (!TextUtils.isEmpty(response.allearning)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.allearning = response.allearning
            }
        }
        if (!TextUtils.isEmpty(response.vipdaycount)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.vipDayCount = response.vipdaycount
            }
        }
        if (!TextUtils.isEmpty(response.level)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.level = response.level
            }
        }
        if (!TextUtils.isEmpty(response.vipDayUsed)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.vipDayUsed = response.vipDayUsed
            }
        }
        if (!TextUtils.isEmpty(response.vipType)) {
            val login = UserSession.getLogin(getOrCreateSession())
            if (login != null) {
                login.vipType = response.vipType
            }
        }
        // One write after every field is copied, instead of one per field.
        writeLoginToFile(UserSession.getLogin(getOrCreateSession()))
    }

    /**
     * The forms below are the names other screens call the members above by.
     */
    @JvmName("checkLoggedIn")
    fun isLoggedIn(): Boolean = isLoggedIn

    fun isLogin(): Boolean = isLoggedIn

    fun login() = wechatLogin()

    fun refresh() = verifyLogin()

    /**
     * Returns the token that verifyLogin sends, or "" when there is no login or no token.
     */
    fun getToken(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.tokenStr ?: ""
    }

    fun getCode(): String = getInviteCode()

    val userId: String
        get() = getUid()

    /**
     * The getter is renamed on the JVM because the property would otherwise compile to getUid(),
     * clashing with the function above, just as checkLoggedIn avoids clashing with isLoggedIn's
     * getter.
     */
    @get:JvmName("uidValue")
    val uid: String
        get() = getUid()

    /**
     * Goes through setBalance, so an empty score is ignored as well.
     */
    fun updateScore(score: String?) = setBalance(score)

    fun balanceLong(): Long = getBalance()

    val bookMoney: Long
        get() = getBalance()

    fun getBalanceText(): String = getBalance().toString()

    fun hasSufficientBalance(s: String?): Boolean = hasEnoughBalance(s)

    val totalMoney: String
        get() = getAllEarnings()

    fun isVipActive(): Boolean = isVip()

    fun vipEndDate(): String = getVipEndTime()

    /**
     * Unlike isVip, this returns the raw status string, or "" when it is absent.
     */
    fun vipStatus(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.vipStatus ?: ""
    }

    fun vipDaysUsed(): String = getVipDayUsed()

    fun avatarUrl(): String = getAvatar()

    val avatarUrl: String
        get() = getAvatar()

    val levelName: String
        get() = getLevelLabel()

    fun getMobile(): String {
        val login = UserSession.getLogin(getOrCreateSession())
        return login?.mobile ?: ""
    }

    /**
     * Any failure is printed and yields null rather than propagating, including a missing class or
     * an object that isn't a Login; both streams are closed quietly whichever way the read ends.
     */
    private fun readLoginFromFile(): Login? {
        val file = loginFile
        if (file == null || !file.exists()) return null
        var ois: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            ois = ObjectInputStream(fis)
            return ois.readObject() as Login
        } catch (th: Throwable) {
            th.printStackTrace()
            return null
        } finally {
            AppUtils.closeQuietly(ois)
            AppUtils.closeQuietly(fis)
        }
    }

    /**
     * Without a cache path, nothing is written or deleted.
     */
    private fun writeLoginToFile(login: Login?) {
        val file = loginFile ?: return
        // The executor is created on the first write and kept in UserSession, so every
        // AccountManager shares one queue.
        if (UserSession.getExecutor() == null) {
            UserSession.setExecutor(Executors.newSingleThreadExecutor())
        }
        // Deletion is queued on the same executor as writes, so they keep their order relative
        // to each other.
        if (login == null) {
            UserSession.getExecutor()!!.execute { file.delete() }
            return
        }
        // Serialization runs off the calling thread on a single shared executor
        UserSession.getExecutor()!!.execute {
            var oos: ObjectOutputStream? = null
            try {
                // Creates the .user directory if it is missing; errors are printed and swallowed,
                // so the caller never learns that a write failed.
                file.parentFile?.mkdirs()
                oos = ObjectOutputStream(FileOutputStream(file))
                oos.writeObject(login)
            } catch (th: Throwable) {
                th.printStackTrace()
            } finally {
                AppUtils.closeQuietly(oos)
            }
        }
    }

    /**
     * Resolves to .user/.info under the cache path from FileUtilsFacade, or null when that path is
     * empty.
     */
    private val loginFile: File?
        get() {
            val cacheDirPath = FileUtilsFacade.getCachePath(AppUtils.getAppContext())
            if (TextUtils.isEmpty(cacheDirPath)) return null
            return File(cacheDirPath + File.separator + ".user" + File.separator + ".info")
        }
}
