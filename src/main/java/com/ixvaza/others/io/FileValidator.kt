package com.ixvaza.others.io

import java.io.File

/**
 * Validate if the filename correspond to a existing file.
 */
class FileValidator : FileNameValidator {
    override fun isValidFileName(name: String): Boolean {
        val file = File(name)
        // Also true for directories; relative names resolve against the working directory.
        return file.exists()
    }
}
