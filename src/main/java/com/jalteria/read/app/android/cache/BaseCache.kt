/*
 * Base holder that keeps one current object of type T and records OkHttp calls so they can be
 * cancelled together. Calls go into an LRU map under increasing integer keys. clear() drops the
 * current object, cancels the recorded calls through HttpManagerHolder and empties the map.
 */
package com.jalteria.read.app.android.cache

import android.util.LruCache
import com.jalteria.read.app.android.account.HttpManagerHolder
import okhttp3.Call

/**
 *  * 类[BaseCache] .
 *  * <P>
 *  *  基本缓存
 */
open class BaseCache<T : CacheItem> {

    /**
     * 当前持有的 `T` 引用
     */
    private var current: T? = null

    /**
     * [cache] 的下一个键
     */
    private var nextKey = 0

    /**
     * Created on the first addEntry with room for 30 calls; adding a 31st drops the oldest from
     * the map without cancelling it.
     */
    private var cache: LruCache<Int, Call>? = null

    protected fun getCurrent(): T? = current

    protected fun addEntry(call: Call?) {
        if (call == null) return
        if (cache == null) {
            cache = LruCache<Int, Call>(30)
        }
        if (cache != null) {
            cache!!.put(nextKey++, call)
        }
    }

    fun setCurrent(current: T?) {
        this.current = current
    }

    /**
     * The forms below are the names presenters and screens call the members above by.
     */
    val view: T?
        @JvmName("currentView") get() = current

    fun getView(): T? = current

    fun attach(view: T?) = setCurrent(view)

    fun detach() = clear()

    protected fun addRequest(call: Call?) = addEntry(call)

    protected fun addSubscription(call: Call?) = addEntry(call)

    fun clear() {
        current = null
        if (cache == null || cache!!.size() == 0) {
            return
        }
        HttpManagerHolder.cancelRequests(cache?.snapshot()?.values)
        cache!!.evictAll()
    }
}
