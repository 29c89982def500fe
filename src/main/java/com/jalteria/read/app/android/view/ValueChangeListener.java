/*
 * Receives the stepper value after each plus or minus click.
 */
package com.jalteria.read.app.android.view;

public interface ValueChangeListener {

    void onValueChanged(int value);
}
