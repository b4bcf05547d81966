/*
 * Turns a list index into a content type by applying contentType to items[index].
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

class ShiftPositionContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
