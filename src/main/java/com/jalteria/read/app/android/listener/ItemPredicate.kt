package com.jalteria.read.app.android.listener

/**
 * Lets a list ask, per position, whether an item can be selected and whether it is checked.
 */
interface ItemPredicate {

  fun isSelectable(positon: Int): Boolean
  fun isChecked(position: Int): Boolean

}
