/*
 * Shows a merchant's collected deposits as two tabs of DepositsListFragment pages and, in layouts
 * with a deposit_detail container, an embedded DepositDetailFragment beside them. The login data
 * travels in the arguments bundle, is read back in onCreate, and feeds the view model and every
 * child fragment. The view model's transferring count toggles a toolbar action that shows the
 * count and a spinning icon. Its deposit event opens DepositDetailActivity only when there is no
 * embedded detail pane. hasDepositDetail is set in onCreateView, so it reflects the layout that
 * was actually inflated.
 */
package app.deposits

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.deposits2.DepositsViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.utils.TransitionHelper
import com.google.android.material.tabs.TabLayout
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import deposits.view.DepositDetailActivity
import deposits.view.DepositDetailFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragmento que muestra los depósitos cobrados para un comercio.
 */
class DepositsFragment : Fragment() {

    companion object {
        /**
         * Packs the login data into the arguments bundle so it is kept when the fragment is
         * recreated; onCreate reads it back under the same key.
         */
        fun newInstance(loginData: MaterialLoginData): DepositsFragment {
            val args = Bundle()
            args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            val result = DepositsFragment()
            result.arguments = args
            return result
        }
    }

    /**
     * The view model is created lazily on first access, so loginData must already be assigned by
     * then; onCreate assigns it before observing anything.
     */
    private val viewModel: DepositsViewModel by viewModel { parametersOf(loginData) }
    private val appConfiguration: AppConfiguration by inject()

    private lateinit var loginData: MaterialLoginData

    // Cantidad de depósitos en transferencia
    private var transferringCount = 0

    /**
     * True when the inflated layout contains the deposit_detail container, meaning details are
     * shown in place rather than in a separate activity.
     */
    private var hasDepositDetail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginData = requireArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        LanguageHelper.changeLanguage(loginData.appSettings.language, context, loginData.appSettings.countryCode)
        viewModel.transferringCount.observe(this, Observer {
            updateOptionsMenu(it)
        })

        // With an embedded detail pane, deposit events start no activity here.
        viewModel.depositEvent.observe(this) { depositToShow ->
            if (!hasDepositDetail) {
                val intent = Intent(context, DepositDetailActivity::class.java)
                intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                intent.putExtra("key_deposit_to_show", depositToShow)
                startActivity(intent)
                activity?.let { TransitionHelper.forwardTransition(it) }
            }
        }
    }

    /**
     * Stores the count before invalidating so that the rebuilt menu in onCreateOptionsMenu reads
     * the new value; a count of zero or less turns the options menu off.
     */
    private fun updateOptionsMenu(transferring: Int) {
        setHasOptionsMenu(transferring > 0)
        transferringCount = transferring
        activity?.invalidateOptionsMenu()
    }

    private fun setupActionBarTitle() {
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.let {
                it.title = getString(R.string.menu_deposit)
            }
        }
    }

    /**
     * Adds the toolbar item only while transferringCount is positive: with a count of 3 it shows
     * "3" next to the rotating image, and with 0 the menu gets no item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val view = layoutInflater.inflate(R.layout.deposit_toolbar_button, null)
        if (transferringCount > 0) {
            val countView: TextView = view.findViewById<AppCompatTextView>(R.id.transferringCount)
            val assetView = view.findViewById<AppCompatImageView>(R.id.transferringAsset)
            countView.text = transferringCount.toString()
            val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            rotation.repeatMode = Animation.INFINITE
            assetView.startAnimation(rotation)
            val menuItem = menu.add(0, R.id.action_bar_button, 0, "")
            menuItem.actionView = view
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setupActionBarTitle()
        val rootView = inflater.inflate(R.layout.deposit_fragment_layout, container, false)
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = rootView.findViewById<ViewPager>(R.id.viewPager)
        context?.let {
            // Unselected tab text uses the gray color and the selected tab uses the primary color.
            tabLayout.setTabTextColors(
                ContextCompat.getColor(it, R.color.z_gray_ligth),
                ContextCompat.getColor(it, R.color.primary)
            )
        }
        // The child fragment manager keeps the page fragments nested in this fragment's lifecycle.
        viewPager.adapter = DepositsPagerAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(viewPager)

        val idDetailView = R.id.deposit_detail
        hasDepositDetail = rootView.findViewById<View>(idDetailView) != null
        // The tag lookup prevents adding a second detail fragment when the child manager has
        // already restored one after recreation.
        if (hasDepositDetail && childFragmentManager.findFragmentByTag("DepositDetailFragment") == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(idDetailView,
                DepositDetailFragment.newInstance(loginData),
                "DepositDetailFragment")
            transaction.commit()
        }

        // The disclaimer is only made visible here; otherwise it keeps the layout's own
        // visibility.
        if (appConfiguration.hasDisclaimerOnDepositsLayout) {
            val disclaimer: View = rootView.findViewById(R.id.disclaimer_deposits)
            disclaimer.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * PagerAdapter para el componente de tabs.
     */
    inner class DepositsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Always true here, so getCount returns 2.
         */
        private val hasDetailTab = true

        override fun getCount(): Int = if (hasDetailTab) 2 else 1

        private fun isDetailPage(position: Int): Boolean = hasDetailTab && position == 0

        /**
         * Position 0 builds the pending list and position 1 the paid list, passing the two flags
         * in opposite order plus whether a detail pane existed when the page was created.
         */
        override fun getItem(position: Int): Fragment {
            return if (isDetailPage(position)) {
                DepositsListFragment.newInstance(loginData, true, false, hasDepositDetail)
            } else {
                DepositsListFragment.newInstance(loginData, false, true, hasDepositDetail)
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (isDetailPage(position)) {
                getString(R.string.pending_tab)
            } else {
                getString(R.string.paid_tab)
            }
        }

    }

}
