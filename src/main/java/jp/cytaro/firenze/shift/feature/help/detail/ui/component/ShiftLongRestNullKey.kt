package jp.cytaro.firenze.shift.feature.help.detail.ui.component

// Default key / content type for the long rest list: always null.
object ShiftLongRestNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
