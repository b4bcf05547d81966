/*
 * Contract for view models that save their state into a Bundle and restore it from one.
 */
package jp.cytaro.firenze.viewmodel

import android.os.Bundle

@Deprecated("使用禁止")
interface ParcelableViewModelContract {

    fun writeTo(bundle: Bundle)  // Activityの破棄時にデータを書き出す用

    fun readFrom(bundle: Bundle) // Activityの作成時にデータを読み出す用
}
