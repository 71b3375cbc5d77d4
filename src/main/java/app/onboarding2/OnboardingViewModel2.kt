/*
 * View model for onboarding slides that turns a continue request into one of two navigation
 * events, depending on whether the last slide is showing. onContinueRequested fires
 * continueSignal, and the mediators wired in init react to it together with isLastSlide, which
 * onPageChanged updates. They emit through getBackNavigation or getLastSlideNavigation. Back
 * presses and loading state are delegated to NavigationViewModel and LoadingAggregator, both built
 * by create.
 */
package app.onboarding2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.BackNavigator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelEvent
import app.state.withEvent

class OnboardingViewModel2 private constructor(
    private val backBehavior: NavigationViewModel,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(), BackNavigator, LoadingState by loadingBehavior {

    /**
     * Because this starts true, a continue before any onPageChanged call takes the last-slide
     * branch.
     */
    private val isLastSlide = MutableLiveData(true)
    private val currentSlide = MutableLiveData(0)
    private val continueSignal = ViewModelEvent()

    private val backNavigation = MediatorLiveData<NavigationDirection>()
    private val lastSlideNavigation = MediatorLiveData<NavigationDirection>()

    /**
     * Exposes currentSlide, the index last passed to setCurrentSlide.
     */
    val slidesCount = ObservableValue(currentSlide)

    private val isLastSlideLive = ObservableValue(isLastSlide)

    private val backNavigationLive = ObservableValue(backNavigation)
    private val lastSlideNavigationLive = ObservableValue(lastSlideNavigation)

    /**
     * The two checks on isLastSlide are opposite. A continue therefore goes to backNavigation when
     * not on the last slide and to lastSlideNavigation when on it. The branch that takes it
     * consumes continueSignal before emitting a fresh NavigationDirection.
     */
    init {
        backNavigation.withEvent(continueSignal)
            .observe1(isLastSlide) { isLast ->
                if (!isLast) {
                    continueSignal.consume()
                    backNavigation.value = NavigationDirection()
                }
            }
        lastSlideNavigation.withEvent(continueSignal)
            .observe1(isLastSlide) { isLast ->
                if (isLast) {
                    continueSignal.consume()
                    lastSlideNavigation.value = NavigationDirection()
                }
            }
    }

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    fun getBackNavigation(): ObservableValue<NavigationDirection> = backNavigationLive

    fun getLastSlideNavigation(): ObservableValue<NavigationDirection> = lastSlideNavigationLive

    fun setCurrentSlide(index: Int) {
        currentSlide.value = index
    }

    fun onContinueRequested() {
        continueSignal.fire()
    }

    fun onPageChanged(visible: Boolean) {
        isLastSlide.value = visible
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    companion object {
        fun create(): OnboardingViewModel2 = OnboardingViewModel2(
            backBehavior = NavigationViewModel(),
            loadingBehavior = LoadingAggregator(),
        )
    }
}
