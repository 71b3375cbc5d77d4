/*
 * Robolectric tests of PermissionChainer, resolved from Koin with an activity and a fake launcher
 * that records each permission array instead of showing a system dialog. Groups added with chain
 * are asked one at a time. requestPermissions launches the first group not yet granted and returns
 * a state LiveData. Each onPermissionResult(true) moves to the next group, and after the last one
 * the state becomes HasPermissions. Permissions already granted are not launched, and an empty
 * chain yields CantContinue.
 */
package com.ixvaza.features.utils.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.ixvaza.features.utils.permissions.di.PermissionModuleProvider
import com.ixvaza.features.utils.permissions.model.PermissionGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionChainTest {

    private val launched = mutableListOf<List<String>>()
    /**
     * launch only appends the requested names, so `launched` holds one list per group in request
     * order.
     */
    private val launcher = object : ActivityResultLauncher<Array<String>>() {
        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
            launched += input.toList()
        }

        override fun unregister() = Unit

        override fun getContract(): ActivityResultContract<Array<String>, *> =
            ActivityResultContracts.RequestMultiplePermissions()
    }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Clears any context left by another test class before startKoin, which fails if one
        // exists.
        stopKoin()
        startKoin { modules(PermissionModuleProvider.modules) }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The chainer gets the activity and the fake launcher as Koin parameters.
     */
    private fun chainer(): PermissionChainer =
        KoinJavaComponent.get(PermissionChainer::class.java, null) { parametersOf(activity, launcher) }

    @Test
    fun eachGroupIsAskedInTurnAndTheFlowGoesOnOnceAllAreGranted() {
        // chain returns the chainer, so Camera is asked first and Gallery second.
        val chainer = chainer().chain(PermissionGroup.Camera).chain(PermissionGroup.Gallery)

        val state = chainer.requestPermissions()
        assertEquals(listOf(listOf(Manifest.permission.CAMERA)), launched)

        chainer.onPermissionResult(true)
        // SDK 35 asks for the media permission, not the old storage one
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), launched.last())
        // Still Requesting after the first grant, because the Gallery group has just been
        // launched.
        assertEquals(PermissionState.Requesting, state.value)

        chainer.onPermissionResult(true)
        assertEquals(PermissionState.HasPermissions, state.value)
    }

    @Test
    fun grantedPermissionsSkipTheSystemDialog() {
        // The permission is granted through the shadow application, so the check passes without
        // launching anything.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        val state = chainer().chain(PermissionGroup.Camera).requestPermissions()

        assertEquals(PermissionState.HasPermissions, state.value)
        assertTrue(launched.isEmpty())
    }

    @Test
    fun nothingToAskCannotContinue() {
        // No groups were chained, so there is nothing to request.
        assertEquals(PermissionState.CantContinue, chainer().requestPermissions().value)
    }
}
