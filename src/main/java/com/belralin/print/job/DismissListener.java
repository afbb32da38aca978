/*
 * Callback with no arguments that signals a dismissal.
 */
package com.belralin.print.job;

public interface DismissListener {
    void onDismiss();
}
