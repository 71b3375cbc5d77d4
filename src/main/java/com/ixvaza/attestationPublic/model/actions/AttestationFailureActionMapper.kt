package com.ixvaza.attestationPublic.model.actions

/**
 * Maps a local failure action to the equivalent remote failure action.
 */
fun LocalFailureAction.toRemoteFailureAction(): RemoteFailureAction = when (this) {
    is LocalFailureAction.Fail -> RemoteFailureAction.Fail(response)
    // RetryWithNewNonce has no local counterpart, so a local failure never maps to it.
    LocalFailureAction.Ignore -> RemoteFailureAction.Ignore
}
