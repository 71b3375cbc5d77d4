/*
 * Keeps the most recent network messages in a bounded first-in-first-out list guarded by the
 * instance lock. Once the list is full, each new message evicts the oldest one.
 */
package com.telvavel.ixvaza.logging

class NetworkMessageLogger(private val maxLogSize: Int) {

    private val mMessages = mutableListOf<NetworkMessage>()

    private fun logIsFull(): Boolean {
        // An equality check is enough because log() removes one message before adding whenever the
        // size reaches the cap.
        return mMessages.size == maxLogSize
    }

    fun log(request: NetworkMessage) {
        synchronized(this) {
            if (logIsFull()) {
                mMessages.removeAt(0)
            }
            mMessages.add(request)
        }
    }

    fun getMessages(): List<NetworkMessage> {
        synchronized(this) {
            return mMessages.toList()
        }
    }

    fun flush(): List<NetworkMessage> {
        synchronized(this) {
            // getMessages re-enters the same reentrant lock, so copying and clearing happen as one
            // step.
            val messages = getMessages()
            mMessages.clear()
            return messages
        }
    }
}
