/*
 * Contract for checking whether a given file name counts as valid.
 */
package com.ixvaza.cps.others.io

interface FileNameValidator {
    fun isValidFileName(name: String): Boolean
}
