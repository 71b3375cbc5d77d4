/*
 * Hosts one fragment under a toolbar and builds it from the login data that LoginViewModel
 * delivers. onCreate inflates the binding, then setupViews creates the loading overlay and action
 * bar before observeViewModel subscribes, so the lateinit fields are set before any observer
 * callback reads them. Loading values show or hide the overlay. A login event adds the fragment
 * only while none with FRAGMENT_TAG is attached.
 */
package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixvaza.common.view.DrawerMenuListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.R.id as ViewIds
import com.ixvaza.mpossdk.databinding.SingleFragmentActivityLayoutWithToolbarBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.model.MaterialLoginData
import org.koin.android.ext.android.getKoin

abstract class BaseSingleFragmentActivity : AppCompatActivity(), DrawerMenuListener {

    private lateinit var loadingInterface: LoadingViewInterface
    private lateinit var viewBinding: SingleFragmentActivityLayoutWithToolbarBinding
    /**
     * Resolved from Koin on first access, which happens in observeViewModel during onCreate; the
     * synchronized lazy builds it only once.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(LoginViewModel::class, null, null)
    }

    /**
     * Subclasses supply the screen's content; it is called only when no fragment tagged
     * FRAGMENT_TAG is attached yet.
     */
    abstract fun createFragment(loginData: MaterialLoginData): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.single_fragment_activity_layout_with_toolbar
        )

        // setupViews must come first because updateLoadingState uses loadingInterface, and an
        // early loading emission would otherwise read an uninitialized lateinit property.
        setupViews()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button enabled in setupViews acts as back navigation and consumes the event.
        return if (android.R.id.home == item.itemId) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this@BaseSingleFragmentActivity) { loading ->
            updateLoadingState(loading)
        }

        viewModel.loginEvent.observe(this) { loginData ->
            val fragmentManager = supportFragmentManager
            // The tag check stops later login events from replacing the fragment again, including
            // after recreation, when the fragment manager has already restored it.
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                fragmentManager.beginTransaction().apply {
                    replace(
                        ViewIds.fl_container,
                        createFragment(loginData),
                        FRAGMENT_TAG
                    ).commit()
                }
            }
        }
    }

    private fun updateLoadingState(show: Boolean) {
        if (show) {
            loadingInterface.show()
        } else {
            loadingInterface.hide()
        }
    }

    private fun setupViews() {
        // The overlay is drawn inside the root layout clRoot rather than as a separate window.
        loadingInterface = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(this)
        )

        setSupportActionBar(viewBinding.toolbar)

        val actionBar = supportActionBar
        // supportActionBar is nullable, so the title and up button are set only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.title = getString(R.string.menu_staff)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
    }

    /**
     * Drawer lock and unlock requests do nothing in this activity.
     */
    override fun lockMenu() {
    }

    override fun unlockMenu() {
    }

    private companion object {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }
}
