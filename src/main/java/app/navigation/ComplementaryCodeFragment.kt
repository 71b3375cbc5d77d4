/*
 * Shows the complementary code passed in its arguments as the screen title, formatted into the
 * load_funds_complementary_code string. newInstance creates the fragment with the code stored
 * under the key that onCreateView reads.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.LoadFundsFragmentBinding

/**
 * The load funds screen (LoadFundsActivity): shows the account's complementary code, the code
 * under which money is loaded into the balance.
 */
class ComplementaryCodeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoadFundsFragmentBinding.inflate(inflater, container, false)
        // With no arguments or no stored code, code is null and the title gets an empty string
        // instead.
        val code = arguments?.getString(EXTRA_COMPLEMENTARY_CODE)
        binding.title.text = getString(R.string.load_funds_complementary_code, code.orEmpty())
        return binding.root
    }

    companion object {
        private const val EXTRA_COMPLEMENTARY_CODE = "KEY_COMPLEMENTARY_CODE"

        @JvmStatic
        fun newInstance(complementaryCode: String?) = ComplementaryCodeFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_COMPLEMENTARY_CODE, complementaryCode) }
        }
    }
}
