/*
 * Turns a lambda that only handles success into an ActivityResultCallback over ActivityResult, and
 * Java callers reach it as ResultCallbacks.toCallback.
 */
@file:JvmName("ResultCallbacks")

package app.result

import androidx.activity.result.ActivityResultCallback

@JvmName("toCallback")
fun <T : Any> resultCallback(
    onSuccess: (T) -> Unit
): ActivityResultCallback<ActivityResult<T>> {
    return ActivityResultCallback { result: ActivityResult<T> ->
        if (result is ActivityResult.ResultSuccess) {
            onSuccess(result.value)
        }
    }
}
