/*
 * Returns the params' logo URL unchanged, which may be null.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.IDCardParams

private object LogoUrlSelector : (IDCardParams) -> String? {
    override fun invoke(it: IDCardParams): String? = it.logoURL
}
