package com.jalteria.read.app.android.entity.vo;

/**
 * One filter choice of the book stacks: the request field it sets (key), the value sent (id), the
 * text shown (label), and whether it is the chosen one in its row.
 */
public class BookStacksKey {
    public String key;
    public String id;
    public String label;
    public boolean selected;

    public BookStacksKey(String key, String id, String label, boolean selected) {
        this.key = key;
        this.id = id;
        this.label = label;
        this.selected = selected;
    }
}
