/*
 * Returns RESULT_OK to its caller with true stored under KEY_DELETE_IMAGE, then closes at once
 * without showing a layout of its own.
 */
package com.ixvaza.viewutils.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MaterialDeleteProfileImageActivity: AppCompatActivity() {

    companion object {
        const val KEY_DELETE_IMAGE = "delete_image"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(KEY_DELETE_IMAGE, true ))
        finish()
    }
}
