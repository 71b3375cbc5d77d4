/*
 * Registers a reader implementation by adding to a ReadersService builder.
 */
package com.ixvaza.reader.hardware

import com.ixvaza.reader.service.ReadersService

interface ReaderInstaller {

    fun install(serviceBuilder : ReadersService.Builder)

}
