package app.common

/**
 * How a clean run ended. CacheStateLambda (variant 1) shows an ad after a FAIL and otherwise
 * records the successful clean and asks the home screen to reload its sizes.
 */
enum class ResultStatus {
    SUCCESS,
    FAIL
}
