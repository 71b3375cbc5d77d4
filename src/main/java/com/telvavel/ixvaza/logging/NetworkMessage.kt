package com.telvavel.ixvaza.logging

/**
 * Common type for the Request and Response records held by NetworkMessageLogger, each carrying its
 * URL.
 */
interface NetworkMessage {
    val url: String
}
