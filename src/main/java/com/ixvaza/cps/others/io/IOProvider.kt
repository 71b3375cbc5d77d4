/*
 * Contract for obtaining a File for a given name.
 */
package com.ixvaza.cps.others.io

import java.io.File

interface IOProvider {
    fun getFile(name: String): File
}
