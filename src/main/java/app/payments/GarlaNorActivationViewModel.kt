/*
 * Collects a document number and a phone number to activate a GarlaNor card and submits them to
 * the companies repository. Each input feeds a validity stream, and canSubmit recomputes from both
 * current inputs whenever either stream changes. activate() marks loading, then reads both inputs
 * and the card's destination number. It reports the repository outcome through the activated-card
 * event, an error-message event or session expiry on AuthService.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class GarlaNorActivationViewModel(
    private val companiesRepository: CompaniesRepository,
    private val authService: AuthService,
    private val company: Company,
    private val cardData: GarlaNorData
): ViewModel() {
    private val documentInput = MutableLiveData<String>()
    private val phoneInput = MutableLiveData<String>()

    private val canSubmit = MediatorLiveData<Boolean>()

    private val isLoading = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveEvent<String>()

    private val activatedCard = MutableLiveEvent<GarlaNorData>()

    /**
     * documentValid and phoneValid are getters over documentInput and phoneInput, which are
     * initialised above, so reading them here works. Each source re-checks both raw inputs, so
     * canSubmit is true only when both are valid.
     */
    init {

        canSubmit.addSource(documentValid) {
            canSubmit.postValue(
                    validatePhone(phoneInput.value)
                            &&
                            validateDocument(documentInput.value)
            )
        }

        canSubmit.addSource(phoneValid) {
            canSubmit.postValue(
                    validatePhone(phoneInput.value)
                            &&
                            validateDocument(documentInput.value)
            )
        }
    }

    // only digits count; a document needs 8 of them
    private fun validateDocument(document: String?): Boolean {

        // Example: "12.345.678" strips to "12345678", length 8, valid; null gives null, which
        // never equals 8.
        return document?.replace("[^0-9]".toRegex(), "")?.length == 8
    }

    // only digits count; a phone needs 9 of them
    private fun validatePhone(phone: String?): Boolean {
        // Example: "912 345 678" strips to nine digits and passes; ten digits fail.
        return phone?.replace("[^0-9]".toRegex(), "")?.length == 9
    }

    val documentValid: LiveData<Boolean>
        get() = Transformations.map(documentInput) { validateDocument(it) }

    val phoneValid: LiveData<Boolean>
        get() = Transformations.map(phoneInput) { validatePhone(it) }

    val document = documentInput

    val phone = phoneInput

    val canBeSubmitted: LiveData<Boolean> = canSubmit

    val isLoadingData: LiveData<Boolean> = isLoading

    val showError: LiveEvent<String> = errorMessage

    val cardActivated: LiveEvent<GarlaNorData> = activatedCard

    fun activate() {

        isLoading.postValue(true)

        val card = cardData.destinationNumber

        // Both inputs must be set before activate() is called, otherwise the !! throws.
        val document = documentInput.value!!

        val phone = phoneInput.value!!

        companiesRepository.activateGarlaNor(company, card, document, phone, object : DataCallback<GarlaNorData?> {
            override fun onDataRetrieved(data: GarlaNorData?) {

                activatedCard.postValue(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {

                isLoading.postValue(false)

                errorMessage.postValue(error.details)
            }

            // A session expiry posts no error message; it only tells AuthService to expire the
            // session and clears loading.
            override fun onSessionExpired(message: String) {

                authService.expireSession()

                isLoading.postValue(false)
            }

        })


    }
}
