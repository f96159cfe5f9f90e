/*
 * Callback with one method for a dialog's positive button and one for its negative button.
 */
package com.belsalin.interfaces;

public interface DialogClick {
    public void positiveClick();
    public void negativeClick();
}
