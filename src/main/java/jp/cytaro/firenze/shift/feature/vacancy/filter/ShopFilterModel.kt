/*
 * Pairs a shop with whether it is selected; selected can change in place.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import jp.cytaro.firenze.entities.Shop

data class ShopFilterModel(val shop: Shop, var selected: Boolean)
