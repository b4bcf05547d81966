/*
 * Wraps a function that turns a nullable name into a String so it can be supplied as Koin
 * injection parameters.
 */
package jp.cytaro.firenze.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * removeUserNameCreateFunction を Koin のパラメーターとして渡すためのクラス
 */
internal class TalkRoomRemoveUserNameParameters(
    private val removeUserNameCreateFunction: (String?) -> String
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(removeUserNameCreateFunction)
}
