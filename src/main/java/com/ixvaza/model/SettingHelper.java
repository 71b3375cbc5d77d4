/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvaza.model;

public class SettingHelper {
}
