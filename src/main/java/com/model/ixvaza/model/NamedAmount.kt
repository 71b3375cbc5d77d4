/*
 * Holds a read-only name paired with a money amount, and is serializable.
 */
package com.model.ixvaza.model

import java.io.Serializable

class NamedAmount(val name: String, val amount: MaterialMoney) : Serializable
