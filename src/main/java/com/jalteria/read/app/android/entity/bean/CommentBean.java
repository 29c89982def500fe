/*
 * Carries one comment's author, avatar, text, time and level, with value equality over all six
 * fields.
 */
package com.jalteria.read.app.android.entity.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {
    public String nickname;
    public String imageUrl;
    public String Describe;
    public String content;
    public String time;
    public String level;

    /**
     * Two comments are equal only when every field matches; each String is compared null-safely,
     * so null equals only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CommentBean comment = (CommentBean) obj;

        if (nickname != null ? !nickname.equals(comment.nickname) : comment.nickname != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(comment.imageUrl) : comment.imageUrl != null)
            return false;
        if (Describe != null ? !Describe.equals(comment.Describe) : comment.Describe != null)
            return false;
        if (content != null ? !content.equals(comment.content) : comment.content != null)
            return false;
        if (time != null ? !time.equals(comment.time) : comment.time != null)
            return false;
        return level != null ? level.equals(comment.level) : comment.level == null;

    }

    /**
     * Folds the same six fields that equals checks, multiplying by 31 between steps and using 0
     * for null, so equal comments hash alike; an all-null comment hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = nickname != null ? nickname.hashCode() : 0;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (Describe != null ? Describe.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (level != null ? level.hashCode() : 0);
        return result;
    }
}
