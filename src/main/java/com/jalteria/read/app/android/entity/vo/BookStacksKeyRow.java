/*
 * Holds the filter options for browsing the book stacks, one list of BookStacksKey per query
 * parameter, and getInitData builds the default set. Each entry is built from the parameter name,
 * a code, a Chinese label and a flag. The codes follow the field comments, and an empty code goes
 * with the all-values label of its list.
 */
package com.jalteria.read.app.android.entity.vo;

import java.util.ArrayList;

public class BookStacksKeyRow {
    public ArrayList<BookStacksKey> navids; //  2-男生 3-女生
    public ArrayList<BookStacksKey> tstype; // 0-都市言情 1-历史架空 2-总裁豪门 3-官场红文 4-恐怖悬疑 5-青春校园 6-黑道兵王 7-东方玄幻
    public ArrayList<BookStacksKey> free; // 1-免费  0-收费
    public ArrayList<BookStacksKey> xstype; // 连载状态：0连载 1完结
    public ArrayList<BookStacksKey> size; // 0-20万字以下 1-20-50万字 3-100-200万字 4-200万字以上
    public ArrayList<BookStacksKey> update_time; // 0-3天内 1-7天内 2-15天内 3-近1个月
    public ArrayList<BookStacksKey> orderby; // 0-人气值 1-最新


    /**
     * Builds new lists and new entries on every call, so flags changed on one result do not show
     * in another. In every list only the first entry gets true for the flag: navids starts flagged
     * at code 2, orderby at code 0, and the other five lists at their empty-code entry.
     */
    public static BookStacksKeyRow getInitData() {
        BookStacksKeyRow allTags = new BookStacksKeyRow();

        // Only navids and orderby have no all-values entry, so in these two lists a concrete code
        // is the flagged one.
        allTags.navids = new ArrayList<>(2);
        allTags.navids.add(new BookStacksKey("navid", "2", "男生", true));
        allTags.navids.add(new BookStacksKey("navid", "3", "女生", false));

        allTags.tstype = new ArrayList<>(9);
        // The empty code pairs with the all-types label, and the concrete types use codes 0 to 7.
        allTags.tstype.add(new BookStacksKey("tstype", "", "全部类型", true));
        allTags.tstype.add(new BookStacksKey("tstype", "0", "都市言情", false));
        allTags.tstype.add(new BookStacksKey("tstype", "1", "历史架空", false));
        allTags.tstype.add(new BookStacksKey("tstype", "2", "总裁豪门", false));
        allTags.tstype.add(new BookStacksKey("tstype", "3", "官场红文", false));
        allTags.tstype.add(new BookStacksKey("tstype", "4", "恐怖悬疑", false));
        allTags.tstype.add(new BookStacksKey("tstype", "5", "青春校园", false));
        allTags.tstype.add(new BookStacksKey("tstype", "6", "黑道兵王", false));
        allTags.tstype.add(new BookStacksKey("tstype", "7", "东方玄幻", false));

        allTags.free = new ArrayList<>(3);
        allTags.free.add(new BookStacksKey("free", "", "全部", true));
        allTags.free.add(new BookStacksKey("free", "1", "免费", false));
        allTags.free.add(new BookStacksKey("free", "0", "付费", false));

        allTags.xstype = new ArrayList<>(3);
        allTags.xstype.add(new BookStacksKey("xstype", "", "全部", true));
        allTags.xstype.add(new BookStacksKey("xstype", "0", "连载", false));
        allTags.xstype.add(new BookStacksKey("xstype", "1", "完结", false));

        allTags.size = new ArrayList<>(6);
        allTags.size.add(new BookStacksKey("size", "", "全部字数", true));
        allTags.size.add(new BookStacksKey("size", "0", "20万字以下", false));
        allTags.size.add(new BookStacksKey("size", "1", "20-50万字", false));
        allTags.size.add(new BookStacksKey("size", "3", "100-200万字", false));
        allTags.size.add(new BookStacksKey("size", "4", "200万字以上", false));

        allTags.update_time = new ArrayList<>(6);
        allTags.update_time.add(new BookStacksKey("update_time", "", "全部更新时间", true));
        // Update-time codes 0 to 3 go with the 3-day, 7-day, 15-day and one-month labels, in that
        // order.
        allTags.update_time.add(new BookStacksKey("update_time", "0", "3天内", false));
        allTags.update_time.add(new BookStacksKey("update_time", "1", "7天内", false));
        allTags.update_time.add(new BookStacksKey("update_time", "2", "15天内", false));
        allTags.update_time.add(new BookStacksKey("update_time", "3", "近1个月", false));

        allTags.orderby = new BookStacksKeyRow().orderby = new ArrayList<>(2);
        allTags.orderby.add(new BookStacksKey("orderby", "0", "按人气值", true));
        allTags.orderby.add(new BookStacksKey("orderby", "1", "按最新", false));

        return allTags;
    }

}
