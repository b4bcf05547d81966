/*
 * Returns the params' button colour unchanged, which may be null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.IDCardParams

private object CloseButtonTintSelector : (IDCardParams) -> Int? {
    override fun invoke(it: IDCardParams): Int? = it.buttonColor
}
