package com.ixvaza.others.io

/**
 * Validate if the filename correspond to a existing file.
 */
interface FileNameValidator {
    /**
     * returns true if exist a file with the given name
     */
    fun isValidFileName(name: String): Boolean
}
