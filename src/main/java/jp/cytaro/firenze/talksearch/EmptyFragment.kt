/*
 * Declares a fragment that adds nothing to what BaseFragment provides.
 */
package jp.cytaro.firenze.talksearch

import jp.cytaro.firenze.ui.BaseFragment

class EmptyFragment : BaseFragment()
