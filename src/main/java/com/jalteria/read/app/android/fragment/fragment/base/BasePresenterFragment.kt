/*
 * Adds a presenter to BaseFragment: each time a view is created, a new presenter is built and
 * bound to the subclass's view object before the base setup runs, and it is cleared when the view
 * is destroyed.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.os.Bundle
import android.view.View
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem

abstract class BasePresenterFragment<V : CacheItem, P : BaseCache<V>>
    : BaseFragment() {
    var presenter: P? = null
        protected set

    protected abstract fun initPresenter(): P?

    protected abstract fun initView4Presenter(): V?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = initPresenter()
        // Bound before super.onViewCreated, so initData and initAction can already use the
        // presenter.
        presenter?.setCurrent(initView4Presenter())
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        // Cleared before the base teardown.
        presenter?.clear()
        super.onDestroyView()

    }
}
