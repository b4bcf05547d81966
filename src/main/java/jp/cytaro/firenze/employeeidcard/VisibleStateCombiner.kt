/*
 * Feeds the image type, QR state and flag to the supplied map function, and a null type throws
 * NullPointerException before map runs.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

private class VisibleStateCombiner(
    private val map: (ImageType, QRState, Boolean) -> Boolean,
) {
    suspend operator fun invoke(type: ImageType?, state: QRState, z: Boolean): Boolean = map(type!!, state, z)
}
