/*
 * Decodes a file wrapper's byte stream into a bitmap with Android's BitmapFactory.
 */
package com.ixvaza.reader.urovo.hardware

import android.graphics.Bitmap

import com.ixvaza.cps.others.io.FileWrapper

class BitmapFactoryImpl: BitmapFactory {

    override fun createBitmap(fileWrapper: FileWrapper): Bitmap? {
        // use closes the stream even if decoding throws, and decodeStream returns null when the
        // data is not a decodable image.
        return fileWrapper.asInputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
    }
}
