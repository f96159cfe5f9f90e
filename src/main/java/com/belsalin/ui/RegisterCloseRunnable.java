/*
 * Runnable that calls closeScreen on the given RegisterActivity unless it is already finishing.
 */
package com.belsalin.ui;

class RegisterCloseRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterCloseRunnable(RegisterActivity act) {
        activity = act;
    }

    public void run() {
        if (!activity.isFinishing()) {
            activity.closeScreen();
        }
    }
}
