/*
 * Collects a recharge amount and hands it on to the confirm-recharge screen. The layout is bound
 * to an AmountViewModel built from the navigation arguments. When the view model emits a money
 * event, the fragment hides the soft keyboard and navigates with that value and the view model's
 * card data. onCreateView must assign the binding before onViewCreated sets up the toolbar and the
 * observer.
 */
package mitaVan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AmountInputFragmentBinding
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import app.navigation.AmountInputFragmentArgs
import app.navigation.RechargeDirections
import app.payments.AmountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AmountInputFragment : Fragment() {

    private val navArgs: AmountInputFragmentArgs by navArgs()

    /**
     * Created lazily from three navigation-argument values on first access, in onCreateView, so
     * the fragment's arguments must already be set.
     */
    private val viewModel: AmountViewModel by viewModel {
        parametersOf(
            navArgs.loginData.subsidiary.selectedCurrency,
            navArgs.company,
            navArgs.garlaNorData,
        )
    }

    private lateinit var binding: AmountInputFragmentBinding

    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = getString(R.string.Monto)
            }
        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so events stop reaching this observer once the view is
        // destroyed; each emitted value triggers one navigation.
        viewModel.getMaterialMoneyEvent().observe(viewLifecycleOwner) {
            activity?.let { activity -> activity.hideSoftKeyboard() }
            val action = RechargeDirections.toConfirmRecharge(
                navArgs.accountId,
                it,
                navArgs.company,
                navArgs.loginData,
                viewModel.getCardData()
            )
            NavHostFragment.findNavController(this@AmountInputFragment).navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AmountInputFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            // Gives data binding a lifecycle so LiveData bound in the layout updates the views.
            lifecycleOwner = this@AmountInputFragment
            viewmodel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use the binding, so they must run after onCreateView.
        observeViewModel()
        setupToolbar()
    }

    companion object
}
