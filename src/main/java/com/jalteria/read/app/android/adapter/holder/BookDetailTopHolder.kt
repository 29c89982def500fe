/*
 * Fills the header of a book detail list with the cover, title, metadata, vote counts, description
 * and latest chapter, and turns clicks on its controls into posted events. After create inflates
 * the view, bind or bindBook fills it and stores the book for the catalog click. When the cover
 * finishes loading, CoverLoadListener passes its bitmap to CoverBlurTask, which blurs it on the
 * I/O thread and sets the result as the header background on the main thread. bindTicket can run
 * after bindBook to replace the month-vote and recommend counts with ticket values.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.callback.Tag
import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.entity.event.BookDetailCatalogClickEvent
import com.jalteria.read.app.android.entity.event.BookDetailTopOptEvent
import com.jalteria.read.app.android.entity.response.TicketInfoBean
import com.jalteria.read.app.android.widget.ExpandableTextView
import com.jalteria.read.app.util.BitmapBlur
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.yunyue.R

class BookDetailTopHolder private constructor(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {

    private val bgCoverView: View = itemView.findViewById(R.id.v_bg_cover)
    private val lineView: View = itemView.findViewById(R.id.v_line)
    private val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameText: TextView = itemView.findViewById(R.id.tv_name)
    private val typeText: TextView = itemView.findViewById(R.id.tv_type)
    private val stateText: TextView = itemView.findViewById(R.id.tv_state)
    private val sizeText: TextView = itemView.findViewById(R.id.tv_size)
    private val numberText: TextView = itemView.findViewById(R.id.tv_number)
    private val monthVoteLayout: View = itemView.findViewById(R.id.ll_month_vote)
    private val recommendLayout: View = itemView.findViewById(R.id.ll_recommend)
    private val expenditureLayout: View = itemView.findViewById(R.id.ll_expenditure)
    private val shareView: View = itemView.findViewById(R.id.iv_share)
    private val monthVoteText: TextView = itemView.findViewById(R.id.tv_month_vote)
    private val recommendText: TextView = itemView.findViewById(R.id.tv_recommend)
    private val rewardText: TextView = itemView.findViewById(R.id.tv_reward)
    private val descText: ExpandableTextView = itemView.findViewById(R.id.expand_text_view)
    private val catalogNameText: TextView = itemView.findViewById(R.id.tv_catalog_name)

    /**
     * Holds the last non-null book that was bound. onClick reads it for the catalog event, and it
     * stays null until bindBook receives a book.
     */
    private var book: BookInfoBean? = null

    init {
        catalogNameText.setOnClickListener(this)
        monthVoteLayout.setOnClickListener(this)
        recommendLayout.setOnClickListener(this)
        expenditureLayout.setOnClickListener(this)
        shareView.setOnClickListener(this)
        shareView.visibility = if (ReadApplication.isInitialized) View.GONE else View.VISIBLE
        // The status bar padding depends on whether the activity on top at construction time
        // implements Tag. It is not recomputed when the holder is rebound.
        val isFullDisplay = ReadApplication.getTopActivity() is Tag
        StatusBarFlagCache.applyStatusBarPadding(lineView, isFullDisplay)
        BitmapBlur.getInstance(itemView.context)
    }

    /**
     * The item must be null or a BookInfoBean, because any other type makes the cast throw.
     */
    override fun bind(item: Any?) {
        bindBook(item as BookInfoBean?)
    }

    /**
     * Only a non-empty value other than "0" replaces a count, so a zero or missing ticket figure
     * keeps the value that bindBook wrote. A later bindBook overwrites the ticket values again.
     */
    fun bindTicket(ticketInfo: TicketInfoBean) {
        if (!TextUtils.isEmpty(ticketInfo.monthvotes) && ticketInfo.monthvotes != "0")
            monthVoteText.text = ticketInfo.monthvotes
        if (!TextUtils.isEmpty(ticketInfo.recomm) && ticketInfo.recomm != "0")
            recommendText.text = ticketInfo.recomm
    }

    @SuppressLint("SetTextI18n")
    fun bindBook(bookInfoBean: BookInfoBean?) {
        // A null book hides the whole header and leaves the stored book and the view texts as they
        // were.
        if (bookInfoBean == null) {
            itemView.visibility = View.GONE
            return
        }
        book = bookInfoBean
        itemView.visibility = View.VISIBLE
        // The listener starts the background blur once the cover is ready, so a failed load leaves
        // the background unchanged.
        coverImage.loadImage(bookInfoBean.imageUrl, listener = CoverLoadListener(this))
        nameText.text = bookInfoBean.bookname
        typeText.text = "类型：${bookInfoBean.tstype}"
        sizeText.text = "${bookInfoBean.size}字"
        stateText.text = bookInfoBean.statusText
        numberText.text = "${bookInfoBean.view}人气"
        monthVoteText.text = "${bookInfoBean.monthvotes}"
        recommendText.text = "${bookInfoBean.recomm}"
        rewardText.text = "${bookInfoBean.reward}"
        descText.setContent(bookInfoBean.bookdesc)
        catalogNameText.text = "更至：${bookInfoBean.latestctitle}"
    }

    private fun blurBackground(drawable: BitmapDrawable) {
        TaskRunner.runOnIoThread(CoverBlurTask(this, drawable))
    }

    /**
     * Each control posts a fixed operation code: month vote 0, recommend 1, expenditure 2, share
     * 3.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_share -> BookDetailTopOptEvent.post(3)
            R.id.ll_expenditure -> BookDetailTopOptEvent.post(2)
            R.id.ll_month_vote -> BookDetailTopOptEvent.post(0)
            R.id.ll_recommend -> BookDetailTopOptEvent.post(1)
            R.id.tv_catalog_name -> {
                // Before any book has been bound, a catalog click posts nothing.
                val book = book ?: return
                BookDetailCatalogClickEvent.post(book.bookid, book.bookname, book.is_add, book.cid)
            }
        }
    }

    companion object {

        @JvmStatic
        fun create(context: Context): BookDetailTopHolder {
            val itemView = View.inflate(context, R.layout.item_book_detail_top, null)
            return BookDetailTopHolder(itemView)
        }
    }

    /**
     * Both callbacks return false, so Glide still delivers the image or the failure to the cover
     * view as usual.
     */
    private class CoverLoadListener(private val holder: BookDetailTopHolder) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.blurBackground(resource as BitmapDrawable)
            return false
        }
    }

    /**
     * Runs on the I/O thread through blurBackground, so only the final background assignment
     * touches the main thread.
     */
    private class CoverBlurTask(
        private val holder: BookDetailTopHolder,
        private val drawable: BitmapDrawable
    ): Runnable {

        override fun run() {
            val res = holder.itemView.resources
            val bitmap = BitmapBlur.getInstance(holder.itemView.context)
                .setSource(drawable.bitmap)
                .setRadius(3)
                .blur()
            val blurredBackground = BitmapDrawable(res, bitmap)
            // View properties must be changed on the main thread, so the finished drawable is
            // posted there.
            TaskRunner.runOnMainThread(Runnable { holder.bgCoverView.background = blurredBackground })
        }

    }

}
