package com.jalteria.read.app.android.entity.bean;

/**
 * bookid is a String here, unlike the int in BookInfoBean.
 */
public class SignPageInfoBean$BookData {
    public String bookid;
    public String bookname;
    public String imageUrl;
}
