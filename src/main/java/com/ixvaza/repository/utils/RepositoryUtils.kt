/*
 * Converts whole hours, minutes or seconds into milliseconds as a Long; for example, hours(2)
 * gives 2 × 1000 × 60 × 60 = 7,200,000.
 */
package com.ixvaza.repository.utils

fun hours(time: Int) = minutes(time) * 60

fun minutes(time: Int) = seconds(time) * 60

fun seconds(time: Int) = time * 1000L
