/*
 * Opens the printer database file at schema version 1 through SQLiteOpenHelper. When the file is
 * first created, onCreate runs the two table statements from PrintDatabase and inserts four preset
 * rows into fast_setting. When the version number rises, onUpgrade drops both tables and runs
 * onCreate again, so any stored rows are replaced by the presets.
 */
package com.belralin.print;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belralin.DebugLog;

/**
 * Database helper class which take advantage of Android Version Control 
 * feature to manage upgrade of database 
 */
class PrinterDbHelper extends SQLiteOpenHelper {
    PrinterDbHelper(Context context) {
        // SQLiteOpenHelper calls onCreate for a new file and onUpgrade when this version number is
        // higher than the stored one; raising it resets existing installs to the presets.
        super(context, "printer_database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables must exist before the inserts below, so the CREATE statements run first.
        db.execSQL(PrintDatabase.CREATE_PRINTER_TABLE);
        db.execSQL(PrintDatabase.CREATE_FAST_SETTING_TABLE);
        DebugLog.log("PrinterDbAdapter", "DatabaseHelper, onCreate");
        
        // Page size and orientation both use 0, which the basic tab reads as A4 and portrait.
        int i = 0;
        // One ContentValues is reused for all four rows. Each block puts every key again, so no
        // value carries over; a key left out of a later block would keep the previous row's value.
        ContentValues initial = new ContentValues();
        // save default fast setting
        initial.put("name", "Mono LaserJet");
        initial.put("page_size", (byte)i);
        initial.put("n_up_orientation", (byte)i);
        initial.put("is_order", true);
        initial.put("quality", (byte)2);
        // The first five values of this row (page size 0, orientation 0, order true, quality 2,
        // emulator 2) match what PrinterBasicTab.resetToDefaults writes, and emulator 2 is the
        // basic tab's XL choice.
        initial.put("print_emulator", (byte)2);
        initial.put("n_up", (byte)1);
        initial.put("n_up_border", (byte)0);
        initial.put("n_up_order", (byte)0);
        initial.put("mirror", (byte)0);
        initial.put("color_mode", (byte)0); // Mono
        initial.put("bg_name", "");
        initial.put("bg_fullname", "");
        initial.put("bg_fit_page", (byte)1);
        initial.put("bg_first_only", false);
        initial.put("bg_enable", false);
        initial.put("wm_fullname", "");
        initial.put("wm_page_size", (byte)0);
        initial.put("wm_pen_width_level", 2);	
        initial.put("wm_pen_color", 0xffff0000); // a=0xff, r=0xff, g=0, b = 0
        initial.put("wm_text_size_level", 0);
        initial.put("wm_text_color", 0xffff0000);
        initial.put("wm_text_angle", 0);
        db.insert("fast_setting", null, initial);
        
       
        // save default fast setting
        initial.put("name", "Mono InkJet");
        initial.put("page_size", (byte)i);
        initial.put("n_up_orientation", (byte)i);
        initial.put("is_order", true);
        initial.put("quality", (byte)2);
        initial.put("print_emulator", (byte)0);
        initial.put("n_up", (byte)1);
        initial.put("n_up_border", (byte)0);
        initial.put("n_up_order", (byte)0);
        initial.put("mirror", (byte)0);
        initial.put("color_mode", (byte)0); // Mono
        initial.put("bg_name", "");
        initial.put("bg_fullname", "");
        initial.put("bg_fit_page", (byte)1);
        initial.put("bg_first_only", false);
        initial.put("bg_enable", false);
        initial.put("wm_fullname", "");
        initial.put("wm_page_size", (byte)0);
        initial.put("wm_pen_width_level", 2);	
        initial.put("wm_pen_color",0xffff0000); // a=0xff, r=0xff, g=0, b = 0
        initial.put("wm_text_size_level", 0);
        initial.put("wm_text_color", 0xffff0000);
        initial.put("wm_text_angle", 0);
        db.insert("fast_setting", null, initial);
      
        
      // save default fast setting
        initial.put("name", "Color LaserJet");
        initial.put("page_size", (byte)i);
        initial.put("n_up_orientation", (byte)i);
        initial.put("is_order", true);
        initial.put("quality", (byte)2);
        initial.put("print_emulator", (byte)2);
        initial.put("n_up", (byte)1);
        initial.put("n_up_border", (byte)0);
        initial.put("n_up_order", (byte)0);
        initial.put("mirror", (byte)0);
        initial.put("color_mode", (byte)1); // Color
        initial.put("bg_name", "");
        initial.put("bg_fullname", "");
        initial.put("bg_fit_page", (byte)1);
        initial.put("bg_first_only", false);
        initial.put("bg_enable", false);
        initial.put("wm_fullname", "");
        initial.put("wm_page_size", (byte)0);
        initial.put("wm_pen_width_level", 2);	
        initial.put("wm_pen_color", 0xffff0000); // a=0xff, r=0xff, g=0, b = 0
        initial.put("wm_text_size_level", 0);
        initial.put("wm_text_color", 0xffff0000);
        initial.put("wm_text_angle", 0);
        db.insert("fast_setting", null, initial);
        
      // save default fast setting
        initial.put("name", "Color InkJet");
        initial.put("page_size", (byte)i);
        initial.put("n_up_orientation", (byte)i);
        initial.put("is_order", true);
        initial.put("quality", (byte)2);
        initial.put("print_emulator", (byte)0);
        
        initial.put("n_up", (byte)1);
        initial.put("n_up_border", (byte)0);
        initial.put("n_up_order", (byte)0);
        initial.put("mirror", (byte)0);
        initial.put("color_mode", (byte)1); // Color
        
        
        initial.put("bg_name", "");
        initial.put("bg_fullname", "");
        initial.put("bg_fit_page", (byte)1);
        initial.put("bg_first_only", false);
        initial.put("bg_enable", false);
        initial.put("wm_fullname", "");
        initial.put("wm_page_size", (byte)0);
        initial.put("wm_pen_width_level", 2);	
        initial.put("wm_pen_color", 0xffff0000);// a=0xff, r=0xff, g=0, b = 0
        initial.put("wm_text_size_level", 0);
        initial.put("wm_text_color", 0xffff0000);
        initial.put("wm_text_angle", 0);
        db.insert("fast_setting", null, initial);
       
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate so its CREATE statements run against an empty
        // schema.
        db.execSQL(PrintDatabase.DROP_PRINTER_TABLE);
        db.execSQL(PrintDatabase.DROP_FAST_SETTING_TABLE);
        onCreate(db);
    }
}
