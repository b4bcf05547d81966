package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.format.DateTimeFormatter

/**
 * Special map to remaining time collector
 */
internal class SpecialMapToRemainingTimeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<QRState> {
    override suspend fun emit(value: QRState) {
        //get the remaining time from the QRState
        val formattedTime = if (value is QRState.Normal) {
            val timeSeconds = value.remainingTime
            //format it as simple remaining time
            timeSeconds.format(DateTimeFormatter.ofPattern("m:ss"))
        } else {
            //in the other states, remaining time is 0
            "0:00"
        }
        collector.emit(formattedTime)
    }
}
