/*
 * Exception that carries an optional error response of any type.
 */
package jp.valvator.app.shared.data.exception

class ApiException(val errorResponse: Any? = null) : Exception()
