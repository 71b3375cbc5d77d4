/*
 * Custom toolbar view that switches between a title mode and a search-input mode. It reports back
 * presses, search presses and text changes to a single Listener. The mode field gates the text
 * watcher, so typing is forwarded only while searching. Events that occur before setListener is
 * called are dropped by the null-safe calls.
 */
package com.ixvaza.featureServicespayment.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ixvaza.featureServicespayment.databinding.ServicesCategoriesToolbarBinding

class ServicesCategoriesToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view in init; every child view is reached through it.
     */
    private val binding: ServicesCategoriesToolbarBinding
    private var mode = MODE.NORMAL

    private var listener: Listener? = null

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ServicesCategoriesToolbarBinding.inflate(inflater, this, true)

        bindListeners()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setNormalMode() {
        mode = MODE.NORMAL
        applyMode(mode)
        // The field is cleared after the mode changes to NORMAL, so the watcher sees isSearching
        // as false and sends no onTextChange for the reset.
        binding.inputSearch.setText("")
    }

    fun setSearchMode() {
        mode = MODE.SEARCH
        applyMode(mode)
        val searchKey = binding.inputSearch.text.toString()
        // Switching mode fires no watcher event, so text already in the field is re-sent here.
        // Empty or blank text is not sent.
        if (searchKey.isNotEmpty() && !searchKey.isBlank()) listener?.onTextChange(searchKey)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    val isSearching
        get() = mode == MODE.SEARCH


    val input: String
        get() = binding.inputSearch.text.toString()

    private fun applyMode(mode: MODE) {
        binding.inputSearch.isVisible = mode == MODE.SEARCH
        binding.deleteInput.isVisible = mode == MODE.SEARCH
        binding.ibSearch.isVisible = mode == MODE.NORMAL
        binding.tvTitle.isVisible = mode == MODE.NORMAL
    }

    private fun bindListeners() {
        binding.ibBack.setOnClickListener { listener?.onIbBackPress() }
        binding.ibSearch.setOnClickListener { listener?.onSearchPress() }
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSearching) {
                    // Blank input is reported as an empty string, so "   " becomes "".
                    val finalString = if (s.isNullOrEmpty() || s.isBlank()) "" else "${s}"
                    listener?.onTextChange(finalString)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Clearing goes through the watcher, so in search mode the listener receives "".
        binding.deleteInput.setOnClickListener { binding.inputSearch.setText("") }
    }

    interface Listener {
        fun onIbBackPress()
        fun onSearchPress()
        fun onTextChange(input: String)
    }

    enum class MODE { NORMAL, SEARCH}
}
