package com.belralin.docviewer;

import android.content.Context;

/**
 * Looks up this program's resources by type and name at run time, through the generated R class
 * of the program's package.
 */
public class MResource {

	/** The id of the named resource of this program, or 0 when there is none. */
	public static int getIdByName(Context context, String type, String name) {
		try {
			return getField(context, type, name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/** The attribute array of a styleable, as obtainStyledAttributes takes it. */
	public static int[] getIdByNameReArraInt(Context context, String type, String name) {
		try {
			return (int[]) getField(context, type, name).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getStringByName(Context context, String name) {
		int id = getIdByName(context, "string", name);
		return id == 0 ? null : context.getString(id);
	}

	private static java.lang.reflect.Field getField(Context context, String type, String name)
			throws ClassNotFoundException, NoSuchFieldException {
		return Class.forName(context.getPackageName() + ".R$" + type).getField(name);
	}
}
