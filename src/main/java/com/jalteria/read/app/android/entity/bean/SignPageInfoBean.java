package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every scalar field, counts and rewards included, is a String; parse before comparing or adding.
 */
public class SignPageInfoBean implements Serializable {
    public String isSigned;

    public ArrayList<SignPageInfoBean$SignData> signData;

    public String reward7;
    public String reward15;

    public String lotteryCount;
    public String patchCard;
    public String rewardLotteryCount;
    public String rewardBalance;
    public String needScore;//需要的积分
    public String balance;

    public String signDaysTotal;//已经累计签到天数

    public ArrayList<SignPageInfoBean$BookData> bookData;
    public ArrayList<SignPageInfoBean$LotteryData> lotteryData;
}
