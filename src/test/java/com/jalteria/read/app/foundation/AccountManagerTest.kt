/*
 * Checks AccountManager's persistence. After updateLogin with a Login, the manager reports a login
 * and enough balance, and reading the file back through its private readLoginFromFile gives the
 * same token and uid. After updateLogin(null), nothing can be read back and the token is empty.
 */
package com.jalteria.read.app.foundation

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.jalteria.read.app.android.account.AccountManager
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.user.Login
import com.jalteria.read.app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A login is saved to the cache folder, read back from there, and deleted on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {

    private fun readSaved(manager: AccountManager): Login? {
        // Writes run on the session's single executor: wait for them before reading.
        UserSession.getExecutor()?.submit {}?.get()
        // readLoginFromFile is private, so it is reached by reflection. A rename of that method
        // makes this lookup throw.
        val read = AccountManager::class.java.getDeclaredMethod("readLoginFromFile")
        read.isAccessible = true
        return read.invoke(manager) as Login?
    }

    @Test
    fun loginIsSavedReadBackAndDeletedOnLogout() {
        // AppUtils.init runs before UserSession.manager is first touched in this test.
        AppUtils.init(RuntimeEnvironment.getApplication())
        val manager = UserSession.manager
        val login = Login()
        login.uid = "42"
        login.tokenStr = "t-1"
        login.balance = "100"
        manager.updateLogin(login)

        assertTrue(manager.isLoggedIn)
        // The balance is exactly 100 here, so this passes only if an equal amount counts as
        // enough.
        assertTrue(manager.hasEnoughBalance("100"))
        assertEquals("t-1", readSaved(manager)!!.tokenStr)
        assertEquals("42", readSaved(manager)!!.uid)

        manager.updateLogin(null)
        // readSaved first waits for pending writes, so a null here means the logout's delete has
        // already run.
        assertNull(readSaved(manager))
        assertEquals("", manager.getToken())
    }
}
