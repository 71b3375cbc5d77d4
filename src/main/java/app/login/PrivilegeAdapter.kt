/*
 * A RecyclerView adapter that shows a list of privilege strings, one text row each. Rows are
 * inflated from the item binding, and each holder writes its string into the privilege text view.
 * setPrivileges swaps the whole list and then redraws every row.
 */
package app.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.PrivilegeStringItemBinding

class PrivilegeAdapter : RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder>() {

    inner class PrivilegeViewHolder(
        private val binding: PrivilegeStringItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.privilege.text = item
        }
    }
    /**
     * Starts empty, so getItemCount is zero until setPrivileges is called.
     */
    private var privileges: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val binding = PrivilegeStringItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PrivilegeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.bind(privileges[position])
    }

    override fun getItemCount(): Int = privileges.size

    fun setPrivileges(privileges: List<String>) {
        // Stores the list that was passed in, without copying it.
        this.privileges = privileges
        // Rebinds every row, because the adapter does not compute which items changed.
        notifyDataSetChanged()
    }
}
