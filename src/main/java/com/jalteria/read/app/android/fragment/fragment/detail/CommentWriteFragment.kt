/*
 * A full-screen comment editor for one book, opened through newInstance with the book id in its
 * arguments. Sending, from the send button or the keyboard's go or enter action, needs login and
 * non-blank text, then hands the trimmed text to BookPresenter.submitComment; the anonymous
 * BookView reports the result back. Leaving with unsent text goes through a confirm dialog, and
 * forceExit lets a confirmed or successful close pass the back handler without asking again. A
 * TextWatcher keeps a hint of how many characters remain out of 500.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.CommentSubmitEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_comment_write.*

class CommentWriteFragment : BaseUpAnimPresenterFgt<BookView, BookPresenter>(), TextWatcher {

    private lateinit var bookId: String
    // Set once leaving is confirmed or the comment is sent, so that exitWrite stops intercepting
    // the back press that follows.
    private var forceExit = false

    companion object {

        private const val KEY_BOOK_ID = "key_book_id"

        @JvmStatic
        fun newInstance(bookId: String): CommentWriteFragment {
            val fragment = CommentWriteFragment()
            val bundle = Bundle()
            bundle.putString(KEY_BOOK_ID, bookId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.fragment_comment_write
    }

    override fun initData() {
        if (arguments != null) {
            bookId = arguments!!.getString(KEY_BOOK_ID)
        }
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showShortUncached("参数错误。")
            onBackPressed()
        }
    }

    override fun initAction() {
        super.initAction()
        startAnim()
        iv_close.setOnClickListener {
            if (exitWrite())
                return@setOnClickListener
            onBackPressed()
        }

        tv_send.setOnClickListener {
            onClickedCommit()
        }

        et_comment.setImeActionLabel("发送", EditorInfo.IME_ACTION_GO)
        et_comment.setOnEditorActionListener { v, actionId, event ->
            // the soft keyboard's action button delivers no key event
            if ((event == null || event.action == KeyEvent.ACTION_DOWN)
                    && (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                onClickedCommit()
                return@setOnEditorActionListener true
            }
            false
        }

        et_comment.addTextChangedListener(this)
    }

    // Returns true when the confirm dialog took over the back press, so the base class does not
    // close the fragment.
    override fun onBackPressing(): Boolean {
        if (exitWrite()) {
            return true
        }
        return super.onBackPressing()
    }

    // Returns true, which blocks leaving, only when the text is non-blank and the dialog was
    // shown. Empty text hides the keyboard and returns false, and after forceExit it returns false
    // at once.
    private fun exitWrite(): Boolean {
        if (forceExit)
            return false

        // trim { it <= ' ' } drops spaces and control characters at both ends, so text made only
        // of spaces or newlines counts as empty.
        val content = et_comment.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(content)) {
            ConfirmDialog(activity!!)
                    .setMessageText("退出页面，内容将无法恢复，是否继续退出")
                    .setPositiveButton("确定") {
                        // forceExit must be set before onBackPressed, or onBackPressing would call
                        // exitWrite and show this dialog again.
                        forceExit = true
                        onBackPressed()
                    }
                    .setNegativeButton("取消")
                    .show()
            return true
        } else {
            AppUtils.hideInputMethod(activity!!)
        }
        return false
    }

    private fun onClickedCommit() {
        if (!UserSession.isLoggedIn) {
            showLogin()
            return
        }
        val content = et_comment.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortUncached("请填写评论内容！")
            et_comment.requestFocus()
            return
        }

        // Loading is shown before the request; commentSubmit and onError each dismiss it.
        AppUtils.hideInputMethod(activity!!)
        showLoading()
        presenter?.submitComment(content, bookId)
    }

    override fun initView4Presenter(): BookView {
        return object : BookView {
            /**
             * On success it notifies listeners of the new comment and posts BookReadEndEvent for
             * this book, then sets forceExit and closes without the confirm dialog.
             */
            override fun commentSubmit(response: BaseResponse) {
                CommentSubmitEvent.post()
                dismissLoading()
                ToastUtil.showShort("评论成功")
                BookReadEndEvent.post(bookId = bookId)
                forceExit = true
                onBackPressed()
            }

            /**
             * An error keeps the page and its text so the user can send again.
             */
            override fun onError(code: Int, errorStr: String, error: String?) {
                ToastUtil.showShortUncached(errorStr)
                dismissLoading()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable?) {
        // Counts every character, spaces included, unlike the trimmed text that is sent; for
        // example, 120 characters typed shows 380.
        tv_hint.text = "还可以输入" + (500 - s.toString().length) + "字"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
