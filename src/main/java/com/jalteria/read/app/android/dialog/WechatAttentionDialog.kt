/*
 * Shows a dialog asking the user to follow a WeChat account whose name, tip text and image come
 * from the server. The private constructor means the companion is the way in: it fetches the data
 * for an id and builds the dialog only when data arrives. The action button copies the account
 * name, opens WeChat if it is installed, reports the follow and closes. Since the dialog cannot be
 * cancelled, the close icon is the only other way out.
 */
package com.jalteria.read.app.android.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.WechatAttentionBean
import com.jalteria.read.app.android.entity.request.WechatAttentionFollowRequest
import com.jalteria.read.app.android.entity.request.WechatAttentionInfoRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.WechatAttentionResponse
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class WechatAttentionDialog private constructor(context: Context, val bean: WechatAttentionBean) :
        BaseDialog(context) {
    companion object WechatAttentionLoader {
        fun fetchInfo(context: Activity, id: String) {
            // A null data payload and a failed request end in the same toast, and no dialog is
            // shown.
            HttpManagerHolder.instance.sendRequest(WechatAttentionInfoRequest(id),
                    WechatAttentionResponse::class.java, {
                if (it.data == null) {
                    ToastUtil.showShortUncached("您的任务已完成。")
                    return@sendRequest
                }
                WechatAttentionDialog(context, it.data!!).show()
            }, {
                ToastUtil.showShortUncached("您的任务已完成。")
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // requestFeature must run before setContentView, which is why the window setup comes
            // first.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
        setContentView(R.layout.dialog_wechat_attention)
        setCancelable(false)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_tip).text = bean.descInfo
        findViewById<ImageView>(R.id.iv_image).loadImage(bean.imageUrl)
        findViewById<TextView>(R.id.tv_opt).setOnClickListener {
            AppUtils.copyText(context, bean.wechatName)
            val api = UMShareAPI.get(AppUtils.getAppContext())
            // The install check goes through the top activity rather than the dialog's own
            // context.
            val install = api.isInstall(ReadApplication.getTopActivity() as Activity?,
                    SHARE_MEDIA.WEIXIN)
            if (!install) {
                ToastUtil.showShortUncached("公众号已复制，您尚未安装微信，请先下载。")
                // Without WeChat installed, the name is still copied and the dialog stays open.
                return@setOnClickListener
            }
            ToastUtil.showShortUncached("公众号已复制，请到微信中关注。")
            AppUtils.startActivitySafely(context, Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("weixin://")
            })
            // The follow is reported right after WeChat is launched, and its response is not read;
            // when the bean has no id, nothing is sent and the dialog stays open.
            bean.id?.also {
                HttpManagerHolder.instance.sendRequest(WechatAttentionFollowRequest(it),
                        BaseResponse::class.java)
                dismiss()
            }
        }
    }

}
