package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.LocalBackend
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A call to the stand-in as [username]'s session, as another device of the merchant makes it: a
 * form [method] (POST by default) when it has [fields], else a GET; returns the answer.
 */
fun LocalBackend.call(username: String, password: String, path: String, vararg fields: Pair<String, String>, method: String = "POST"): JsonElement {
    val request = Request.Builder().url(url + path)
    if (path != "auth/token") {
        val token = call(username, password, "auth/token", "grant_type" to "password", "username" to username, "password" to password)
        request.header("Authorization", "Bearer " + token.asJsonObject["access_token"].asString)
    }
    if (fields.isNotEmpty()) request.method(method, FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build())
    return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string())
}

/** A sale of [amount] that [username] charges by card, approved. */
fun LocalBackend.sale(username: String, password: String, amount: String) =
    call(username, password, "payments/makePayment.json", "cardNumber" to "4507990000004905", "totalAmount" to amount)

/** The texts that [view] shows (those of views shown on screen), in order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}.filter { it.isNotBlank() }

/** Waits until [view] (a screen's or a dialog's window) shows [texts], then prints what it shows. */
fun shows(view: View, vararg texts: String) = try {
    waitUntil { shownTexts(view).containsAll(texts.toList()) }
} finally {
    println("Shown: " + shownTexts(view))
}

fun shows(activity: Activity, vararg texts: String) = try {
    waitUntil { shownTexts(activity.window.decorView).containsAll(texts.toList()) }
} finally {
    printScreen(activity)
}

/** The window of the dialog (a bottom sheet's) that shows last; with [over], one that opened over that window. */
fun dialogShown(over: View? = null): View {
    waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.window!!.decorView !== over } == true }
    return ShadowDialog.getLatestDialog().window!!.decorView
}
