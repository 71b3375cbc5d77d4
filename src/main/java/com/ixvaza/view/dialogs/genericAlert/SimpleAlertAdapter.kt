/*
 * RecyclerView adapter that shows a list of pairs, each an optional image resource and optional
 * HTML text, with one simple_alert_view row per pair. A row renders its text as HTML and shows the
 * image when one is present. Without an image, the image is hidden and the text is centered. The
 * holder's original gravity comes back once an image is set again.
 */
package com.ixvaza.view.dialogs.genericAlert

import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.view.dialogs.R
import com.ixvaza.cps.utils.serializable.SerializablePair

class SimpleAlertAdapter(contentList: MutableList<out SerializablePair<Int, String>>) :
    RecyclerView.Adapter<SimpleAlertAdapter.ViewHolder>() {

    /**
     * The unchecked cast shares the caller's list rather than copying it, so outside changes
     * appear after the adapter is notified.
     */
    private val contents: MutableList<SerializablePair<Int, String>> = contentList as MutableList<SerializablePair<Int, String>>

    private fun setHtmlText(view: TextView, text: String?) {
            view.text = text?.run {
                // Below API 24 the overload without flags is used, and a null text leaves the
                // TextView empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(this)
            }
    }

    override fun getItemCount(): Int = contents.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        contents[position].let { entry ->

            entry.second?.let {
                viewHolder.textView.visibility = View.VISIBLE
                setHtmlText(viewHolder.textView, it)
            } ?: setHtmlText(viewHolder.textView, null)

            if (entry.first != null) {
                viewHolder.textView.gravity = viewHolder.defaultGravity
                viewHolder.image.visibility = View.VISIBLE
                viewHolder.image.setImageResource(entry.first!!)
            } else {
                viewHolder.image.visibility = View.GONE
                viewHolder.textView.gravity = Gravity.CENTER
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.simple_alert_view, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout? = null
        var textView: TextView = itemView.findViewById(R.id.textView)
        /**
         * Read once from the inflated layout, so that a recycled row that was centered can be put
         * back to its layout gravity.
         */
        val defaultGravity: Int = textView.gravity
        var image: ImageView = itemView.findViewById(R.id.imageView)
    }
}
