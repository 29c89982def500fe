/*
 * Top-level functions that pass each query on unchanged to the StoreAdapter2 function of the same
 * name. Each one returns whatever that function returns.
 */
package com.jalteria.read.app.android.adapter.common

import com.jalteria.read.app.android.adapter.StoreAdapter2
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.response.BookStoreResponse
import com.jalteria.read.app.android.entity.response.StoreBoxBean
import com.jalteria.read.app.android.entity.vo.HomeMenu

/**
 * The book store's rows by position, as StoreAdapter2 lays them out; StoreDiffCallback compares
 * two responses with them.
 */
fun countItems(response: BookStoreResponse?): Int = StoreAdapter2.countItems(response)

/**
 * countItems accepts a null response, but these position lookups need a non-null one. As their
 * return types show, menuAt and bookAt may yield null, while boxAt never does.
 */
fun typeAt(position: Int, response: BookStoreResponse): Int = StoreAdapter2.typeAt(position, response)

fun menuAt(position: Int, response: BookStoreResponse): HomeMenu? = StoreAdapter2.menuAt(position, response)

fun boxAt(position: Int, response: BookStoreResponse): StoreBoxBean = StoreAdapter2.boxAt(position, response)

fun bookAt(position: Int, response: BookStoreResponse): BookSimpleBean? = StoreAdapter2.bookAt(position, response)
