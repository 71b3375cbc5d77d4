/*
 * Describes a failure as a code plus an optional message and details, built from explicit values,
 * from details alone, or from a RepositoryErrorLegacy. As a data class it compares by value, which
 * Resource.equals relies on.
 */
package results

import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType

data class ResourceError(
    val code: ErrorCode,
    val message: String? = null,
    val details: String? = null
)
{
    /**
     * A details-only error gets code Other and no message.
     */
    constructor(details: String?): this(
        code = ErrorCode.Other,
        details = details
    )

    constructor(repositoryError: RepositoryErrorLegacy)  : this(
        code = errorCodeMapper.map(repositoryError.type),
        message = repositoryError.message,
        details = repositoryError.details
    )

    enum class ErrorCode {
        Conflicted,
        DependencyNotPresent,
        TermsAndConditionRequired,
        MissingDocumentation,
        UncontrolledDocumentation,
        NotFound,
        ClientError,
        Other
    }

    private class ErrorCodeMapper {
        /**
         * Repository types without a branch fall to Other; this mapper never yields NotFound or
         * DependencyNotPresent, so those codes must be set explicitly.
         */
        fun map(errorType: RepositoryErrorType) =
            when (errorType) {
                RepositoryErrorType.OperationIsConflicted -> ErrorCode.Conflicted
                RepositoryErrorType.TermsAndConditionRequired -> ErrorCode.TermsAndConditionRequired
                RepositoryErrorType.MissingDocumentation -> ErrorCode.MissingDocumentation
                RepositoryErrorType.UncontrolledDocumentation -> ErrorCode.UncontrolledDocumentation
                RepositoryErrorType.ClientError -> ErrorCode.ClientError
                else -> ErrorCode.Other
            }
    }

    companion object {
        /**
         * One shared mapper instance serves every error built from a repository error.
         */
        private val errorCodeMapper = ErrorCodeMapper()
    }
}
