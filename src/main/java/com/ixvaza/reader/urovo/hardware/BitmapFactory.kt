/*
 * Declares a single operation that decodes a file wrapper into an Android bitmap, or returns null.
 */
package com.ixvaza.reader.urovo.hardware

import android.graphics.Bitmap

import com.ixvaza.cps.others.io.FileWrapper

interface BitmapFactory {
    fun createBitmap(fileWrapper: FileWrapper): Bitmap?
}
