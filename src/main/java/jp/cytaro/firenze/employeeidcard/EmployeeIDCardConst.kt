/*
 * Holds the result key the shop list dialog uses to hand back its choice.
 */
package jp.cytaro.firenze.employeeidcard

const val SHOP_LIST_DIALOG_RETURN = "SHOP_LIST_DIALOG_RETURN"
