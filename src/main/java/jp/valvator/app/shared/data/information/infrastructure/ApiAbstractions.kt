package jp.valvator.app.shared.data.information.infrastructure

/**
 * Turns a list query parameter into the values to send, following the OpenAPI collection format:
 * "multi" repeats the key once per item (a=1&a=2); "csv", "ssv", "tsv" and "pipes" send one value
 * joined by a comma, space, tab or "|". Any other format is treated as "csv".
 *
 * @param items the items, in order
 * @param collectionFormat one of the formats above
 * @param map turns one item into its text; toString() by default
 */
fun <T> toMultiValue(
    items: List<T>,
    collectionFormat: String,
    map: (item: T) -> String = { it.toString() }
): List<String> = when (collectionFormat) {
    "multi" -> items.map(map)
    "ssv" -> listOf(items.joinToString(" ", transform = map))
    "tsv" -> listOf(items.joinToString("\t", transform = map))
    "pipes" -> listOf(items.joinToString("|", transform = map))
    else -> listOf(items.joinToString(",", transform = map))
}
