/*
 * Returns the params' footer colour unchanged, which may be null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.IDCardParams

private object FooterTintSelector : (IDCardParams) -> Int? {
    override fun invoke(it: IDCardParams): Int? = it.footerColor
}
