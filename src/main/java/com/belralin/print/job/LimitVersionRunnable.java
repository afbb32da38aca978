/*
 * When run, shows a "Limit Version!" toast and then cancels the print through the controller.
 */
package com.belralin.print.job;

class LimitVersionRunnable implements Runnable {
    final PrintController manager;

    LimitVersionRunnable(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.showToast("Limit Version!");
        this.manager.cancel();
    }
}
