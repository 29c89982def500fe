/*
 * Holds one book's catalogue, pricing and statistics data as public fields, and turns the numeric
 * serialization status into a display label.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class BookInfoBean implements Serializable {
    public int bookid;
    public String bookname;
    public String imageUrl;
    public String size;
    public String author;
    public String cid;

    public String lastupdate;
    public String xstype; //0-连载 1-完结
    public String tstype;
    public String is_add;
    public int vipChapterCount;//vip总章节
    public int recomm; //推荐票数
    public int sharenum;//分享人数
    public int reward;//打赏金额
    public int monthvotes; //本月投票数

    public String bookdesc;//书籍介绍
    public String view; //浏览数

    public int latestchaid;
    public String latestctitle;
    public String updatetime;
    public String bookSalePrice;//折扣价格
    public String bookPrice;//售价
    public String discount;//折扣
    public String chapterOrderNo;
    public long chapterCount;//总章节
    public String userBalance;//用户余额
    public String modul1;
    public String modul2;

    /**
     * Maps xstype "0" and "1" to the two status labels named in the field comment; any other value
     * is returned unchanged as the label.
     */
    public String getStatusText() {
        String text = xstype;
        // xstype must be non-null, since switching on a null String throws NullPointerException.
        switch (text) {
            case "0":
                text = "连载";
                break;
            case "1":
                text = "完结";
                break;
            default:
                break;
        }
        return text;
    }
}
