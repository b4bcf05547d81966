package jp.cytaro.firenze.shift.feature.help.detail.ui.component

/**
 * Turns a list index into a key by applying key to items[index].
 */
class ShiftLongRestKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
