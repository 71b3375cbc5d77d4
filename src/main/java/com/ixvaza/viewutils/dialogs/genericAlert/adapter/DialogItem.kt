/*
 * Holds one dialog row: a drawable resource id and its message text.
 */
package com.ixvaza.viewutils.dialogs.genericAlert.adapter

data class DialogItem (val imageId: Int, val message: String)
