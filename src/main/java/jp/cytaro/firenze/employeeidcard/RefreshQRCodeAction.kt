package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.delay

/**
 * Action for refreshing QRCode
 */
private class RefreshQRCodeAction(private val model: EmployeeIDCardSharedViewModel) {
    suspend operator fun invoke() {
        //wait for 30 seconds
        delay(30_000)
        //enable refresh button
        model._isEnabledRefresh.postValue(true)
    }
}
