/*
 * Shows help options in a RecyclerView: each row gets the option's icon and title text, and a tap
 * passes the option to the Listener given to the adapter.
 */
package com.ixvaza.help.hub.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.help.hub.databinding.HelpOptionViewHolderItemBinding
import com.ixvaza.help.hub.model.helpOption.HelpOption

class HelpOptionAdapter(
    private val context: Context, private val listener: Listener, private val helpOptionList: List<HelpOption>
) : RecyclerView.Adapter<HelpOptionAdapter.ViewHolder>() {

    class ViewHolder(
        val binding: HelpOptionViewHolderItemBinding,
        val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The title is resolved through the passed context, and the click listener is replaced on
         * every bind, so a recycled row reports the option it currently shows.
         */
        fun bind(context: Context, helpOption: HelpOption) {
            binding.imageViewIcon.setImageResource(helpOption.iconId)
            binding.textViewTitle.text = context.getString(helpOption.textId)

            binding.root.setOnClickListener {
                listener.onOptionSelected(helpOption)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HelpOptionViewHolderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows map one to one onto list positions, and the item count is the size of that list.
        holder.bind(context, helpOptionList[position])
    }

    override fun getItemCount(): Int = helpOptionList.size

    interface Listener {
        fun onOptionSelected(helpOption: HelpOption)
    }
}
