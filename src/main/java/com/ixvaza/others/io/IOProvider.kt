/*
 * Gives access to a File for a given name.
 */
package com.ixvaza.others.io

import java.io.File

interface IOProvider {
    fun getFile(name: String): File
}
