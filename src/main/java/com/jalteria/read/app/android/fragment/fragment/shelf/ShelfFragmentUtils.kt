/*
 * Declares a class with no members whose only constructor is private, so it cannot be instantiated
 * from outside.
 */
package com.jalteria.read.app.android.fragment.fragment.shelf

public class ShelfFragmentUtils{

    private constructor()
}
