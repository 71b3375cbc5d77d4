/*
 * Five PIN keyboard display strings, which getMap places under fixed keys.
 */
package com.ixvaza.reader.urovo.configuration

public data class UrovoPinTexts(
    val title: String,
    val message: String,
    val okText: String,
    val cancelText: String,
    val deleteText: String,
)
