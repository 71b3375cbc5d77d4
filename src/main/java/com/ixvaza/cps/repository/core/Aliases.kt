package com.ixvaza.cps.repository.core

/**
 * Error type for repositories that have no specific error type of their own.
 */
typealias RepositoryStaticError = Nothing
