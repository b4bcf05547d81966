/*
 * Returns the params' header colour unchanged, which may be null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.IDCardParams

private object HeaderTintSelector : (IDCardParams) -> Int? {
    override fun invoke(it: IDCardParams): Int? = it.headerColor
}
