/*
 * Shows a success screen whose JalvoNoViewModel is created with the operation passed in the
 * navigation arguments. onCreateView inflates the data-binding layout, hands it the view model and
 * schedules a circular reveal. onViewCreated then sets up insets, the loading overlay and back
 * handling, and subscribes to the view model's events. Back presses go to viewModel.finish()
 * rather than popping directly. The finish event closes the host activity with RESULT_OK, and the
 * other two events open a web link or start JalvoNoActivity.
 */
package main.view.services.success.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SelreRenSuccessFragmentLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.onApplyWindowInsetsListener
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.updateMargins
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import dt.SelreRenSuccessArgs
import jalvono.viewmodel.JalvoNoViewModel
import kotlin.math.hypot
import main.view.home.account.jalvono.view.JalvoNoActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelreRenSuccessFragment : Fragment() {

    private val args: SelreRenSuccessArgs by navArgs()

    private lateinit var binding: SelreRenSuccessFragmentLayoutBinding

    /**
     * The parameter lambda runs on first access, in onCreateView, so args.operation is read only
     * then.
     */
    private val viewModel: JalvoNoViewModel by viewModel { parametersOf(args.operation) }

    private var loadingView: LoadingViewInterface? = null

    private fun setupWindow() {
        requireActivity().toggleStatusBarColor()
        binding.ibFinish.onApplyWindowInsetsListener { v, insets ->
            v.updateMargins(insets.systemWindowInsetTop)
            insets
        }
    }

    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))
        // The callback is tied to the view lifecycle, so it is removed with the view and never
        // holds a destroyed binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.finish()
        }
    }

    private fun observeViewModel() {
        viewModel.getFinishDirection().observeAsEvent(viewLifecycleOwner) {
            requireActivity().run {
                // The result is set before finish() so the calling activity receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
                TransitionHelper.fadeInFadeOut(this)
            }
        }
        viewModel.getMoreInfoDirection().observeAsEvent(viewLifecycleOwner) {
            WebLinkUtil.openWebSite(
                it.url.host,
                context,
                R.anim.layout_in_left, R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle, R.anim.layout_out_right
            )
        }
        viewModel.getNavigationToJalvoNoDirection().observeAsEvent(viewLifecycleOwner) {
            val intent = Intent(context, JalvoNoActivity::class.java)
            // Only the movement id from the event is forwarded, packed by
            // JalvoNoActivity.buildArguments.
            intent.putExtras(JalvoNoActivity.buildArguments(it.movementId))
            startActivity(intent)
            TransitionHelper.forwardTransition(requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelreRenSuccessFragmentLayoutBinding.inflate(inflater, container, false)
        // Layout expressions observing LiveData on the view model only update with a lifecycle
        // owner set.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Reveal the content with a circular animation from the top-left corner once it is laid out
        binding.root.runOnceOnGlobalLayout {
            val cx = binding.clRoot.left
            val cy = binding.clRoot.top
            // The radius is the diagonal so the circle reaches the far corner; for example,
            // 1080x1920 gives hypot ≈ 2202.9, truncated to 2202.
            val finalRadius = hypot(binding.clRoot.width.toDouble(), binding.clRoot.height.toDouble()).toInt()
            ViewAnimationUtils.createCircularReveal(binding.clRoot, cx, cy, 0f, finalRadius.toFloat())
                .apply {
                    // Visibility is switched inside apply, just before start(), so content appears
                    // only as the reveal begins.
                    binding.clRoot.visibility = View.VISIBLE
                    start()
                }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The steps use binding, which onCreateView has already set.
        setupWindow()
        initViews()
        observeViewModel()
    }
}
