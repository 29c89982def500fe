/*
 * Flat book summary that holds several spellings of the same data, such as bookid and bookId, or
 * cover and imageUrl. The getters return the first non-empty spelling in a fixed order, treating
 * null and "" alike via TextUtils.isEmpty. equals and hashCode compare every raw field, including
 * the list-display flags isSelected and isGrid. The fields are @JvmField, so no accessors are
 * generated, and the explicit getBookId, getBookName and similar functions do not clash with them
 * on the JVM.
 */
package com.jalteria.read.app.android.entity.bean

import android.text.TextUtils
import java.io.Serializable

class BookSimpleBean : Serializable {

    /**
     * title is used as a book name only when both bookname and bookName are empty.
     */
    @JvmField var title: String? = null
    @JvmField var bookid: String? = null
    @JvmField var bookname: String? = null
    @JvmField var bookId: String? = null
    @JvmField var bookName: String? = null
    @JvmField var author: String? = null
    @JvmField var cover: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var view: String? = null
    @JvmField var desc: String? = null
    @JvmField var bookdesc: String? = null
    @JvmField var size: String? = null
    @JvmField var wordsCount: String? = null
    @JvmField var typeName: String? = null
    @JvmField var tstype: String? = null
    @JvmField var status: String? = null
    @JvmField var xstype: String? = null
    @JvmField var xsType: String? = null
    @JvmField var type: String? = null
    @JvmField var tsType: String? = null
    @JvmField var cid: String? = null
    @JvmField var lastupdate: String? = null
    @JvmField var newChapterCount: String? = null
    @JvmField var is_add: String? = null
    @JvmField var readSpend: String? = null
    @JvmField var chapterOrderNo: String? = null
    /**
     * Both flags take part in equals and hashCode, so toggling one changes the bean's hash while
     * it sits in a hash-based collection.
     */
    @JvmField var isSelected = false
    @JvmField var isGrid = false

    /**
     * Takes the first non-empty of status, xstype and xsType, then swaps "0" and "1" for the fixed
     * labels below; any other value is returned as is. For example, status = "" with xstype = "1"
     * gives "完结". If all three are empty, xsType itself is returned, which may be "" rather than
     * null.
     */
    fun statusText(): String? {
        var result : String? = status
        if (TextUtils.isEmpty(result)) {
            result = xstype
        }
        if (TextUtils.isEmpty(result)) {
            result = xsType
        }

        when (result) {
            "0" -> result = "连载"
            "1" -> result = "完结"
        }
        return result
    }

    /**
     * Checks in the order tstype, type, typeName, tsType. Unlike statusText, it returns null
     * rather than an empty string when all four are empty.
     */
    fun typeText(): String? {
        return when {
            !TextUtils.isEmpty(tstype) -> tstype
            !TextUtils.isEmpty(type) -> type
            !TextUtils.isEmpty(typeName) -> typeName
            !TextUtils.isEmpty(tsType) -> tsType
            else -> null
        }
    }

    /**
     * Prefers bookId and falls back to bookid. If both are empty, bookid is returned as is, null
     * or "".
     */
    fun getBookId(): String? {
        return if(TextUtils.isEmpty(bookId)) bookid else bookId
    }

    /**
     * Checks bookname, then bookName, then title. title is returned even if it is empty too.
     */
    fun getBookName(): String? {
        return if(!TextUtils.isEmpty(bookname)) bookname else if (!TextUtils.isEmpty(bookName)) bookName else title
    }

    /**
     * Prefers cover and falls back to imageUrl.
     */
    fun getCover(): String? {
        return if(TextUtils.isEmpty(cover)) imageUrl else cover
    }

    /**
     * Prefers desc and falls back to bookdesc.
     */
    fun getDesc(): String? {
        return if(TextUtils.isEmpty(desc)) bookdesc else desc
    }

    /**
     * Prefers wordsCount and falls back to size.
     */
    fun getWordsCount(): String? {
        return if(TextUtils.isEmpty(wordsCount)) size else wordsCount
    }

    /**
     * Compares the raw fields, not the resolved getters. A bean with bookid = "9" and one with
     * bookId = "9" give the same getBookId() but are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as BookSimpleBean

        if (bookid != other.bookid)
            return false
        if (bookId != other.bookId)
            return false
        if (bookname != other.bookname)
            return false
        if (bookName != other.bookName)
            return false
        if (title != other.title)
            return false
        if (cover != other.cover)
            return false
        if (imageUrl != other.imageUrl)
            return false
        if (bookdesc != other.bookdesc)
            return false
        if (desc != other.desc)
            return false
        if (view != other.view)
            return false
        if (author != other.author)
            return false
        if (size != other.size)
            return false
        if (wordsCount != other.wordsCount)
            return false
        if (status != other.status)
            return false
        if (xstype != other.xstype)
            return false
        if (xsType != other.xsType)
            return false
        if (type != other.type)
            return false
        if (typeName != other.typeName)
            return false
        if (tstype != other.tstype)
            return false
        if (tsType != other.tsType)
            return false
        if (is_add != other.is_add)
            return false
        if (cid != other.cid)
            return false
        if (lastupdate != other.lastupdate)
            return false
        if (newChapterCount != other.newChapterCount)
            return false
        if (readSpend != other.readSpend)
            return false
        if (chapterOrderNo != other.chapterOrderNo)
            return false
        if (isSelected != other.isSelected)
            return false
        if (isGrid != other.isGrid)
            return false

        return true
    }

    /**
     * Mixes the same fields as equals, booleans included, so equal beans get equal hashes.
     */
    override fun hashCode(): Int {
        var result = bookid?.hashCode() ?: 0
        result = 31 * result + (bookId?.hashCode() ?: 0)
        result = 31 * result + (bookname?.hashCode() ?: 0)
        result = 31 * result + (bookName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (bookdesc?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (view?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (wordsCount?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (xstype?.hashCode() ?: 0)
        result = 31 * result + (xsType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeName?.hashCode() ?: 0)
        result = 31 * result + (tstype?.hashCode() ?: 0)
        result = 31 * result + (tsType?.hashCode() ?: 0)
        result = 31 * result + (is_add?.hashCode() ?: 0)
        result = 31 * result + (cid?.hashCode() ?: 0)
        result = 31 * result + (lastupdate?.hashCode() ?: 0)
        result = 31 * result + (newChapterCount?.hashCode() ?: 0)
        result = 31 * result + (readSpend?.hashCode() ?: 0)
        result = 31 * result + (chapterOrderNo?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isGrid.hashCode()
        return result
    }
}
