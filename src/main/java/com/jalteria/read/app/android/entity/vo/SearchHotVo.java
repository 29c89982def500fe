/*
 * Hot search label keyed by id and label name; getNew turns a keyword into an entry with an empty
 * id.
 */
package com.jalteria.read.app.android.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 热门搜索的实体类
 */

public class SearchHotVo implements Serializable {
    public String id = "";
    public String labelname = "";
    public boolean searchShow = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchHotVo that = (SearchHotVo) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return labelname != null ? labelname.equals(that.labelname) : that.labelname == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (labelname != null ? labelname.hashCode() : 0);
        return result;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both inputs return null rather than an
     * entry.
     */
    public static SearchHotVo getNew(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        return new SearchHotVo(keyword);
    }

    public SearchHotVo() {
    }

    public SearchHotVo(String labelname) {
        this.labelname = labelname;
    }
}
