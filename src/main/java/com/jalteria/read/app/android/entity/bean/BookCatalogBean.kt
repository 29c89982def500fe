/*
 * One catalog chapter entry. Entries sort by chapterOrderNo, whether a chapter can be read comes
 * from the isvip and purchased flags, and equality compares all eight fields.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class BookCatalogBean : Serializable, Comparable<BookCatalogBean>{


    /**
     * equals and hashCode both read chapterid, so they throw UninitializedPropertyAccessException
     * if it was never assigned.
     */
    lateinit var chapterid: String
    var chaptername: String? = null
    var isvip: Int = 0
    var lastupdate: String? = null
    var price: String? = null
    var purchased: Int = 0
    var chapterOrderNo: Int = 0
    var bookId: String? = null


    /**
     * Returns the difference of the order numbers, so chapter 3 against chapter 5 gives -2 and
     * sorting puts chapters in ascending order.
     */
    override fun compareTo(other: BookCatalogBean): Int {
        return this.chapterOrderNo.minus(other.chapterOrderNo)
    }


    /**
     * Only the value 1 counts as true, so isvip = 2 reads as not VIP. isPurchased follows the same
     * rule.
     */
    fun isVip(): Boolean = (isvip == 1)

    fun isPurchased(): Boolean = (purchased == 1)

    /**
     * A chapter is readable when it is free or already bought. For example, isvip = 1 with
     * purchased = 0 is locked.
     */
    fun isCanRead(): Boolean = !isVip() || isPurchased()


    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as BookCatalogBean

        if (chapterid != other.chapterid)
            return false
        if (chaptername != other.chaptername)
            return false
        if (isvip != other.isvip)
            return false
        if (lastupdate != other.lastupdate)
            return false
        if (price != other.price)
            return false
        if (purchased != other.purchased)
            return false
        if (chapterOrderNo != other.chapterOrderNo)
            return false
        if (bookId != other.bookId)
            return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, so beans that are equal always get the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = chapterid.hashCode()
        result = 31 * result + (chaptername?.hashCode() ?: 0)
        result = 31 * result + isvip
        result = 31 * result + (lastupdate?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + purchased
        result = 31 * result + chapterOrderNo
        result = 31 * result + (bookId?.hashCode() ?: 0)
        return result
    }
}
