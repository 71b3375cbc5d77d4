package com.ixvaza.utils

/**
 * Example with number 4: "12345678 9" gives "1234 5678 9"; trim drops a trailing space.
 */
fun String.addSpacesAfterEveryNumberOfChars(number: Int): String {
    if (number <= 0) {
        throw IllegalArgumentException("Invalid usage. Number must be at least 1")
    }
    // Drop existing spaces, then put one after every group of [number] characters
    return replace(" ", "")
        .replace(Regex("(.{$number})"), "$1 ")
        .trim()
}
