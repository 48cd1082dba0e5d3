/*
 * Starts the welcome screen's automatic login when posted, so the login can be delayed through a
 * Handler.
 */
package com.veltevan.bravelove.activity;

class WelcomeRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.autoLogin();
    }
}
