/*
 * Keeps the signed-in user's local settings as an observable Resource and writes changes back
 * through the repository. The state follows authService.authenticated. A true value resets it to
 * uninitialized and starts a fetch, and a false value marks it absent. applySetting and
 * toggleSetting read the current settings from the state, so they only save while the state is
 * present.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.LoginCallback
import app.resources3.isPresent
import app.resources3.onPresentWithTarget
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.setAbsentIfChanged
import app.resources3.setUninitializedIfChanged
import app.settings.LocalSettings
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.localsettings.LocalSettingsRepository
import results.Resource
import results.ResourceError

class LocalSettingsViewModel constructor(
  private val authService: AuthService,
  private val localSettingsRepository: LocalSettingsRepository
) {
  /**
   * A false authenticated value sets the state absent, so observers stop seeing the earlier
   * settings.
   */
  private val state: MutableLiveData<Resource<LocalSettings>> =
    authService.authenticated.onPresentWithTarget { authenticated, mutableLiveData ->
      if (authenticated) {
        mutableLiveData.setUninitializedIfChanged()
        fetchSettings()
      } else {
        mutableLiveData.setAbsentIfChanged()
      }
    }

  /**
   * The fetch result is posted to the state. An expired session posts nothing and hands over to
   * authService instead.
   */
  private fun fetchSettings() =
    localSettingsRepository.getSettings(object : DataCallback<LocalSettings> {
      override fun onDataRetrieved(data: LocalSettings) {
        state.postSuccess(data)
      }

      override fun onError(error: RepositoryErrorLegacy) {
        state.postError(error)
      }

      override fun onSessionExpired(message: String) {
        authService.expireSession()
      }
    })

  /**
   * On success the state takes the exact object that was saved, so it matches storage without a
   * refetch. The optional callback then hears the same outcome.
   */
  private fun saveSettings(settings: LocalSettings, callback: LoginCallback?) =
    localSettingsRepository.saveSettings(settings, object : EventCallback {
      override fun onSuccess() {
        state.postSuccess(settings)
        callback?.onSuccess()
      }

      override fun onError(error: RepositoryErrorLegacy) {
        state.postError(error)
        callback?.onError(ResourceError(error))
      }

      // The caller is told before the session is expired. No new value is posted to the state
      // here.
      override fun onSessionExpired(message: String) {
        callback?.onError(ResourceError(message))
        authService.expireSession()
      }

    })

  fun getState(): LiveData<Resource<LocalSettings>> {
    return state
  }

  /**
   * Without present settings, the callback gets DependencyNotPresent and nothing is saved.
   * Otherwise the state moves to uninitialized, and a copy with only accountBalanceIsVisible
   * replaced by value is saved.
   */
  fun applySetting(value: Boolean, callback: LoginCallback?) {
    if (!state.isPresent()) {
      callback?.onError(ResourceError(ResourceError.ErrorCode.DependencyNotPresent))
    } else {
      val storedSettings = state.value!!.data!!
      state.postUninitializedIfChanged()
      saveSettings(storedSettings.copy(accountBalanceIsVisible = value), callback)
    }
  }

  /**
   * For example, a stored true leads to applySetting(false, callback), which saves a copy with
   * accountBalanceIsVisible false.
   */
  fun toggleSetting(callback: LoginCallback? = null) {
    if (!state.isPresent()) {
      callback?.onError(ResourceError(ResourceError.ErrorCode.DependencyNotPresent))
    } else {
      val storedSettings = state.value!!.data!!
      applySetting(!storedSettings.accountBalanceIsVisible, callback)
    }
  }
}
