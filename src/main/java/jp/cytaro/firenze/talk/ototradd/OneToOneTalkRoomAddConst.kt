/*
 * Saved-state key the fragment watches for a shop returned by the shop dialog.
 */
package jp.cytaro.firenze.talk.ototradd

const val SHOP_LIST_DIALOG_RETURN = "SHOP_LIST_DIALOG_RETURN"
