/*
 * Carries an update-check reply: latest version, force-update flag as text, and update URL.
 */
package com.jalteria.read.app.android.entity.response

/**
 * 版本更新
 */
class UpdateVerResponse : BaseResponse() {

    //最新版本
    var version: String? = null
    //是否强制更新
    var isForceUpdate: String? = null

    var updateUrl: String? = null
}
