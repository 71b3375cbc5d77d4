/*
 * Shorthand for posting Unit to an event that carries no payload, exposed to Java as
 * LiveEventUtils.
 */
@file:JvmName("LiveEventUtils")

package app.state

import com.utils.ixvaza.viewModel.MutableLiveEvent

fun MutableLiveEvent<Unit>.postUnit() = postValue(Unit)
