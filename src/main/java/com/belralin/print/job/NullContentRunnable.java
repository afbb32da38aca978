/*
 * When run, shows a toast reporting that page content data was null; it does not stop the job.
 */
package com.belralin.print.job;

class NullContentRunnable implements Runnable {
    final PrintController manager;

    NullContentRunnable(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.showToast("OutputPageData contentData = null error..");
    }
}
