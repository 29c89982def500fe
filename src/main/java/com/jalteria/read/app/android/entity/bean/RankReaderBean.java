/*
 * Holds one reader's ranking entry and sorts entries by their order number, while equality looks
 * at all five fields.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class RankReaderBean implements Serializable, Comparable<RankReaderBean> {
    public String nickname;
    public String imageUrl;
    public String score;
    public String level;
    public int orderNo;

    /**
     * Ascending by orderNo through subtraction: orderNo 3 against 5 gives -2, so 3 sorts first;
     * equal numbers give 0.
     */
    @Override
    public int compareTo(RankReaderBean rankBean) {
        return this.orderNo - rankBean.orderNo;
    }

    /**
     * Equal only when orderNo and all four Strings match; Strings are compared null-safely, so two
     * beans with the same orderNo can still differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RankReaderBean bean = (RankReaderBean) obj;

        if (orderNo != bean.orderNo) return false;
        if (nickname != null ? !nickname.equals(bean.nickname) : bean.nickname != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(bean.imageUrl) : bean.imageUrl != null)
            return false;
        if (score != null ? !score.equals(bean.score) : bean.score != null) return false;
        return level != null ? level.equals(bean.level) : bean.level == null;

    }

    @Override
    public int hashCode() {
        int result = nickname != null ? nickname.hashCode() : 0;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + orderNo;
        return result;
    }
}
