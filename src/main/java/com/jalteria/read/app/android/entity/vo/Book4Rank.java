/*
 * Serializable ranking-list book whose equals and hashCode both use name and id, so equal
 * instances collapse in hash sets and map keys.
 */
package com.jalteria.read.app.android.entity.vo;

import java.io.Serializable;

/**
 * 排行榜的书类
 */

public class Book4Rank implements Serializable {
    public String bookname;
    public String bookid;

    /**
     * Each field is compared null-safely, so two null names match, and the getClass check means a
     * subclass instance never equals a Book4Rank.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Book4Rank book4Rank = (Book4Rank) o;

        if (bookname != null ? !bookname.equals(book4Rank.bookname) : book4Rank.bookname != null)
            return false;
        return bookid != null ? bookid.equals(book4Rank.bookid) : book4Rank.bookid == null;
    }

    @Override
    public int hashCode() {
        int result = bookname != null ? bookname.hashCode() : 0;
        // With both fields null the hash is 31*0+0 = 0.
        result = 31 * result + (bookid != null ? bookid.hashCode() : 0);
        return result;
    }
}
