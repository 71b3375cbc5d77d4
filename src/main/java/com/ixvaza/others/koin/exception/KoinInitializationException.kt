/*
 * Exception thrown when a module is used before it is initialized.
 */
package com.ixvaza.others.koin.exception

class KoinInitializationException :
    IllegalStateException("The module must be initialized before start using it")
