/*
 * An empty marker interface; it declares no members and carries no behavior.
 */
package com.jalteria.read.app.android.view2

interface PlaceholderView
