/*
 * Stand-in for youth banner 1.4's OnBannerListener (com.youth.banner), which no registry serves:
 * only the members this app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A page was tapped; position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
