package com.jalteria.read.app.android.entity.bean;

/**
 * index is a String; parse it before using it as a position.
 */
public class SignPageInfoBean$LotteryData {
    public String id;
    public String imageUrl;
    public String text;
    public String index;
}
