/*
 * Shares a book page or an invite link to WeChat through the Umeng share API. initData reads the
 * bundle built by newInstance and starts fetches for the share URLs and book details. initAction
 * wires the click listeners and, on the invite page, makes the opening animation wait for login.
 * shareWeiXin can re-enter itself: when a response it needs is missing, it stores the requested
 * media in shareMedia and starts the fetch, and the presenter callbacks shareUrl or
 * getBookDetailSuccess call it again. Share URLs are kept in the companion field sShareUrl, which
 * every instance shares, so later instances reuse the first successful fetch.
 */
package com.jalteria.read.app.android.fragment.fragment.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.event.ShareUpdateEvent
import com.jalteria.read.app.android.entity.request.ShareParamOnlyRequest
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.ShareUrlResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.helper.FormMedia
import com.jalteria.read.app.android.presenter.BookDetailPresenter
import com.jalteria.read.app.android.view2.BookDetailView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *  分享UI逻辑
 *
 */

class ShareFragment : BaseUpAnimPresenterFgt<BookDetailView, BookDetailPresenter>(), BookDetailView {
    /**
     * True only while this fragment waits for the login flow it started in initAction;
     * onLoginEvent clears it, so login events raised elsewhere are ignored.
     */
    private var isLoginRequesting = false

    /**
     * 分享结果回调
     */
    private val shareListener = object : UMShareListener {
        // A completed share reports the book id and source page back to the presenter; errors,
        // cancels and starts are ignored.
        override fun onResult(share_media: SHARE_MEDIA) {
            presenter?.updateShare(bookId, sourcePage)
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}

        override fun onCancel(share_media: SHARE_MEDIA) {}

        override fun onStart(share_media: SHARE_MEDIA) {}
    }
    /**
     * Media the user asked for while a fetch was still running; a non-null value tells the
     * presenter callbacks to resume shareWeiXin.
     */
    private var shareMedia: SHARE_MEDIA? = null
    private var bookDetail: BookInfoResponse? = null
    private var bookInvite: CInvitationBookBean? = null
    internal var bookId: String? = null
    internal var sourcePage: Int = 0

    override fun initPresenter(): BookDetailPresenter = BookDetailPresenter()

    override fun getContentLayoutRes(): Int = R.layout.fragment_share

    override fun initView4Presenter(): ShareFragment = this

    override fun initData() {
        // Fetched early so that a later tap can usually share without waiting; shareMedia is still
        // null here, so the response is only cached.
        if (sShareUrl == null) {
            //需要获取一次分享信息
            presenter?.getShareUrl()
        }
        // newInstance always sets arguments, so the non-null assertion holds for fragments created
        // through it; keys it left out give a null bookId and a null invite bean.
        sourcePage = arguments!!.getInt(SOURCE_PAGE)
        bookId = arguments!!.getString(BOOK_ID)
        bookInvite = arguments!!.getSerializable(BOOK_INVITE) as? CInvitationBookBean

        // The invite bean already supplies title, description and image, so book details are
        // fetched only for a plain book id.
        if (!TextUtils.isEmpty(bookId) && bookInvite == null) {
            presenter?.getBookDetail(bookId!!)
        }
    }

    override fun initAction() {
        super.initAction()
        // The title and ll_sub are hidden, but keep their layout space, whenever
        // ReadApplication.isInitialized is true.
        requireView().findViewById<TextView>(R.id.tv_title).visibility = if (ReadApplication.isInitialized) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_sub).visibility = if (ReadApplication.isInitialized) View.INVISIBLE else View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.fragment_share_a_ll).setOnClickListener(WeixinClickListener(this))

        requireView().findViewById<LinearLayout>(R.id.fragment_share_b_ll).setOnClickListener(WeixinCircleClickListener(this))

        requireView().findViewById<ImageView>(R.id.share_back_iv).setOnClickListener(BackClickListener(this))

        // Only the invite page requires login; every other page animates in at once.
        if (!UserSession.manager.isLoggedIn() && sourcePage == ShareFragment.PAGE_INVITE) {
            //还没登录，需要处理登录逻辑
            isLoginRequesting = true
            showLogin()
        } else {
            isLoginRequesting = false
            startAnim()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (isLoginRequesting) {
            isLoginRequesting = false
            // A failed or cancelled login closes the share screen instead of showing it.
            if (event.isLogin) {
                startAnim()
            } else {
                onBackPressed()
            }
        }
    }

    @Synchronized
    internal fun shareWeiXin(shareMedia: SHARE_MEDIA) {
        // Clearing first means each resume consumes the pending request; the media is stored again
        // only if another fetch is still needed.
        this.shareMedia = null
        if (sShareUrl == null) {
            showLoading()
            this.shareMedia = shareMedia
            presenter?.getShareUrl()
            return
        }
        val s: String?
        if (UMShareAPI.get(AppUtils.getContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            if (!TextUtils.isEmpty(bookId)) {
                // Example: opened with a bookId and no invite bean, a tap made before
                // getBookDetail returns shows loading and stores the media; getBookDetailSuccess
                // then re-enters here and goes on to share.
                if (bookDetail == null
                    && bookInvite == null) {
                    showLoading()
                    this.shareMedia = shareMedia
                    presenter?.getBookDetail(bookId!!)
                    return
                }
                val shareUrl = sShareUrl!!.shareUrl!!
                val catalogId = arguments?.getString(CATALOG_ID)
                // Book shares use shareUrl plus the media, book id and optional catalog id;
                // without a book id, the invite URL is used with only the media.
                s = FormMedia.buildRequestUrl(ShareParamOnlyRequest(shareUrl, shareMedia, bookId, catalogId))
            } else {
                val inviteUrl = sShareUrl!!.inviteUrl!!
                s = FormMedia.buildRequestUrl(ShareParamOnlyRequest(inviteUrl, shareMedia))
            }
            val web = UMWeb(s)
            web.title = title
            //缩略图
            web.setThumb(image)
            web.description = desc
            // shareListener receives the outcome; only its onResult does anything.
            ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
        } else {
            ToastUtil.showShortUncached("您尚未安装微信。")
        }
    }

    /**
     * Text sources are tried in order: fetched book details, then the invite bean, then a fixed
     * fallback. For example, an empty bookdesc with desc4Share set yields desc4Share.
     */
    private val desc: String
        get() = when {
            !TextUtils.isEmpty(bookDetail?.data?.bookdesc) -> bookDetail!!.data!!.bookdesc
            !TextUtils.isEmpty(bookInvite?.desc4Share) -> bookInvite?.desc4Share!!
            else -> "我正在青禾看书，邀请你也来！"
        }

    private val image: UMImage
        get() = when {
            // Falls back to the launcher icon when neither source has an image URL.
            !TextUtils.isEmpty(bookDetail?.data?.imageUrl) -> UMImage(activity, bookDetail?.data?.imageUrl)
            !TextUtils.isEmpty(bookInvite?.imageUrl) -> UMImage(activity, bookInvite?.imageUrl)
            else -> UMImage(activity, R.mipmap.ic_launcher)
        }

    private val title: String
        get() = when {
            !TextUtils.isEmpty(bookDetail?.data?.bookname) -> bookDetail!!.data!!.bookname
            !TextUtils.isEmpty(bookInvite?.title) -> bookInvite?.title!!
            else -> "海量免费电子书，新书好书本本有，还能赚取代金券!"
        }

    /**
     * Presenter callback after updateShare; posts ShareUpdateEvent.
     */
    override fun shareUpdate() {
        ShareUpdateEvent.post()
    }

    override fun shareUrl(response: ShareUrlResponse) {
        dismissLoading()
        // Cached in the companion so that later instances skip the fetch in initData and in
        // shareWeiXin.
        sShareUrl = response
        // Resumes a share the user asked for while the URL was missing.
        if (shareMedia != null) {
            shareWeiXin(shareMedia!!)
        }
    }

    override fun getBookDetailSuccess(response: BookInfoResponse) {
        dismissLoading()
        bookDetail = response
        if (shareMedia != null) {
            shareWeiXin(shareMedia!!)
        }
    }

    /**
     * shareMedia is left set here, so a later successful shareUrl or getBookDetailSuccess callback
     * still starts the pending share.
     */
    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Source page codes passed through the arguments; within this class only PAGE_INVITE
         * changes behaviour, and every value is sent to updateShare.
         */
        const val PAGE_OTHER = 0
        const val PAGE_DETAIL = 1
        const val PAGE_READ = 2
        const val PAGE_INVITE = 3
        const val PAGE_READ_END = 4

        private const val SOURCE_PAGE = "source_page"
        private const val BOOK_ID = "book_id"
        private const val BOOK_INVITE = "book_invite"
        private const val CATALOG_ID = "catalog_id"

        @JvmField
        var sShareUrl: ShareUrlResponse? = null

        @JvmStatic
        fun newInstance(sourcePage: Int = 0, bookId: String? = null, catalogId: String? = null,
                        bean: CInvitationBookBean? = null): ShareFragment {
            return ShareFragment().apply {
                val args = Bundle()
                // These literal keys match SOURCE_PAGE, BOOK_ID, CATALOG_ID and BOOK_INVITE, which
                // initData and shareWeiXin read back; empty ids are left out, so those reads
                // return null.
                args.putInt("source_page", sourcePage)
                if (!TextUtils.isEmpty(bookId)) {
                    args.putString("book_id", bookId)
                }
                if (!TextUtils.isEmpty(catalogId)) {
                    args.putString("catalog_id", catalogId)
                }
                bean?.let {
                    args.putSerializable("book_invite", it)
                }
                arguments = args
            }
        }

        /**
         * Alias of newInstance with the same defaults.
         */
        @JvmStatic
        fun create(sourcePage: Int = 0, bookId: String? = null, catalogId: String? = null,
                   bean: CInvitationBookBean? = null): ShareFragment = newInstance(sourcePage, bookId, catalogId, bean)

    }
}
