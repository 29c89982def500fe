/*
 * Logs push events to the server and acts on incoming pushes and on push clicks. handlePushPayload
 * logs a push's receipt, then shows a notification, a full-screen view, an image view or a
 * level-up dialog depending on its style. onPushClicked logs the click and stores the push id in
 * Prefs for the foreground, background and duration logs, then opens the jump URL or the app.
 * FlagHolder's flag stops reportForeground from logging again until disablePush clears it.
 */
package com.jalteria.read.app.android.helper

import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.jalteria.read.app.config.AppConfig
import com.jalteria.read.app.android.account.HttpManager
import com.jalteria.read.app.android.activity.splash.SplashActivity
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.dialog.LevelUpRewardDialog
import com.jalteria.read.app.android.entity.request.PushLogSubmitRequest
import com.jalteria.read.app.android.entity.request.TagListRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.TagListResponse
import com.jalteria.read.app.android.entity.vo.PushBean
import com.jalteria.read.app.android.view.push.PushFullScreenView
import com.jalteria.read.app.android.view.push.PushSmallImageView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.CommandUtilsHolder
import com.jalteria.read.app.util.NotificationHelper
import com.jalteria.read.app.util.Prefs
import org.json.JSONException

object PushHelper {
  /**
   * Prefs key for the id saved by onPushClicked. Until it is saved, the foreground, background
   * and duration logs send nothing.
   */
  private val pushIdKey: String
    get() = "sp_key_push_id"

  fun disablePush() {
    FlagHolder.setFlag(false)
  }

  /**
   * && binds tighter than ||, so a true flag skips the log. Otherwise the log is tried only with a
   * non-empty token and a top activity that is not SplashActivity, and the flag turns true only if
   * sendPushLog sent it. Example: with no stored id, sendPushLog returns false, so the flag stays
   * false and the next call tries again.
   */
  fun reportForeground() {
    FlagHolder.setFlag(FlagHolder.getFlag() || !TextUtils.isEmpty(AppConfig.token) &&
        ReadApplication.getTopActivity() !is SplashActivity &&
        sendPushLog("4", Prefs.getDefault().getString(pushIdKey, ""), "", ""))
  }

  fun reportBackground() {
    sendPushLog("5", Prefs.getDefault().getString(pushIdKey, ""), "", "")
  }

  fun reportDuration(seconds: Long) {
    // The argument is integer-divided by 1000 before sending, e.g. 65400 is sent as "65".
    sendPushLog("6", Prefs.getDefault().getString(pushIdKey, ""), "", (seconds / 1000).toString())
  }

  fun reportMessageRead(msgId: String) {
    sendPushLog("8", msgId, "", "")
  }

  fun loadPushTags() {
    HttpManager.sendRequest(TagListRequest(2), TagListResponse::class.java,
        PushTagsCallback(), PushNoopCallback())
  }

  @Throws(JSONException::class)
  fun handlePushPayload(json: String?) {
    if (TextUtils.isEmpty(json)) {
      return
    }

    val pushBean = PushBean.parse(json) ?: return

    // Every style but STYLE_LEVEL_REWARD returns here on a null tid; the tid!! reads below rely
    // on that.
    if (pushBean.style != PushBean.STYLE_LEVEL_REWARD) {
      val tid = pushBean.tid ?: return
      // Receipt is logged before the style handling, so it is sent even when the style data below
      // is missing. Level rewards are never logged here.
      reportPushReceived(tid)
    }

    when (pushBean.style) {
      PushBean.STYLE_NOTIFICATION -> {
        val notification = pushBean.notification ?: return
        NotificationHelper.showPushNotification(notification, pushBean.tid!!)
      }
      PushBean.STYLE_FULL_SCREEN -> {
        // The view is built before screen is checked, so a null screen leaves it unshown; the
        // image branch does the same.
        val view = PushFullScreenView(AppUtils.getAppContext(), pushBean.tid!!)
        val screen = pushBean.screen ?: return
        view.show(screen)
      }
      PushBean.STYLE_SINGLE_IMAGE, PushBean.STYLE_MULTIPLE_IMAGE -> {
        val view = PushSmallImageView(AppUtils.getAppContext(), pushBean.tid!!)
        val smallImageList = pushBean.smallImageList ?: return
        view.bindPushList(smallImageList)
      }
      PushBean.STYLE_LEVEL_REWARD -> {
        val activity = ReadApplication.getTopActivity() ?: return
        val level = pushBean.level ?: return
        LevelUpRewardDialog(activity, level).show()
      }
    }
  }

  /**
   * The id is saved before routing, so later foreground, background and duration logs point at
   * this push. Without a jump URL the app is opened instead.
   */
  fun onPushClicked(jumpUrl: String?, pushId: String?) {
    if (!TextUtils.isEmpty(pushId)) {
      savePushId(pushId!!)
    }

    if (TextUtils.isEmpty(jumpUrl)) {
      launchApp()
    } else {
      CommandUtilsHolder.handleCommand(jumpUrl!!)
    }
  }

  private fun savePushId(pushId: String) {
    sendPushLog("2", pushId, "", "")
    Prefs.getDefault().putString(pushIdKey, pushId)
  }

  private fun reportPushReceived(pushId: String) {
    // An id of "0" is not logged as received.
    if ("0" == pushId) return
    sendPushLog("1", pushId, "", "")
  }

  /**
   * If the app is already in the foreground, nothing happens. If a top activity still exists, the
   * app restarts. Otherwise the launch intent starts, or SplashActivity when that intent cannot be
   * resolved.
   */
  private fun launchApp() {
    if (ReadApplication.isAppInForeground()) {
      return
    }
    if (ReadApplication.getTopActivity() != null) {
      ReadApplication.restartApp()
      return
    }
    var intent = AppUtils.getAppContext().packageManager.getLaunchIntentForPackage(
        AppUtils.getAppContext().packageName
    )
    if (!AppUtils.canResolveActivity(AppUtils.getAppContext(), intent)) {
      intent = Intent(AppUtils.getAppContext(), SplashActivity::class.java)
    }
    AppUtils.startActivitySafely(AppUtils.getAppContext(), intent)
  }

  /**
   * Returning true means only that a request was sent, not that the server accepted it;
   * reportForeground relies on this result.
   */
  private fun sendPushLog(logType: String, messageId: String?, action: String, content: String): Boolean {
    if (TextUtils.isEmpty(messageId)) return false
    val request = PushLogSubmitRequest(messageId!!, logType, action, content)
    HttpManager.sendRequest(request, BaseResponse::class.java)
    return true
  }

  /**
   * Null or empty data registers nothing. Names go into a HashSet, so duplicates are sent once.
   */
  private class PushTagsCallback : (TagListResponse) -> Unit {
    override fun invoke(response: TagListResponse) {
      val data = response.data
      if (data != null && !data.isEmpty()) {
        val tags = HashSet<String>(data.size)
        for (s in data) {
          tags.add(s.tagName!!)
        }
        JPushInterface.setTags(AppUtils.getAppContext(), 100283, tags)
      }
    }
  }

  private class PushNoopCallback : (String) -> Unit {
    override fun invoke(errorMessage: String) {
    }
  }
}
