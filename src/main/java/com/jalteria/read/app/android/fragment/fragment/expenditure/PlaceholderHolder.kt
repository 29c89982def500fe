/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

class PlaceholderHolder
