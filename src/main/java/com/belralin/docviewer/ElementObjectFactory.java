/*
 * Hands out HVElement instances, first from a pooled Vector walked by a cursor, then by reflective
 * construction from a class name. Two counters track objects in use against objects in the pool.
 * drop clears an element and moves one count from in use to pooled, but does not put it in the
 * vector. reset rewinds the cursor so pooled entries are handed out again.
 */
package com.belralin.docviewer;

import java.util.Vector;

public class ElementObjectFactory {
	private int objInUse = 0;
	private int objInPool = 0;
	private int objPtr = 0;
	private Vector objectPool = new Vector();

	private HVElement newObj(String className)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		// The class name must be fully qualified, and the class needs an accessible no-argument
		// constructor.
		return (HVElement) Class.forName(className).newInstance();
	}

	public int checkPoolSize() {
		return objInPool;
	}

	/**
	 * Only the vector is emptied; the counters and the cursor keep their values.
	 */
	public void clear() {
		if (null != objectPool)
			objectPool.clear();
	}

	public int countObjectInUse() {
		return objInUse;
	}

	public void drop(HVElement oVectorElement) {
		if (oVectorElement == null)
			return;
		else
			oVectorElement.clear();

		if (!objectPool.contains(oVectorElement)) {
			objInPool++;
			objInUse--;
		}
	}

	public HVElement generate(String className) {
		HVElement oElement = null;

		// The cursor hands out pool entries in order, and a new object is built once it passes the
		// end.
		if (objectPool.size() > objPtr) {
			oElement = (HVElement) objectPool.get(objPtr++);
		} else {
			try {
				oElement = newObj(className);
			} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
				// On a reflection failure it returns null and leaves the counters unchanged.
				return oElement;
			}
		}

		// This runs for new objects too, so two generates from an empty pool leave objInPool at -2
		// and objInUse at 2.
		objInPool--;
		objInUse++;

		return oElement;
	}

	public int getSize() {
		return objectPool.size();
	}

	public void reset() {
		// Only the cursor is rewound; the pool contents and the counters stay as they are.
		objPtr = 0;
	}
}
