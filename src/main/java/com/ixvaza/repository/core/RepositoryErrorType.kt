/*
 * Error categories; RepositoryApiCallback derives six of these nine from HTTP status codes.
 */
package com.ixvaza.repository.core

enum class RepositoryErrorType {
    MissingToken, FileError, TermsAndConditionRequired, PagedListEndReached, OperationIsConflicted,

    MissingDocumentation, UncontrolledDocumentation,

    ClientError, Other
}
