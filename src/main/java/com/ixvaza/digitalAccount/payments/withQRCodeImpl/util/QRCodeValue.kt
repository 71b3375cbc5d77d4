/*
 * Wrapper around one scanned code's raw text that can be passed in a Bundle either as Parcelable
 * or as Serializable.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class QRCodeValue(val value: String) : Serializable, Parcelable
