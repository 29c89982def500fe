/*
 * Draws one reading page onto a Canvas and moves the reader between pages and chapters. The page
 * shows the chapter title, the current page's laid-out lines, an optional ad bitmap at the
 * chapter's end, the progress percent, a battery icon and a clock. The reading position lives in
 * the shared BookCacheManager as pageStart and readOffset. The code treats readOffset reaching
 * getFileLength() as the end of the chapter, and pageStart of zero or less as its first page.
 * nextPage and prevPage snapshot these offsets, move them, then refill the lines list that draw
 * paints. setCallback must be called before draw, a page turn or cancelPageTurn, because those
 * paths call the callback without a null check.
 */
package com.jalteria.read.app.android.view.readview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jalteria.read.app.android.account.BookCacheManager;
import com.jalteria.read.app.android.account.ConfigManager;
import com.jalteria.read.app.android.activity.read.ReadActivity;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.callback.ReaderCallback;
import com.jalteria.read.app.android.entity.bean.BookCatalogBean;
import com.jalteria.read.app.android.presenter.CatalogPresenter;
import com.jalteria.read.app.util.Screen;
import com.jalteria.yunyue.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ReadPageView {
  /**
   * One-based chapter number in the catalog; loadChapter clamps it to the range 1 to
   * getTotalChapters().
   */
  private int chapterIndex;

  private Context context;

  /**
   * linePadding is two fifths of the text size, using integer division: a size of 42 gives 42/5 =
   * 8, times 2 = 16.
   */
  private int viewWidth, viewHeight, textSize, linePadding, titleTextSize;

  private int paddingX, paddingY;

  private int contentHeight, contentWidth;

  private Rect bounds;

  private Paint contentPaint, titlePaint;

  private String bookId;

  /**
   * Lines of the page now shown. An empty list makes draw lay the page out again. A trailing '@'
   * on a line asks for an extra line of space after it.
   */
  private ArrayList<String> lines = new ArrayList<String>();

  /**
   * Result of the last page turn; SHOW_ADS makes draw skip the text and show an ad page instead.
   */
  private PageState pageState;

  private CatalogPresenter catalog;

  private int backgroundColor = Color.WHITE;

  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

  private int timeWidth = 0, percentWidth = 0;

  /**
   * Starts at 40; setBatteryLevel rebuilds the icon only when the level actually changes.
   */
  private int batteryLevel = 40;

  private Bitmap batteryBitmap;

  /**
   * When set, draw paints only the background, battery and clock, and tells the callback to hide
   * ads.
   */
  private boolean adsOnly = false;

  private ReaderCallback callback;

  /**
   * Snapshot taken at the start of a turn; nextPage puts the two offsets back from it when the
   * next chapter fails to load.
   */
  private int savedChapterIndex, savedLocalOffset, savedPageOffset;

  private String currentTime;

  private ProgressBar batteryBar;

  /**
   * Direction of the latest turn, true for forward; cancelPageTurn turns the opposite way.
   */
  private boolean nextPending = true;

  public ReadPageView(Context context, int width, int height, int textSize,
                      String bookId, CatalogPresenter catalog) {
    this.context = context;
    this.viewWidth = width;
    this.viewHeight = height;
    this.textSize = textSize;
    this.linePadding = this.textSize / 5 * 2;
    this.titleTextSize = Screen.dipToPxRound(16.0F);
    this.paddingX = Screen.dipToPxRound(15.0F);
    this.paddingY = Screen.dipToPxRound(15.0F);
    updateContentHeight();
    this.contentWidth = width - this.paddingX * 2;
    this.bounds = new Rect(0, 0, width, height);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.contentPaint = new Paint(1);
    this.contentPaint.setTextSize(this.textSize);
    this.contentPaint.setColor(ResourceHelper.getColor(R.color.chapter_content_day));
    this.titlePaint = new Paint(1);
    this.titlePaint.setTextSize(this.titleTextSize);
    this.titlePaint.setColor(ResourceHelper.getColor(R.color.chapter_title_day));
    // Widths are measured once from template strings, so the clock and percent text keep fixed
    // positions.
    this.timeWidth = ((int) this.titlePaint.measureText("00:00"));
    this.percentWidth = ((int) this.titlePaint.measureText("00.00%"));
    this.bookId = bookId;
    this.catalog = catalog;
    this.currentTime = this.timeFormat.format(new Date());
  }

  public ReadPageView(Context context, String bookId, CatalogPresenter catalog) {
    this(context, Screen.getScreenWidth(), Screen.getScreenHeight(), ConfigManager.getInstance().getFontSize(), bookId,
         catalog);
  }

  /**
   * Returns 0 when the chapter is not readable or has no catalog entry; otherwise it returns
   * openChapter's result, and only 1 is treated as success. The readability check runs on the
   * value before clamping.
   */
  public int loadChapter(int chapter, int[] position) {
    BookCatalogBean bean;
    int i = 0;
    if (!this.catalog.isChapterReadable(chapter)) {
      return 0;
    }
    this.chapterIndex = chapter;
    // Clamp: chapter 0 becomes 1, and a chapter past the total becomes the last one.
    if (this.chapterIndex <= 0) {
      this.chapterIndex = 1;
    }
    if (this.chapterIndex > this.catalog.getTotalChapters()) {
      this.chapterIndex = this.catalog.getTotalChapters();
    }
    bean = this.catalog.getChapter(this.chapterIndex);
    if (bean != null) {
      i = BookCacheManager.getShared()
          .openChapter(this.bookId, bean.getChapterid(),
                    bean.getLastupdate(), position);
    }
    if (i == 1) {
      notifyChapterChanged(this.chapterIndex);
      this.pageState = PageState.LOAD_SUCCESS;
      // Clearing makes the next draw lay out a page starting from pageStart.
      this.lines.clear();
    }
    return i;
  }

  @SuppressLint("DrawAllocation")
  public void draw(Canvas canvas) {
    // Locked on this object so drawing does not overlap other synchronized work on the same
    // instance.
    synchronized (this) {
      canvas.drawColor(this.backgroundColor);
      if (this.adsOnly) {
        this.callback.showAds(false, 0);
      }
      else {
        // Baseline of the title. With paddingY 45 and linePadding 16 it is 45 + 32 = 77, and a
        // title then moves it to 77 + 16 + 48 = 141.
        int i = paddingY + (linePadding << 1);
        Iterator<String> iterator;
        int j;
        String str;
        BookCatalogBean bean = catalog.getChapter(chapterIndex);
        if (bean != null) {
          canvas.drawText(bean.getChaptername(), paddingX, i, titlePaint);
          i += linePadding + titleTextSize;
        }
        // Every state but the ad page shows the current page's text; a refused or failed turn
        // leaves it standing.
        if (pageState != PageState.SHOW_ADS) {
          if (this.lines.size() == 0) {
            // Rewinds readOffset to the page start so layout begins at the top of the page being
            // shown.
            BookCacheManager.getShared().readOffset = BookCacheManager.getShared().pageStart;
            reflowCurrentPage();
          }
          if (this.lines.size() > 0) {
            iterator = this.lines.iterator();
            while (iterator.hasNext()) {
              str = iterator.next();
              j = i + linePadding;
              if (str.endsWith("@")) {
                // a line ending in '@' is drawn without the marker and followed by an extra line of space
                canvas.drawText(str.substring(0, str.length() - 1), paddingX, j, contentPaint);
                // The advance is doubled: with j 157 and textSize 42, the next line starts from
                // 241 instead of 199.
                i = j + textSize + textSize;
              }
              else {
                canvas.drawText(str, paddingX, j, contentPaint);
                i = j + textSize;
              }
            }
          }
          BookCacheManager.getShared().saveProgress(this.bookId, this.chapterIndex);
        }
        // At the end of the chapter, contentHeight - i is the room left under the text. When the
        // callback says no separate ad page is needed for that room, the ad bitmap is drawn right
        // below the last line.
        if ((BookCacheManager.getShared().readOffset >= BookCacheManager.getShared().getFileLength())&& (!this.callback.needEmptyAdsPage(contentHeight - i))) {
            Bitmap bitmap = callback.getAdsBitmap();
            if ((bitmap != null) && (!bitmap.isRecycled())) {
              canvas.drawBitmap(bitmap, 0f, (float) i, titlePaint);
              callback.showAds(true, i);
            }
        }else {
          callback.showAds(false, 0);
        }
          // 底部进度
          canvas.drawText(catalog.getProgressPercent() + "%",
                               (viewWidth - percentWidth) / 2, viewHeight - paddingY, titlePaint);
      }
      // The battery bitmap is rebuilt lazily if it was recycled. This only works once
      // updateBatteryIcon has created batteryBar.
      if ((this.batteryBitmap == null) || (this.batteryBitmap.isRecycled())) {
        if ((this.batteryBar != null) && (this.batteryBar.getDrawingCache() != null)) {
          this.batteryBitmap = Bitmap.createBitmap(this.batteryBar.getDrawingCache());
          ReadActivity.onCreateBitmaps(this.batteryBitmap);
        }
      }
      if ((this.batteryBitmap != null) && (!this.batteryBitmap.isRecycled())) {
        canvas.drawBitmap(this.batteryBitmap, this.paddingX + 2,
                               this.viewHeight - this.paddingY - Screen.dipToPxRound(12.0F),
                               this.titlePaint);
      }
      // The clock is right-aligned by subtracting the measured width of "00:00".
      canvas
          .drawText(this.timeFormat.format(new Date()), this.viewWidth - this.paddingX - this.timeWidth,
                    this.viewHeight - this.paddingY, this.titlePaint);
    }
  }

  /**
   * Asks the cache to lay out the previous page, then fills lines through reflowCurrentPage.
   */
  private void reflowPrevPage() {
    BookCacheManager.getShared().layoutPrevPage(this.contentHeight, this.contentWidth, this.textSize,
                                                this.linePadding, this.contentPaint);
    reflowCurrentPage();
  }

  private void reflowCurrentPage() {
    // Cleared first, so a null or empty layout leaves lines empty and draw will retry.
    this.lines.clear();
    ArrayList<String> pageLines = BookCacheManager.getShared().layoutNextPage(this.contentHeight, this.contentWidth, this.textSize,
                                                      this.linePadding, this.contentPaint);
    if ((pageLines != null) && (!pageLines.isEmpty())) {
      this.lines.addAll(pageLines);
    }
  }

  /**
   * Used by prevPage after it loads the previous chapter; the lines returned by paginateChapter
   * become the page shown.
   */
  public void reflowLastPage() {
    this.lines.clear();
    ArrayList<String> pageLines = BookCacheManager.getShared()
        .paginateChapter(this.contentHeight, this.contentWidth, this.textSize, this.linePadding,
                      this.contentPaint);
    if ((pageLines != null) && (!pageLines.isEmpty())) {
      this.lines.addAll(pageLines);
    }
  }

  public boolean hasNextPage() {
    // True while a later chapter exists or the current chapter still has text past readOffset;
    // chapter readability is not checked here.
    return (this.chapterIndex < this.catalog.getTotalChapters()) || (BookCacheManager.getShared()
        .readOffset < BookCacheManager.getShared()
        .getFileLength());
  }

  public boolean hasPrevPage() {
    // In chapter 1, there is only a previous page if the current page does not start at offset 0.
    return (this.chapterIndex > 1) || ((this.chapterIndex == 1) && (BookCacheManager.getShared().pageStart > 0));
  }

  public PageState nextPage() {
    this.nextPending = true;
    if (!hasNextPage()) {
      this.pageState = PageState.NO_NEXT_PAGE;
    }
    else {
      this.savedChapterIndex = this.chapterIndex;
      this.savedLocalOffset = BookCacheManager.getShared().pageStart;
      this.savedPageOffset = BookCacheManager.getShared().readOffset;
      // At the chapter's end, an ad page can be inserted first; since it is skipped when already
      // showing, the next press moves to the following chapter.
      if (BookCacheManager.getShared().readOffset >= BookCacheManager.getShared().getFileLength()) {
        if ((this.pageState != PageState.SHOW_ADS) && this.callback.needEmptyAdsPage(this.contentHeight - contentEndY())) {
          this.pageState = PageState.SHOW_ADS;
        } else {
          this.chapterIndex += 1;
        if (loadChapter(this.chapterIndex, new int[]{0, 0}) == 0) {
          notifyLoadFailure(this.chapterIndex);
          // On failure, chapter and offsets return to the snapshot and lines are left alone, so
          // the same page stays visible.
          this.chapterIndex -= 1;
          BookCacheManager.getShared().pageStart = this.savedLocalOffset;
          BookCacheManager.getShared().readOffset = this.savedPageOffset;
          this.pageState = PageState.NEXT_CHAPTER_LOAD_FAILURE;
        } else {
          reflowCurrentPage();
          this.pageState = PageState.LOAD_SUCCESS;
        } }
      } else {
        // Inside a chapter, the new page starts where the last layout stopped.
        BookCacheManager.getShared().pageStart = BookCacheManager.getShared().readOffset;
        reflowCurrentPage();
        this.pageState = PageState.LOAD_SUCCESS;
      }
    }
      return pageState;
  }

  public PageState prevPage() {
    this.nextPending = false;
    // Leaving the ad page backwards only returns to text; offsets and lines still hold the
    // chapter's last page.
    if (this.pageState == PageState.SHOW_ADS) {
        this.savedChapterIndex = this.chapterIndex;
        this.savedLocalOffset = BookCacheManager.getShared().pageStart;
        this.savedPageOffset = BookCacheManager.getShared().readOffset;
        this.pageState = PageState.LOAD_SUCCESS;
    } else if (!hasPrevPage()) {
      this.pageState = PageState.NO_PRE_PAGE;
    }else {
      this.savedChapterIndex = this.chapterIndex;
      this.savedLocalOffset = BookCacheManager.getShared().pageStart;
      this.savedPageOffset = BookCacheManager.getShared().readOffset;
      // The page starts the chapter, so the reader steps into the previous chapter; on failure
      // only chapterIndex is restored.
      if (BookCacheManager.getShared().pageStart <= 0) {
        this.chapterIndex -= 1;
        if (loadChapter(this.chapterIndex, new int[]{0, 0}) == 0) {
          notifyLoadFailure(this.chapterIndex);
          this.chapterIndex += 1;
          this.pageState = PageState.PRE_CHAPTER_LOAD_FAILURE;
        } else {
          reflowLastPage();
          // After landing on the previous chapter's final page, an ad page may come first if the
          // leftover room calls for one.
          if (this.callback.needEmptyAdsPage(this.contentHeight - contentEndY())) {
            this.pageState = PageState.SHOW_ADS;
          }else{
            this.pageState = PageState.LOAD_SUCCESS;
          }
        }
      } else {
        reflowPrevPage();
        this.pageState = PageState.LOAD_SUCCESS;
      }
    }
    return this.pageState;
  }

  /**
   * Undoes a turn by making the opposite turn, then notifies the callback.
   */
  public void cancelPageTurn() {
    if (this.nextPending) {
      prevPage();
    } else {
      nextPage();
    }
    this.callback.onPageCancel();
  }

  private void updateContentHeight() {
    // Example: viewHeight 1920, paddingY 45, titleTextSize 48 and linePadding 16 give 1920 - 90 -
    // 96 - 32 = 1702.
    this.contentHeight =
        this.viewHeight - this.paddingY * 2 - this.titleTextSize * 2 - this.linePadding * 2;
  }

  public void setFontSize(int size) {
    this.textSize = size;
    this.linePadding = (this.textSize / 5 * 2);
    updateContentHeight();
    this.contentPaint.setTextSize(this.textSize);
    // Rewinding readOffset lets nextPage take the in-chapter branch with pageStart unchanged, so
    // the same page start is laid out again at the new size.
    BookCacheManager.getShared().readOffset = BookCacheManager.getShared().pageStart;
    nextPage();
  }

  /**
   * Returns whether either colour changed, so the caller can redraw only when needed.
   */
  public boolean applyColors(int contentColor, int titleColor) {
    boolean changed = false;
    if (contentColor != this.contentPaint.getColor()) {
      this.contentPaint.setColor(contentColor);
      changed = true;
    }
    if (titleColor != this.titlePaint.getColor()) {
      this.titlePaint.setColor(titleColor);
      changed = true;
    }
    return changed;
  }

  public void setBackgroundColor(int color) {
    this.backgroundColor = color;
  }

  public void setCallback(ReaderCallback callback) {
    this.callback = callback;
  }

  private void notifyChapterChanged(int chapter) {
    if (this.callback != null) {
      this.callback.onChapterChanged(chapter);
    }
  }

  private void notifyLoadFailure(int chapter) {
    if (this.callback != null) {
      this.callback.onLoadChapterFailure(chapter);
    }
  }

  /**
   * Repeats draw's y arithmetic without drawing. With a title, one plain line gives 141 + 16 + 42
   * = 199, and an '@' line adds another 42.
   */
  private int contentEndY() {
    int y = paddingY + (linePadding << 1);
    if (catalog.getChapter(chapterIndex)!=null) {
      y += linePadding + titleTextSize;
    }
    for (String str: lines) {
      int i = y + linePadding;
      if (str.endsWith("@")) {
        i += textSize;
      }
      y = i + textSize;
    }
    return y;
  }

  public void hideAds() {
    this.callback.showAds(false, 0);
  }

  public void updateBatteryIcon() {
    if (this.batteryBar == null) {
      // Inflated once without a parent and reused for every rebuild.
      this.batteryBar = (ProgressBar) LayoutInflater.from(this.context).inflate(R.layout.layout_battery_progress, null);
      this.batteryBar.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.seekbar_battery_bg));
    }
    this.batteryBar.setProgress(this.batteryLevel);
    this.batteryBar.setDrawingCacheEnabled(true);
    // A view that is never attached must be measured and laid out by hand, here at 26 by 14 dp,
    // before its drawing cache has any content.
    this.batteryBar.measure(View.MeasureSpec.makeMeasureSpec(Screen.dipToPxRound(26.0F), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(Screen.dipToPxRound(14.0F), View.MeasureSpec.EXACTLY));
    this.batteryBar.layout(0, 0, this.batteryBar.getMeasuredWidth(), this.batteryBar.getMeasuredHeight());
    this.batteryBar.buildDrawingCache();
    // The old bitmap is handed to ReadActivity before being replaced, and the new one is
    // registered with it.
    ReadActivity.releaseBitmap(this.batteryBitmap);
    this.batteryBitmap = Bitmap.createBitmap(this.batteryBar.getDrawingCache());
    this.batteryBar.setDrawingCacheEnabled(false);
    this.batteryBar.destroyDrawingCache();
    ReadActivity.onCreateBitmaps(this.batteryBitmap);
  }

  public void setBatteryLevel(int level) {
    if (this.batteryLevel == level) {
      return;
    }
    this.batteryLevel = level;
    updateBatteryIcon();
  }

  public void setCurrentTime(String time) {
    this.currentTime = time;
  }

  public int getChapterIndex() {
    return this.chapterIndex;
  }

  public void setAdsOnly(boolean b) {
    this.adsOnly = b;
  }

  public void setPageOffset(int pageoffeset) {
    // Only pageStart changes; readOffset and lines are left as they are.
    BookCacheManager.getShared().pageStart = pageoffeset;
  }

}
