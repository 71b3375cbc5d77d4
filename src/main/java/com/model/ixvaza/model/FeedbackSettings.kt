package com.model.ixvaza.model

import java.io.Serializable

/**
 * The user's feedback settings: whether buyers may comment on the operations.
 */
class FeedbackSettings(var isEnabled: Boolean = false) : Serializable
