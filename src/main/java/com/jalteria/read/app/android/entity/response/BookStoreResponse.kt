/*
 * Store home response: data holds StoreBoxBean sections alongside banners, ads, news and menus.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.NewsBean
import com.jalteria.read.app.android.entity.vo.HomeMenu

import java.util.ArrayList

class BookStoreResponse : CommonListResponse<StoreBoxBean>() {
    // banners
    var banners: ArrayList<BannerBean>? = null

    // 占位
    var ads: BannerBean? = null

    // 新闻条
    var news: ArrayList<NewsBean>? = null

    var menus: ArrayList<HomeMenu>? = null

    /**
     * True only when banners, news and data are all null or empty; ads and menus are not checked,
     * so a response with only menus counts as empty.
     */
    fun isEmpty(): Boolean {
        if (!banners.isNullOrEmpty()) {
            return false
        }
        if (!news.isNullOrEmpty()) {
            return false
        }
        if (!data.isNullOrEmpty()) {
            return false
        }
        return true
    }
}
