/*
 * Declares callbacks for reader events: chapter changes, catalog and purchase checks per chapter
 * index, ads, chapter load failures, page cancel, flips and center taps.
 */
package com.jalteria.read.app.android.callback;

import android.graphics.Bitmap;

public interface ReaderCallback {
    /**
     * 是否需要加载广告
     */
    void showAds(boolean mLoadAdsState, int mReadChapter);
    Bitmap getAdsBitmap();

    /**
     * 章节改变回调
     */
    void onChapterChanged(int chapterIndex);

    /**
     * 回调章节内容为目录没有购买
     */
    boolean onIsCatalog(int curChapter);

    /**
     * 是否购买此章节
     */
    boolean onIsPurchased(int curChapter);

    void onLoadChapterFailure(int chapter);

    /**
     * Asked per chapter index, separately from showAds, whether an empty ads page is wanted.
     */
    boolean needEmptyAdsPage(int curChapter);
    /**
     * 页面动画取消
     */
    void onPageCancel();

    /**
     * 视图滑动
     */
    void onFlip();

    /**
     * 显示菜单
     */
    void onCenterClick();

}
