package jp.cytaro.firenze.employeeidcard

/**
 * Raised while no user is signed in yet; the QR code fetch of [EmployeeIDCardSharedViewModel]
 * retries when its flow fails with this error.
 */
class NotLoggedInError : Exception()
