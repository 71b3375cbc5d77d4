/*
 * Hosts the feedback fragment under a toolbar and drives it from a view model. onCreate inflates
 * the layout, builds the overlay loader and toolbar, and then subscribes to the view model. The
 * loading flag shows or hides the overlay, the login data event attaches the fragment, and unread
 * counts are cached locally. The fragment reports read messages back through the counter-updater
 * callback.
 */
package main.view.feedback.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixvaza.common.view.DrawerMenuListener
import com.ixvaza.feedback.view.materialFeedback.FeedbackMessageCounterUpdater
import com.ixvaza.feedback.view.materialFeedback.MaterialFeedbackFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SingleFragmentActivityLayoutWithToolbarBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import feedback.viewmodel.LoginFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : AppCompatActivity(), DrawerMenuListener, FeedbackMessageCounterUpdater {

    private lateinit var viewBinding: SingleFragmentActivityLayoutWithToolbarBinding
    private lateinit var loadingInterface: LoadingViewInterface
    /**
     * Holds the last unread count from the view model and stays zero until the first emission.
     */
    private var unreadCount = 0

    private val viewModel : LoginFeedbackViewModel by viewModel()

    private fun observeViewModel() {
        viewModel.loading.observe(this@FeedbackActivity) { show ->
            if (show) {
                loadingInterface.show()
            } else {
                loadingInterface.hide()
            }
        }

        viewModel.loginDataEvent.observe(this@FeedbackActivity) { loginData ->
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.fl_container, MaterialFeedbackFragment.newInstance(loginData), FRAGMENT_TAG)
                    commit()
                }
            }
        }

        viewModel.unreadCount.observe(this@FeedbackActivity) { count ->
            this.unreadCount = count
        }
    }

    private fun setupToolbar(){
        // This is built before observeViewModel is called, because the loading observer reads this
        // lateinit field.
        loadingInterface = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(this)
        )
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.run{
            setTitle(getString(R.string.menu_staff))
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun decreaseFeedbackUnreadCounterBy(count: Int) {
        // The count goes to the view model's selectTab, and the cached unreadCount is not changed
        // here.
        viewModel.selectTab(count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.single_fragment_activity_layout_with_toolbar
        )
        setupToolbar()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the system back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun lockMenu() {
        //Vacío intencionalmente
    }
    override fun unlockMenu() {
        //Vacío intencionalmente
    }

    private companion object {
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }
}
