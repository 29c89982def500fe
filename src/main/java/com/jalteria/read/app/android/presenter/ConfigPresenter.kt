/*
 * Runs two startup network calls for an UpdateVersionView: a version check and a fetch of the base
 * URL prefix. Each public method builds a request and passes it to HttpManagerHolder.request,
 * together with the expected response class and a success and a failure callback. The value that
 * call returns is handed to addEntry. The callbacks forward results to the view only when
 * getView() returns one. Failures all go through onUpdateError, with code 1 for the version check
 * and 2 for the prefix URL, so the view can tell them apart.
 */
package com.jalteria.read.app.android.presenter

import android.text.TextUtils
import com.jalteria.read.app.config.AppConfig
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.PrefixUrlRequest
import com.jalteria.read.app.android.entity.request.VersionUpdateRequest
import com.jalteria.read.app.android.entity.response.UpdateVerResponse
import com.jalteria.read.app.android.entity.vo.PrefixUrlVo
import com.jalteria.read.app.android.gson.ServerErrorMessages
import com.jalteria.read.app.android.view2.UpdateVersionView

class ConfigPresenter : BaseCache<UpdateVersionView>() {

    fun checkUpdate() {
        addEntry(HttpManagerHolder.request(
                VersionUpdateRequest()
                , UpdateVerResponse::class.java
                , ::handleUpdate
                , ::handleUpdateError
        ))
    }

    private fun handleUpdate(it: UpdateVerResponse) {
        getView()?.onUpdateSuccess(it)
    }

    private fun handleUpdateError(it: String) {
        getView()?.onUpdateError(1, it)
    }

    fun loadPrefixUrl() {
        addEntry(HttpManagerHolder.request(
                PrefixUrlRequest()
                , PrefixUrlVo::class.java
                , ::handlePrefixUrl
                , ::handlePrefixUrlError
        ))
    }

    private fun handlePrefixUrl(it: PrefixUrlVo) {
        // A response whose url is empty counts as a failure and is reported with code 2, the same
        // code as a network error on this call.
        if (!TextUtils.isEmpty(it.url)) {
            ReadApplication.isInitialized = it.needHide()
            // The stored base must end with a slash: for example "abc" becomes "abc/", while
            // "abc/" is kept as it is.
            if (!it.url.endsWith("/")) {
                it.url = it.url + "/"
            }
            // The global base URL is written before the view is notified, so code run from
            // onNoUpdate already reads the normalized value.
            AppConfig.url = it.url
            getView()?.onNoUpdate()
        } else {
            getView()?.onUpdateError(2, ServerErrorMessages.getServerBusyMessage(null as String?))
        }
    }

    private fun handlePrefixUrlError(it: String) {
        getView()?.onUpdateError(2, it)
    }

}
