/*
 * RecyclerView adapter that shows one row per Device and reports taps through a listener. setList
 * replaces the whole backing list and redraws every row. onBindViewHolder fills each row from a
 * mapped device and an icon chosen by device type. Each holder reports the tapped position, which
 * is looked up in the list at tap time.
 */
package com.ixvaza.featureReaderConfig.ui.update.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderLookupItemBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder
import ixrovik.DeviceMapper

class ReadersAdapter : RecyclerView.Adapter<SimpleViewHolder<ReaderLookupItemBinding>>() {
    /**
     * Set by the owner to receive the tapped device; while it is null, taps do nothing.
     */
    var itemClickListener: ((Device) -> Unit)? = null
    private val devices: ArrayList<Device> = arrayListOf()

    override fun getItemCount(): Int = devices.size

    /**
     * Replaces the contents without diffing, so every visible row rebinds; the lint warning about
     * a full refresh is suppressed here.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<Device>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<ReaderLookupItemBinding>, position: Int) {
        val item = devices[position]
        holder.viewBinding.device = DeviceMapper.map(item)
        // Qpos and MagicPos each get their own drawable, and every other type falls back to the
        // mini reader icon.
        val icon = when(item.type) {
            DeviceType.Qpos -> R.drawable.icn_gardazo
            DeviceType.MagicPos -> R.drawable.magicpos_26
            else -> R.drawable.icn_reader_qpos_mini
        }
        holder.viewBinding.icon.setImageResource(icon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<ReaderLookupItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ReaderLookupItemBinding.inflate(inflater, parent, false)
        // The position is resolved against devices when the tap happens, so the tap uses the list
        // from the latest setList.
        return SimpleViewHolder(binding) { position ->
            itemClickListener?.invoke(devices[position])
        }
    }
}
