/*
 * Defines the result callbacks that callers push book data through. Only onError is abstract;
 * every other member has an empty default body, so implementers override just the results they
 * handle, and any others are silently ignored. Because action defaults to null, callers may report
 * an error with two arguments or tag it with a third. catalogList is overloaded, with and without
 * a page number, and each overload has its own empty default, so overriding one does not route
 * calls made to the other. Extending CacheItem means every implementer must be that type as well.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BatBuyChapterResponse
import com.jalteria.read.app.android.entity.response.BookCatalogBuyResponse
import com.jalteria.read.app.android.entity.response.BookCatalogListResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.BookShelfListResponse
import com.jalteria.read.app.android.entity.response.ChapterRebateResponse
import com.jalteria.read.app.android.entity.response.CommentListResponse
import com.jalteria.read.app.android.entity.response.RankReaderListResponse
import com.jalteria.read.app.android.entity.response.ReadAdsResponse

/**
 * Implementations must supply onError. The purchase callbacks pass order and auto, the content
 * callbacks pass mark, and moreBookList passes modul and page; the interface does not check any of
 * these plain values. The catalog in dialogCatalogBuy and the catalogInfoBean in both content
 * callbacks may arrive as null.
 */
interface BookView : CacheItem {
    /**
     * 错误
     */
    fun onError(errorCode: Int, errorMessage: String, action: String? = null)

    /**
     * 显示书籍信息
     */
    fun bookInfo(response: BookInfoResponse) {}

    /**
     * 显示书籍列表
     */
    fun bookList(response: BookListResponse) {}

    /**
     * 显示更多书籍的列表
     */
    fun moreBookList(response: BookListResponse, modul: String, page: Int) {}

    /**
     * 显示正在阅读的书籍的列表
     */
    fun bookShelfList(response: BookShelfListResponse) {}

    /**
     * 显示从书架移除书籍的结果
     */
    fun bookShelfRemove(response: BaseResponse) {}

    /**
     * 显示加入书架的结果
     */
    fun bookShelfAdd(response: BaseResponse) {}

    /**
     * 显示书籍目录列表
     */
    fun catalogList(response: BookCatalogListResponse) {}

    /**
     * 显示书籍目录列表
     */
    fun catalogList(response: BookCatalogListResponse, page: Int) {}

    /**
     * 购买部分章节
     */
    fun dialogCatalogBuy(catalog: BookCatalogBean?) {}

    /**
     * 需要登录
     */
    fun dialogLogin() {}

    /**
     * 购买部分章节返回
     */
    fun catalogBuy(response: BookCatalogBuyResponse, order: Int, auto: Boolean) {}

    /**
     * 自动购买
     */
    fun autoBuyAction(catalog: BookCatalogBean) {}

    /**
     * 自动购买提交
     */
    fun autoBuySubmit(response: BaseResponse, success: Boolean) {}

    /**
     * 批量购买成功
     */
    fun batBuyChapterSuccess(response: BatBuyChapterResponse) {}

    /**
     * 显示章节返利
     */
    fun showChapterRebate(response: ChapterRebateResponse) {}

    /**
     * 显示书籍章节内容
     */
    fun catalogContentShow(catalogInfoBean: BookCatalogInfoBean?, mark: Int) {}

    /**
     * 下载书籍章节内容
     */
    fun catalogContentDownload(catalogInfoBean: BookCatalogInfoBean?, mark: Int) {}

    /**
     * 显示评论列表
     */
    fun commentList(response: CommentListResponse) {}

    /**
     * 显示提交评论结果
     */
    fun commentSubmit(response: BaseResponse) {}

    /**
     * 显示阅读榜列表
     */
    fun rankReaderList(response: RankReaderListResponse) {}

    /**
     * 显示阅读广告配置
     */
    fun readAdsList(response: ReadAdsResponse) {}

    /**
     * 阅读打点
     */
    fun readLog() {}
}
