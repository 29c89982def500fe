/*
 * Holds a news item whose id, title, link and type may arrive in either of two field sets, and
 * exposes getters that merge them.
 */
package com.jalteria.read.app.android.entity.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NewsBean implements Serializable {
    public String newsid;
    public String newstitle;
    /**
     * -1 marks "not set", which lets getType fall back to btype.
     */
    public int newsType = -1;
    public String newslink;

    public String newid;
    public String btitle;
    public String btitleSub;
    public String bimg;
    public String btittleImg;
    public int btype = -1;
    public String blink;

    /**
     * Prefers the news* field and falls back to the b* field when it is null or empty, for example
     * newsid "" with newid "42" gives "42"; getTitle and getLink follow the same rule.
     */
    public String getId() {
        return TextUtils.isEmpty(newsid) ? newid : newsid;
    }

    public String getTitle() {
        return TextUtils.isEmpty(newstitle) ? btitle : newstitle;
    }

    public String getLink() {
        return TextUtils.isEmpty(newslink) ? blink : newslink;
    }

    public String getImage() {
        return bimg;
    }

    /**
     * Any negative newsType counts as unset: newsType -1 with btype 3 returns 3, while newsType 0
     * returns 0.
     */
    public int getType() {
        return newsType < 0 ? btype : newsType;
    }


    /**
     * Compares both type ints and seven of the String fields null-safely; btitleSub and btittleImg
     * take no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        NewsBean bean = (NewsBean) obj;

        if (newsType != bean.newsType) return false;
        if (btype != bean.btype) return false;
        if (newsid != null ? !newsid.equals(bean.newsid) : bean.newsid != null) return false;
        if (newstitle != null ? !newstitle.equals(bean.newstitle) : bean.newstitle != null)
            return false;
        if (newslink != null ? !newslink.equals(bean.newslink) : bean.newslink != null)
            return false;
        if (newid != null ? !newid.equals(bean.newid) : bean.newid != null) return false;
        if (btitle != null ? !btitle.equals(bean.btitle) : bean.btitle != null) return false;
        if (bimg != null ? !bimg.equals(bean.bimg) : bean.bimg != null) return false;
        return blink != null ? blink.equals(bean.blink) : bean.blink == null;

    }

    /**
     * Combines the same nine fields as equals with the 31-multiplier scheme, so beans that are
     * equal always hash alike.
     */
    @Override
    public int hashCode() {
        int result = newsid != null ? newsid.hashCode() : 0;
        result = 31 * result + (newstitle != null ? newstitle.hashCode() : 0);
        result = 31 * result + newsType;
        result = 31 * result + (newslink != null ? newslink.hashCode() : 0);
        result = 31 * result + (newid != null ? newid.hashCode() : 0);
        result = 31 * result + (btitle != null ? btitle.hashCode() : 0);
        result = 31 * result + (bimg != null ? bimg.hashCode() : 0);
        result = 31 * result + btype;
        result = 31 * result + (blink != null ? blink.hashCode() : 0);
        return result;
    }
}
