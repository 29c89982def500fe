/*
 * Bundles the check-in page state: today's sign flag, per-day records, reward thresholds, counts
 * and balance, plus lists of suggested books and lottery items.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SignPageInfoBean implements Serializable {
    public String isSigned;

    /**
     * One SignData per listed day; the per-entry types below are static nested classes so they can
     * be built without an outer instance.
     */
    public ArrayList<SignData> signData;

    public String reward7;
    public String reward15;

    public String lotteryCount;
    public String patchCard;
    public String rewardLotteryCount;
    public String rewardBalance;
    public String needScore;//需要的积分
    public String balance;

    public String signDaysTotal;//已经累计签到天数

    public ArrayList<BookData> bookData;
    public ArrayList<LotteryData> lotteryData;

    /**
     * Each day holds its label and state as raw Strings taken as received.
     */
    public static class SignData {
        public String day;
        public String state;
    }

    public static class BookData {
        public String bookid;
        public String bookname;
        public String imageUrl;
    }

    public static class LotteryData {
        public String id;
        public String imageUrl;
        public String text;
        public String index;
    }
}
