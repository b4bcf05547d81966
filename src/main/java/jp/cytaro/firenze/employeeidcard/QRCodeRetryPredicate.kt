package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset
import kotlinx.coroutines.flow.FlowCollector

private class QRCodeRetryPredicate {
    companion object {
        private const val maxRetry = 3L
    }

    // Keeps retrying while the attempt index is below the limit.
    suspend operator fun invoke(collector: FlowCollector<QRCodeAsset>, e: Throwable, l: Long): Boolean {
        // Attempt indexes 0, 1 and 2 retry, so at most three retries follow the first failure.
        return l < maxRetry
    }
}
