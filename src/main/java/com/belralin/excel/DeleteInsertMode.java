/*
 * Names three modes: no change, delete and insert.
 */
package com.belralin.excel;

enum DeleteInsertMode {
	EN_NO,
	EN_DELETE,
	EN_INSERT,
}
