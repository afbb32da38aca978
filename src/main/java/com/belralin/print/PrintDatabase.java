/*
 * Wraps a SQLite database with two tables, printer_data for saved printers and fast_setting for
 * named print presets, whose SQL is held in the constants below. open() must run first: it makes a
 * PrinterDbHelper and keeps its writable database, which every insert, query, delete and
 * createTables call then uses, and close() releases it through the helper. Inserts return the new
 * row id, the queries return cursors over their table, and deleteFastSetting removes a preset by
 * _id.
 */
package com.belralin.print;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PrintDatabase {
	/**
	 * Ten columns: the _id key, then name, ip, port, mode (the colour flag), language,
	 * description, make_model, device_id and device_location; queryPrinters selects them in this
	 * same order.
	 */
	static final String CREATE_PRINTER_TABLE = (new StringBuilder(
			"CREATE TABLE IF NOT EXISTS ")).append("printer_data").append(" (")
			.append("_id").append(" INTEGER PRIMARY KEY, ").append("name")
			.append(" STRING, ").append("ip").append(" STRING, ")
			.append("port").append(" INTEGER, ").append("mode")
			.append(" BOOLEAN, ").append("language").append(" INTEGER, ")
			.append("description").append(" STRING, ").append("make_model")
			.append(" STRING, ").append("device_id").append(" STRING, ")
			.append("device_location").append(" STRING ").append(" );")
			.toString();
	/**
	 * The columns match insertFastSetting parameter for parameter, so a new preset setting means
	 * changing this schema and that method together.
	 */
	static final String CREATE_FAST_SETTING_TABLE = (new StringBuilder(
			"CREATE TABLE IF NOT EXISTS ")).append("fast_setting").append(" (")
			.append("_id").append(" INTEGER PRIMARY KEY, ").append("name")
			.append(" STRING, ").append("page_size").append(" SHORT, ")
			.append("n_up_orientation").append(" SHORT, ").append("is_order")
			.append(" BOOLEAN, ").append("quality").append(" SHORT, ")
			.append("print_emulator").append(" SHORT, ").append("n_up")
			.append(" SHORT, ").append("n_up_border").append(" SHORT, ")
			.append("n_up_order").append(" SHORT, ").append("mirror")
			.append(" SHORT, ").append("color_mode").append(" SHORT, ")
			.append("bg_name").append(" STRING, ").append("bg_fullname")
			.append(" STRING, ").append("bg_fit_page").append(" SHORT, ")
			.append("bg_first_only").append(" BOOLEAN, ").append("bg_enable")
			.append(" BOOLEAN, ").append("wm_fullname").append(" STRING, ")
			.append("wm_page_size").append(" SHORT, ")
			.append("wm_pen_width_level").append(" INTEGER, ")
			.append("wm_pen_color").append(" INTEGER, ")
			.append("wm_text_size_level").append(" INTEGER, ")
			.append("wm_text_color").append(" INTEGER, ")
			.append("wm_text_angle").append(" INTEGER ").append(" );")
			.toString();
	/**
	 * IF EXISTS lets the drop run on a database where the table was never made.
	 */
	static final String DROP_PRINTER_TABLE = (new StringBuilder(
			"DROP TABLE IF EXISTS ")).append("printer_data").toString();
	static final String DROP_FAST_SETTING_TABLE = (new StringBuilder(
			"DROP TABLE IF EXISTS ")).append("fast_setting").toString();
	/**
	 * Both stay null until open(); every method except isOpen then fails with a
	 * NullPointerException if open() was skipped.
	 */
	private SQLiteDatabase database;
	private PrinterDbHelper helper;
	private final Context context;

	public PrintDatabase(Context c) {
		context = c;
	}

	public long insertFastSetting(String name, byte page_size,
			byte n_up_orientation, boolean is_order, byte quality,
			byte print_emulator, byte n_up, byte n_up_border, byte n_up_order,
			byte mirror, byte color_mode, String bg_name, String bg_fullname,
			byte bg_fit_page, boolean bg_first_only, boolean bg_enable,
			String wm_fullname, byte wm_page_size, int wm_pen_width_level,
			int wm_pen_color, int wm_text_size_level, int wm_text_color,
			int wm_text_angle) {
		// Bytes and booleans are boxed so ContentValues can hold them; a null name or path is
		// stored as SQL NULL.
		ContentValues initialValues = new ContentValues();
		initialValues.put("name", name);
		initialValues.put("page_size", Byte.valueOf(page_size));
		initialValues.put("n_up_orientation", Byte.valueOf(n_up_orientation));
		initialValues.put("is_order", Boolean.valueOf(is_order));
		initialValues.put("quality", Byte.valueOf(quality));
		initialValues.put("print_emulator", Byte.valueOf(print_emulator));
		initialValues.put("n_up", Byte.valueOf(n_up));
		initialValues.put("n_up_border", Byte.valueOf(n_up_border));
		initialValues.put("n_up_order", Byte.valueOf(n_up_order));
		initialValues.put("mirror", Byte.valueOf(mirror));
		initialValues.put("color_mode", Byte.valueOf(color_mode));
		initialValues.put("bg_name", bg_name);
		initialValues.put("bg_fullname", bg_fullname);
		initialValues.put("bg_fit_page", Byte.valueOf(bg_fit_page));
		initialValues.put("bg_first_only", Boolean.valueOf(bg_first_only));
		initialValues.put("bg_enable", Boolean.valueOf(bg_enable));
		initialValues.put("wm_fullname", wm_fullname);
		initialValues.put("wm_page_size", Byte.valueOf(wm_page_size));
		initialValues.put("wm_pen_width_level", Integer
				.valueOf(wm_pen_width_level));
		initialValues.put("wm_pen_color", Integer.valueOf(wm_pen_color));
		initialValues.put("wm_text_size_level", Integer
				.valueOf(wm_text_size_level));
		initialValues.put("wm_text_color", Integer.valueOf(wm_text_color));
		initialValues.put("wm_text_angle", Integer.valueOf(wm_text_angle));
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return database.insert("fast_setting", null, initialValues);
	}

	public long insertPrinter(String strName, String strIp, int nPort,
			boolean isColor, int nLanguage, String strDescription,
			String strMakeModel, String strDeviceId, String strDeviceLocation) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("name", strName);
		initialValues.put("ip", strIp);
		initialValues.put("port", Integer.valueOf(nPort));
		// The colour flag is stored in the column named mode.
		initialValues.put("mode", Boolean.valueOf(isColor));
		initialValues.put("language", Integer.valueOf(nLanguage));
		initialValues.put("description", strDescription);
		initialValues.put("make_model", strMakeModel);
		initialValues.put("device_id", strDeviceId);
		initialValues.put("device_location", strDeviceLocation);
		return database.insert("printer_data", null, initialValues);
	}

	public PrintDatabase open() {
		// A new helper is made on every call, and the database field is replaced with its writable
		// handle.
		helper = new PrinterDbHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	public boolean deleteFastSetting(long nRowId) {
		// The id is appended as a number to the where clause; the result is true when at least one
		// row was deleted, so an unknown id gives false.
		return database.delete("fast_setting", (new StringBuilder("_id="))
				.append(nRowId).toString(), null) > 0;
	}

	public void close() {
		// Closes through the helper from the latest open(), so open() must have run first.
		helper.close();
	}

	public Cursor queryPrinters() {
		// The explicit projection fixes cursor indexes: 0 is _id, 1 name, 2 ip, and so on up to 9
		// for device_location.
		return database.query("printer_data", new String[] { "_id", "name",
				"ip", "port", "mode", "language", "description", "make_model",
				"device_id", "device_location" }, null, null, null, null, null);
	}

	// recreates the printer table, dropping all stored printers
	public void createTables() {
		// Only printer_data is affected; fast_setting and its presets stay as they are.
		database.execSQL(DROP_PRINTER_TABLE);
		database.execSQL(CREATE_PRINTER_TABLE);
	}

	public Cursor queryFastSettings() {
		// A null projection returns every fast_setting column in table order, starting with _id.
		return database.query("fast_setting", null, null, null, null, null,
				null);
	}

	public boolean isOpen() {
		// Reports false before open() instead of throwing, since database is still null then.
		return database != null ? database.isOpen() : false;
	}
}
