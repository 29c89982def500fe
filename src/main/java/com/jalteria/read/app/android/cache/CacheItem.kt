package com.jalteria.read.app.android.cache

/**
 *  * 接口[CacheItem] .
 *  * <P>
 *  * @description 占位符 → 表示此为一个有效的缓存项.
 *  
 */
interface CacheItem
