/*
 * Mutable pair of a name string and a value string, both null at first.
 */
package com.belralin.excel;

class NamePair {
    public String name = null;
    public String value = null;
}
