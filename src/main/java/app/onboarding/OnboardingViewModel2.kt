/*
 * Drives an onboarding slide flow by turning a page flag, a skip option and the user's identity
 * verification state into one of three one-shot navigation events. onPageChanged writes a flag
 * whose negation feeds continueEvent. continueEvent is combined with the verification state into
 * destination, and three mediators each emit a fresh NavigationDirection only when destination
 * matches their own target. Back navigation is handed to a NavigationViewModel that the factory
 * creates.
 */
package app.onboarding

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.combineTwoLatest
import app.resources3.unwrapPresent
import app.account3.UserService
import identity.VerificationStatus
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * The constructor is private, so instances come only from Factory.create, which supplies a new
 * NavigationViewModel for back handling.
 */
class OnboardingViewModel2 private constructor(
        private val skipOnboarding: Boolean,
        private val hasCapabilities: Boolean,
        private val userService: UserService,
        private val backBehaviorWithEnablers: NavigationViewModel)
    : ViewModel(),
    BackNavigator {
    companion object Factory {
        public fun create(
                skipOnboarding: Boolean,
                hasCapabilities: Boolean,
                userService: UserService): OnboardingViewModel2 =
                OnboardingViewModel2(skipOnboarding, hasCapabilities, userService, NavigationViewModel())
    }

    private enum class NavigationTarget {
        TO_IDENTITY_CHECK, TO_REQUEST_PREPAID_CARD,
        TO_NEXT_SLIDE
    }

    /**
     * Starts true and is overwritten by onPageChanged; it is exposed as isLastSlide and, negated,
     * drives continueEvent.
     */
    private val continueWithNextSlide = MutableLiveData(true)
    private val slideIndex = MutableLiveData(0)

    private val identityVerificationState = userService.identityVerificationState.unwrapPresent()
    private val continueEvent =
            ActionMediator<Boolean>().apply {
                // With skipOnboarding the seed value is false, so the first destination this
                // produces takes a capability branch instead of TO_NEXT_SLIDE.
                if (skipOnboarding) setValue(false)
                // The page flag is inverted here: onPageChanged(true) puts false into
                // continueEvent, which routes to identity check or prepaid card, while
                // onPageChanged(false) routes to TO_NEXT_SLIDE.
                withSources(continueWithNextSlide) { value = !it }
            }
    private val destination =
            MediatorLiveData<NavigationTarget>().apply {
                combineTwoLatest(
                        continueEvent,
                        identityVerificationState) {
                    continueWithNextSlide, ivState ->
                    value = when {
                        continueWithNextSlide -> NavigationTarget.TO_NEXT_SLIDE
                        !hasCapabilities -> destinationFor(ivState)
                        else -> defaultDestination()
                    }
                }
            }
    /**
     * All three mediators observe the same destination and each writes only for its own target, so
     * every destination change updates exactly one of them with a new NavigationDirection
     * instance.
     */
    private val identityCheckEventsSource =
            MediatorLiveData<NavigationDirection>().apply {
                addSource(destination) { emitIdentityCheckEvent(this, it) }
            }
    private val prepaidCardEventsSource =
            MediatorLiveData<NavigationDirection>().apply {
                addSource(destination) { emitPrepaidCardEvent(this, it) }
            }
    private val nextSlideEventsSource =
            MediatorLiveData<NavigationDirection>().apply {
                addSource(destination) { emitNextSlideEvent(this, it) }
            }
    private val identityCheckEventsState = ObservableValue(identityCheckEventsSource)
    private val prepaidCardEventsState = ObservableValue(prepaidCardEventsSource)
    private val nextSlideEventsState = ObservableValue(nextSlideEventsSource)
    /**
     * Exposed as slidesCount but holds the index passed to setSlideIndex.
     */
    private val slidesCountState = ObservableValue(slideIndex)
    private val isLastSlideState = ObservableValue(continueWithNextSlide)
    val isLastSlide: ObservableValue<Boolean>
        get() = isLastSlideState

    val slidesCount: ObservableValue<Int>
        get() = slidesCountState

    val prepaidCardEvents: ObservableValue<NavigationDirection>
        get() = prepaidCardEventsState

    val identityCheckEvents: ObservableValue<NavigationDirection>
        get() = identityCheckEventsState

    val nextSlideEvents: ObservableValue<NavigationDirection>
        get() = nextSlideEventsState

    fun onContinue() {
        continueEvent.call()
    }

    fun onPageChanged(canContinue: Boolean) {
        continueWithNextSlide.value = canContinue
    }

    fun setSlideIndex(index: Int) {
        slideIndex.value = index
    }

    override fun backRequested() = backBehaviorWithEnablers.backRequested()

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack

    private fun defaultDestination(): NavigationTarget = NavigationTarget.TO_REQUEST_PREPAID_CARD

    /**
     * The when is an expression over the two statuses, so a new VerificationStatus case needs a
     * branch here before this compiles.
     */
    private fun destinationFor(identityVerificationState: VerificationStatus): NavigationTarget =
            when (identityVerificationState) {
                VerificationStatus.Pending -> NavigationTarget.TO_IDENTITY_CHECK
                VerificationStatus.Completed -> NavigationTarget.TO_REQUEST_PREPAID_CARD
            }

    private fun emitPrepaidCardEvent(
            source: MediatorLiveData<NavigationDirection>,
            target: NavigationTarget) {
        if (target == NavigationTarget.TO_REQUEST_PREPAID_CARD) source.value = NavigationDirection()
    }

    private fun emitIdentityCheckEvent(source: MediatorLiveData<NavigationDirection>, target: NavigationTarget) {
        if (target == NavigationTarget.TO_IDENTITY_CHECK) source.value = NavigationDirection()
    }

    private fun emitNextSlideEvent(source: MediatorLiveData<NavigationDirection>, target: NavigationTarget) {
        if (target == NavigationTarget.TO_NEXT_SLIDE) source.value = NavigationDirection()
    }
}
