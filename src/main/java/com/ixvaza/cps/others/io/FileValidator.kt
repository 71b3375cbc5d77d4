/*
 * Treats a name as valid when a file or directory exists at that path.
 */
package com.ixvaza.cps.others.io

import java.io.File

class FileValidator : FileNameValidator {
    override fun isValidFileName(name: String): Boolean {
        return File(name).exists()
    }
}
