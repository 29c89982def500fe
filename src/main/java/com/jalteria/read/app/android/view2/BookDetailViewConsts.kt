package com.jalteria.read.app.android.view2

/**
 * Empty interface with an empty companion object; it declares no constants.
 */
interface BookDetailViewConsts {
  companion object
}
