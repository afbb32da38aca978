/*
 * Wraps a single public int x value, read through getx().
 */
package com.belralin.docviewer.powerpoint;

public class PostionX {
    public int x;

    public int getx() {
        return this.x;
    }
}
