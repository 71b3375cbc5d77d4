/*
 * Acts as a routing step at the start of the graph. It picks the first real screen from the
 * company's services and navigates to it as soon as it is created. A company with a single service
 * skips straight to account selection with that service's id, and any other company goes to
 * service selection.
 */
package mitaVan.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.CompanyFlowDirections
import app.navigation.RechargeFlowStartingFragmentArgs

class RechargeFlowStartingFragment : Fragment() {

    private val args by navArgs<RechargeFlowStartingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rechargeFlow = if (args.company.hasSingleService())
            CompanyFlowDirections.toAccountSelection(args.company, args.company.getSingleService().id, args.loginData)
        else
            CompanyFlowDirections.toServiceSelection(args.company, args.loginData)

        // This runs in onCreate, so the routing happens before this fragment shows any view.
        findNavController().navigate(rechargeFlow)
    }

}
