package com.jalteria.read.app.android.listener

/**
 * Lets a grid ask, per position, whether an item is the first or the last in its row.
 */
interface ItemPredicate {

  fun isFirstInRow(position: Int): Boolean
  fun isLastInRow(position: Int): Boolean

}
