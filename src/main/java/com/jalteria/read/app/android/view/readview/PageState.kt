package com.jalteria.read.app.android.view.readview

/**
 * What the last load or page turn of [ReadPageView] came to.
 */
enum class PageState {
    LOAD_SUCCESS,
    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    SHOW_ADS,
    NEXT_CHAPTER_LOAD_FAILURE,
    PRE_CHAPTER_LOAD_FAILURE
}
