/*
 * Null-tolerant equality: true for the same reference, including two nulls, or when
 * object1.equals(object2) holds.
 */
package com.ixvaza.utils;

public class ObjectsUtil {

	public static boolean representSameObject(Object object1, Object object2) {
		return object1 == object2 || object1 != null && object1.equals(object2);
	}
	
}
