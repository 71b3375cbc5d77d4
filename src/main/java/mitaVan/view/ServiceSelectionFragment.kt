/*
 * Lists the services of the company passed in the navigation arguments and opens account selection
 * for the one tapped. onCreateView inflates the binding and the loading popup. onActivityCreated
 * then sets up the toolbar, creates the list adapter and starts observing, in that order. The
 * company observer needs the adapter to exist already. A tap passes the row position to
 * selectService. The view model answers through serviceSelected, which carries the service whose
 * id is sent on together with the company and loginData.
 */
package mitaVan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.ui.ServiceListAdapter
import app.navigation.ServiceSelectionDirections
import app.navigation.ServiceSelectionFragmentArgs
import app.payments.CompanyDetailViewModel
import com.ixvaza.mpossdk.databinding.ServiceSelectionFragmentBinding
import com.ixvaza.view.ItemClickSupport
import com.ixvaza.view.loading.LoadingPopUp
import org.koin.android.ext.android.getKoinScope
import values.ValueFactory
import app.viewmodel3.ViewModelResolver

class ServiceSelectionFragment : Fragment() {

    private val args: ServiceSelectionFragmentArgs by navArgs()

    // View model scoped to this fragment, created with the selected company as its parameter
    private val viewModel: CompanyDetailViewModel by run {
        val parameters = { ValueFactory.of(args.company) }
        val ownerProducer: () -> Fragment = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            CompanyDetailViewModel::class,
            { ownerProducer().viewModelStore },
            { ViewModelResolver.createFactory(ownerProducer(), CompanyDetailViewModel::class, null, parameters, null, scope) }
        )
    }
    private lateinit var binding: ServiceSelectionFragmentBinding
    private lateinit var mLoadingView: LoadingPopUp
    private lateinit var adapter: ServiceListAdapter

    private fun setupRecyclerView() {
        adapter = ServiceListAdapter()
        binding.rvServices.adapter = adapter
        binding.rvServices.layoutManager = LinearLayoutManager(requireContext())
        // Only the row position is handed over; mapping it to a service is left to the view model.
        ItemClickSupport.addTo(binding.rvServices).setOnItemClickListener { recyclerView, position, view ->
            viewModel.selectService(position)
        }
    }

    private fun setupToolbar() {
        val toolbar = activity as AppCompatActivity
        toolbar.setSupportActionBar(binding.toolbar)
        toolbar.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Kept blank until the company observer sets the name.
            title = ""
        }
    }
 
    private fun observeViewModel() {
        // Bound to the view lifecycle, as is the selection observer; the loading observer below is
        // bound to the fragment itself instead.
        viewModel.getCompany().observe(viewLifecycleOwner) { company ->
            adapter.setCompany(company)
            val toolbar = activity as AppCompatActivity
            // The title comes from the navigation argument's name, not from the emitted company.
            toolbar.supportActionBar?.title = args.company.name
        }
        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                // mLoadingView is created in onCreateView, so it exists before this observer can
                // fire.
                mLoadingView.show()
            } else {
                mLoadingView.hide()
            }
        }
        viewModel.serviceSelected.observe(viewLifecycleOwner) { service ->
            val action = ServiceSelectionDirections.actionToAccountSelection(args.company, service.id, args.loginData)
            // Passes the company and loginData from this screen's arguments on unchanged.
            findNavController().navigate(action)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        // Must come before observeViewModel, which calls adapter.setCompany on the lateinit
        // adapter.
        setupRecyclerView()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServiceSelectionFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        // Needs binding.container, so it can only be created after the layout has been inflated.
        mLoadingView = LoadingPopUp(inflater, binding.container)
        return binding.root
    }

}
