/*
 * Shows a login's merchant withdrawal details in a list and finishes the host activity on back
 * press. newInstance stores MaterialLoginData in the arguments. onCreateView reads it back and
 * builds MinoNorViewModel through FundsWithdrawalViewModelFactory. It then binds the layout to
 * that view model and attaches a MinoNorAdapter whenever the subsidiary LiveData emits. A fragment
 * created any other way has no arguments, and requireArguments then throws.
 */
package minonor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ActivityMinoNorBinding
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import viewmodelfactory.FundsWithdrawalViewModelFactory
import navigation.BackPressListener

class MinoNorFragment : Fragment(), BackPressListener {
    lateinit var detailsList: RecyclerView
    lateinit var adapter: MinoNorAdapter
    private lateinit var binding: ActivityMinoNorBinding
    lateinit var viewmodel: MinoNorViewModel
    override fun onBackPressed() {
        // requireActivity throws when the fragment is detached, so this check stops a late back
        // press from crashing.
        if (activity != null) {
            requireActivity().finish()
            TransitionHelper.backwardTransition(requireActivity())
        }
    }
    companion object {
        private var TAG = "MinoNor"

        fun getTag() = TAG
        fun newInstance(loginData: MaterialLoginData): MinoNorFragment {
            val bundle = Bundle()
            bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            val fragment = MinoNorFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_funds_withdrawal, container, false)
        // The cast assumes newInstance stored this key; a missing value makes the cast fail.
        val data = requireArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        viewmodel = ViewModelProvider(
            this,
            FundsWithdrawalViewModelFactory(data)
        ).get(MinoNorViewModel::class.java)
        detailsList = view.findViewById(R.id.payment_list)
        detailsList.layoutManager = LinearLayoutManager(context)
        binding = ActivityMinoNorBinding.bind(view)
        // Setting a lifecycle owner lets data-binding expressions observe LiveData.
        binding.setLifecycleOwner(this)
        binding.viewmodel = viewmodel
        // Each emission builds a new adapter around the latest subsidiary, and the !! assumes that
        // value is non-null.
        viewmodel.getSubsidiary().observe(viewLifecycleOwner) { subsidiary ->
            adapter =
                MinoNorAdapter(subsidiary!!)
            detailsList.adapter = adapter
        }
        return view
    }
}
