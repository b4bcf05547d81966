package jp.cytaro.firenze.viewmodel

import androidx.lifecycle.ViewModel

/**
 * データを操作する対象のViewModel。
 * このクラス継ぎ先では writeTo, readFrom を実装しなければならない。
 */
@Deprecated("ViewModelを使う。")
abstract class ParcelableViewModel : ViewModel(), ParcelableViewModelContract
