/*
 * Declares an empty public class with no fields or methods.
 */
package com.belralin.excel;

public class EmptyPlaceholder {
}
