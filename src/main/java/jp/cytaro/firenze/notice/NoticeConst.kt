/*
 * Key that notice dialogs use to return their result through navigation.
 */
package jp.cytaro.firenze.notice

const val KEY_DIALOG_RETURN = "KEY_DIALOG_RETURN"
