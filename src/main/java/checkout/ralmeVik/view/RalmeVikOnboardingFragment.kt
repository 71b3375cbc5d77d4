/*
 * Runs a three-page onboarding pager for the wallet flow and passes its navigation arguments on
 * once the user finishes. The Next button and the back key each move the pager one page at a time.
 * On the last page Next navigates to card linking, and Back on the first page leaves the flow
 * through PaymentNavigator according to the wallet category. Selecting a page updates the button
 * label, and the tab layout follows the pager.
 */
package checkout.ralmeVik.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.QrOnboardingActivityLayoutBinding
import com.model.ixvaza.model.RalmeVikConfig
import navigation.BackPressListener
import app.navigation2.OnboardingFragmentDirections
import app.navigation2.PaymentNavigator
import app.navigation2.QrOnboardingFragment
import app.navigation2.RalmeVikOnboardingFragmentArgs

internal class RalmeVikOnboardingFragment : Fragment(), BackPressListener {

    /**
     * Set in onCreateView and used by every setup and navigation method, so none of them may run
     * before the view is inflated.
     */
    private lateinit var viewBinding: QrOnboardingActivityLayoutBinding
    private val navArgs: RalmeVikOnboardingFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = QrOnboardingActivityLayoutBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData with this fragment's
        // lifecycle; without an owner such bindings do not refresh.
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupViewPager()
        setupNextButton()
    }

    private fun setupNextButton() {
        // Each click either advances one page or, from index 2, navigates away; that literal
        // equals pageCount minus one and must change with it, e.g. a click on index 1 moves to 2
        // and a click on 2 calls navigateForward.
        viewBinding.buttonNext.setOnClickListener {
            // Page index 2 is the last onboarding page
            if (viewBinding.viewPager.currentItem < 2) {
                goToNextPage()
            } else {
                navigateForward()
            }
        }
    }

    private fun goToNextPage() {
        val newViewPagerItem = viewBinding.viewPager.currentItem + 1
        viewBinding.viewPager.currentItem = newViewPagerItem
    }

    private fun navigateForward() {
        // Forwards all four navigation arguments as received, so the cart and facturator reach the
        // card link destination without any null check here.
        val goToCardLink = OnboardingFragmentDirections.actionOnboardingFragmentToCardLink(
            navArgs.loginData,
            navArgs.saleCart,
            navArgs.facturator,
            navArgs.ralmeVikConfig
        )
        findNavController().navigate(goToCardLink)
    }

    private fun setupViewPager() {
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                with(viewBinding) {
                    // Uses the same index as the click handler, so the setup label is already
                    // showing when the next click leaves the pager.
                    if (position == 2) {
                        buttonNext.text = getString(R.string.setupWalletPayment)
                    } else {
                        buttonNext.text = getString(R.string.next)
                    }
                }
            }
        })
        // The page fragments are created through childFragmentManager, so this fragment owns them
        // rather than the activity.
        viewBinding.viewPager.adapter = OnboardingPagerAdapter(childFragmentManager)
        // Builds one tab per adapter page, three here, and keeps the selected tab in step with
        // both swipes and button moves.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
    }

    private fun setupToolbar() {
        // The host activity must be an AppCompatActivity or the cast throws; the null title leaves
        // the toolbar showing only the up arrow.
        with(activity as AppCompatActivity) {
            setSupportActionBar(viewBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setTitle(null)
        }
    }

    override fun onBackPressed() {
        // Only index 0 exits the flow; on any later page back steps one page back, e.g. from 2 to
        // 1.
        if (viewBinding.viewPager.currentItem < 1) {
            when (navArgs.ralmeVikConfig.category) {
                // The transactional exit needs the cart and facturator, so both must be non-null
                // when the category is TRANSACTIONAL; the settings exit passes only the login
                // data.
                RalmeVikConfig.WalletCategory.TRANSACTIONAL -> PaymentNavigator.finishAndOpenSaleCheckout(
                    requireActivity(),
                    navArgs.loginData,
                    navArgs.saleCart!!,
                    navArgs.facturator!!
                )
                RalmeVikConfig.WalletCategory.SETTINGS -> PaymentNavigator.finishWithResult(requireActivity(), navArgs.loginData)
            }

        } else {
            goToPreviousPage()
        }
    }

    private fun goToPreviousPage() {
        val newViewPagerItem = viewBinding.viewPager.currentItem - 1
        viewBinding.viewPager.currentItem = newViewPagerItem
    }

    inner class OnboardingPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Must stay consistent with the literal 2 used by the button handler and the page
         * listener.
         */
        private val pageCount = 3

        override fun getItem(position: Int): Fragment {
            // Steps are numbered from 1, so positions 0, 1 and 2 map to steps 1, 2 and 3.
            return QrOnboardingFragment.createForStep(position + 1)
        }

        override fun getCount(): Int {
            return pageCount
        }
    }
}
