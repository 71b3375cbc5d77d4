/*
 * Help screen fragment that shows the view model's help options in a list and reacts to view model
 * events by going back, opening the web view destination with a resolved url, or composing an
 * email. Row taps are forwarded to the view model's onSelectedOption, and the back button is
 * forwarded to backRequested.
 */
package com.ixvaza.help.hub.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.help.hub.R
import com.ixvaza.help.hub.databinding.FragmentHelpBinding
import com.ixvaza.help.hub.model.helpOption.HelpOption
import com.ixvaza.help.hub.ui.adapter.HelpOptionAdapter
import com.ixvaza.help.hub.viewModel.HelpViewModel
import com.ixvaza.viewutils.extensions.tryStartActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment : Fragment(), HelpOptionAdapter.Listener {

    private val viewModel: HelpViewModel by viewModel()
    /**
     * Set in onCreateView, so reading it before that throws.
     */
    private lateinit var viewBinding: FragmentHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewBinding = FragmentHelpBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        viewBinding.back.setOnClickListener {
            viewModel.backRequested()
        }


    }

    private fun observeViewModel() {
        with(viewModel) {
            // This observer uses the view lifecycle as its owner, while the three observers below
            // use the fragment itself.
            navigateBack.observeAsEvent(viewLifecycleOwner) {
                activity?.onBackPressed()
            }

            helpOptions.observeAsData(this@HelpFragment) {
                // A new adapter is built for each delivered list, and if the fragment has no
                // context the list is dropped.
                context?.let { safeContext ->
                    viewBinding.recyclerView.adapter = HelpOptionAdapter(safeContext, this@HelpFragment, it)
                }
            }

            openWebViewOption.observeAsEvent(this@HelpFragment) {
                // The option's webUrlId is resolved to text and passed as the url argument of the
                // navigation action.
                val action = HelpFragmentDirections.actionHelpFragmentToWebViewHelpFragment().setUrl(getString(it.webUrlId))
                this@HelpFragment.findNavController().navigate(action)
            }

            sendMailOption.observeAsEvent(this@HelpFragment) {
                sendEmail(getString(it.webUrlId))
            }
        }

    }

    /**
     * Requires the host to be an AppCompatActivity, and shows its action bar again on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onOptionSelected(helpOption: HelpOption) {
        viewModel.onSelectedOption(helpOption)
    }

    private fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto URI targets email apps, and the resolved string goes in as
        // the only recipient.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.tryStartActivity(requireContext(), true, R.string.action_send_email)
    }

}
