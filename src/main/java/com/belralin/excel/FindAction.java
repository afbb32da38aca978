/*
 * Names three actions: find, replace and cancel.
 */
package com.belralin.excel;

enum FindAction {
	emFind,
	emReplace,
	emCancel,
}
