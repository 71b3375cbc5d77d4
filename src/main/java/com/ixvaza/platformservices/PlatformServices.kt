/*
 * Contract for a platform services backend: init starts setup and returns a status LiveData, while
 * securityProviderCheck reports a separate check result.
 */
package com.ixvaza.platformservices

import android.app.Activity
import androidx.lifecycle.LiveData
import com.ixvaza.platformservices.common.PlatformCheckResult
import com.ixvaza.platformservices.common.PlatformStatus

interface PlatformServices {

    val PLATFORM_NAME: String

    fun getStatus(): LiveData<PlatformStatus>

    fun init(activity: Activity): LiveData<PlatformStatus>

    fun securityProviderCheck(activity: Activity): LiveData<PlatformCheckResult>
}
