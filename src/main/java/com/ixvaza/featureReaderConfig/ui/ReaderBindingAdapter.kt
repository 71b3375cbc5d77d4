/*
 * Data-binding adapters that map a ReaderModel to an icon, a display name and a connection label.
 * Each matches the model against fixed reader cases and sets a drawable or string resource. Null
 * or unlisted models hit an empty branch, so the view keeps whatever it already showed.
 */
package com.ixvaza.featureReaderConfig.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixvaza.featureReaderConfig.R
import com.model.ixvaza.model.reader.ReaderModel

@BindingAdapter("readerTypeIcon")
fun bindReaderTypeIcon(
    imageView: ImageView,
    model: ReaderModel?,
) {
    when (model) {
        ReaderModel.GardazoQposBt -> imageView.setImageResource(R.drawable.a_19_gardazo)
        ReaderModel.Bluepad -> imageView.setImageResource(R.drawable.select_bluepad)
        ReaderModel.Drd50 -> imageView.setImageResource(R.drawable.select_drd_50)
        // GardazoQposMini and GardazoQposCute share the same image.
        ReaderModel.GardazoQposMini -> imageView.setImageResource(R.drawable.qpos_full)
        ReaderModel.GardazoMagicPos -> imageView.setImageResource(R.drawable.select_magicpos)
        ReaderModel.GardazoQposCute -> imageView.setImageResource(
            R.drawable.qpos_full,
        )
        else -> {
        }
    }
}

@BindingAdapter("readerTypeName")
fun bindReaderTypeName(
    editText: TextView,
    model: ReaderModel?,
) {
    when (model) {
        ReaderModel.GardazoQposBt -> editText.setText(R.string.gardazo)
        ReaderModel.Bluepad -> editText.setText(R.string.bluepad)
        ReaderModel.Drd50 -> editText.setText(R.string.drd50)
        ReaderModel.GardazoQposMini -> editText.setText(R.string.gardazo_mini_pinpad)
        ReaderModel.GardazoMagicPos -> editText.setText(R.string.gardazo_magic_pos)
        ReaderModel.GardazoQposCute -> editText.setText(R.string.gardazo_qpos_cute)
        else -> {
        }
    }
}

/**
 * GardazoQposCute is not listed here, so it gets no connection label, like null.
 */
@BindingAdapter("readerTypeConnection")
fun bindReaderTypeConnection(
    editText: TextView,
    model: ReaderModel?,
) {
    when (model) {
        ReaderModel.GardazoQposBt, ReaderModel.Bluepad, ReaderModel.GardazoQposMini, ReaderModel.GardazoMagicPos ->
            editText.setText(R.string.bluetooth)

        // Drd50 is the only reader shown as using audio rather than Bluetooth.
        ReaderModel.Drd50 -> editText.setText(R.string.audio)
        else -> {
        }
    }
}
