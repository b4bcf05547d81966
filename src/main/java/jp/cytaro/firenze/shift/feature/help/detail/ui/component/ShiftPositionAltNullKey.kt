package jp.cytaro.firenze.shift.feature.help.detail.ui.component

// Default key / content type for the second position list: always null.
object ShiftPositionAltNullKey : (Any?) -> Nothing? {
    /**
     * Returns null whatever item it is given.
     */
    override fun invoke(item: Any?): Nothing? = null
}
