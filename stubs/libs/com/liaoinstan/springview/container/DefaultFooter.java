/*
 * Stand-in for SpringView's DefaultFooter (com.liaoinstan.springview), which no registry serves:
 * only the members this app calls.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

/**
 * A plain footer shown below the child while it is pulled up and while loading more: the header's one line of text, with its own words.
 */
public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
