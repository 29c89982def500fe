/*
 * Shows one image from a URL passed in its arguments and closes itself when the page is tapped.
 * newInstance stores the URL under the "url" key. initData reads it back once the view exists and
 * loads it with a default placeholder. It then attaches a BackClickListener to the root layout,
 * which calls back into goBack.
 */
package com.jalteria.read.app.android.fragment.fragment.f

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView

import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

/**
 * 图片展示
 */
class ImageFragment : BaseFragment() {
    companion object {


        /**
         * 构建新的实例
         */
        fun newInstance(url: String): ImageFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            val imageFragment = ImageFragment()
            imageFragment.arguments = bundle
            return imageFragment
        }

        /**
         * Lets BackClickListener trigger onBackPressed on the fragment it was given.
         */
        internal fun goBack(fragment: ImageFragment) {
            fragment.onBackPressed()
        }
    }

    override fun getContentLayout(): Int {

        return R.layout.fragment_image_single
    }

    /**
     * Returns null, so this page has no navigation bar.
     */
    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun initData() {
        val bundle = arguments
        val url = bundle?.getString("url")
        // A missing bundle, a missing key or an empty string all count as bad input: a toast is
        // shown and the page closes before any view lookup.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortUncached("参数错误~")
            onBackPressed()
            return
        }
        val imageView: ImageView = requireView().findViewById(R.id.iv_iamge)

        imageView.loadImage(url, R.mipmap.banner_default_bg)
        val llRoot: FrameLayout = requireView().findViewById(R.id.fl_root)
        llRoot.setOnClickListener(BackClickListener(this))

    }

    override fun initAction() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 不需要动画
     */
    override fun needAddAnim(): Boolean {
        return false
    }
}
