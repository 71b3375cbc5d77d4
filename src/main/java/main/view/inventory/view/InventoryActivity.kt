/*
 * Hosts an inventory fragment inside a toolbar layout and shows a loading overlay while the
 * injected login view model reports loading. onCreate binds the layout, builds the overlay and
 * toolbar, and then starts observing. The fragment is built from the login data delivered by the
 * view model's login event. It is added once under a tag, so repeated events or activity
 * recreation keep the existing instance. The toolbar's home arrow acts as back.
 */
package main.view.inventory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.inventory.list.InventoryFragment
import app.login.viewmodel.LoginDataViewModel
import com.ixvaza.common.view.DrawerMenuListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SingleFragmentActivityLayoutWithToolbarBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.android.ext.android.inject

class InventoryActivity: AppCompatActivity(), DrawerMenuListener {

    private val viewModel: LoginDataViewModel by inject()
    private lateinit var viewBinding: SingleFragmentActivityLayoutWithToolbarBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Must run after viewBinding is assigned in onCreate, because both the overlay root and the
     * toolbar come from it.
     */
    private fun initViews(){
        loadingView = OverlayLoadingViewHelper(
            root = viewBinding.clRoot,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(this)
        )
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.menu_staff)
            setDisplayHomeAsUpEnabled(true) //show back button
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this){ show ->
            if (show) loadingView.show() else loadingView.hide()
        }

        // The tag lookup stops a second fragment from being stacked. After recreation the restored
        // fragment is found under FRAGMENT_TAG, so later login events leave it in place.
        viewModel.loginEvent.observe(this) { loginData ->
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, InventoryFragment.newInstance(loginData), FRAGMENT_TAG)
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout_with_toolbar)
        initViews()
        // Runs after initViews, so this title replaces the menu_staff title set there, and
        // menu_edit_catalog is the one shown.
        viewBinding.toolbar.let { setSupportActionBar(it) }
        // Set toolbar title
        supportActionBar?.title = getString(R.string.menu_edit_catalog)
        observeViewModel()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (up) arrow is consumed and forwarded to back handling; every other item
        // goes to the default handling.
        when(android.R.id.home == item.itemId) {
            true -> { onBackPressed(); return true }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun lockMenu() {
    }

    override fun unlockMenu() {
    }

    private companion object {
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }
}
