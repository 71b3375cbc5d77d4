/*
 * Defines Koin factories for the permission helpers, so each lookup yields a fresh instance. A
 * PermissionChainer is built from the caller's activity and launcher: its factory reads the
 * running SDK level, resolves a PermissionRequester from the factory below by passing the same two
 * values on, and hands all three to PermissionChainerImpl.
 */
@file:JvmName("RepositoryModuleKt")

package com.ixvaza.features.utils.permissions.di

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.ixvaza.features.utils.permissions.PermissionChainer
import com.ixvaza.features.utils.permissions.PermissionChainerImpl
import com.ixvaza.features.utils.permissions.PermissionCheckerImpl
import com.ixvaza.features.utils.permissions.PermissionRequester
import com.ixvaza.features.utils.permissions.interfaces.PermissionChecker
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val repositoryModule: Module = module {
    // Callers must supply both values through parametersOf, activity first and launcher second,
    // because Koin destructures the parameters by position.
    factory<PermissionChainer> { (activity: Activity, launcher: ActivityResultLauncher<Array<String>>) ->
        val sdkInt = Build.VERSION.SDK_INT
        // The order here must match the requester factory's destructuring, activity then launcher.
        val permissionRequester = get<PermissionRequester> {
            parametersOf(activity, launcher)
        }
        PermissionChainerImpl(
            sdkInt,
            activity,
            permissionRequester
        )
    }

    // The call to get() fills the requester's third constructor argument from whatever Koin
    // binding matches that parameter's type.
    factory { (activity: Activity, launcher: ActivityResultLauncher<Array<String>>) ->
        PermissionRequester(activity, launcher, get())
    }

    // The checker takes no parameters, so it can be resolved without parametersOf.
    factory<PermissionChecker> {
        PermissionCheckerImpl()
    }
}
