/*
 * An abstract view model that exposes the application as a context; because it implements the
 * Bundle contract without defining its methods, each subclass must supply writeTo and readFrom.
 */
package jp.cytaro.firenze.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

/**
 * データを操作する対象のViewModel。
 */
@Deprecated("AndroidViewModelを使う。状態保存はSavedStateHandleを引数に持たせるようにする。")
abstract class AndroidParcelableViewModel(application: Application) :
    AndroidViewModel(application),
    ParcelableViewModelContract {

    protected val context: Context = application
}
