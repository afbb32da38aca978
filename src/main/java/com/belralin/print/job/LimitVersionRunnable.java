package com.belralin.print.job;

/**
 * Shows the limit toast, then cancels the job.
 */
class LimitVersionRunnable implements Runnable {
    final PrintController manager;

    LimitVersionRunnable(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PrintController.showToast(this.manager, "Limit Version!");
        this.manager.cancel();
    }
}
