/*
 * Holds two visibility flags for one search tab, the progress indicator and the not-found text,
 * both starting false. The fragment flips them through the show and hide methods.
 */
package jp.cytaro.firenze.talksearch.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class TalkSearchTabStateViewModel(
    val handle: SavedStateHandle,
    application: Application
) : AndroidViewModel(application) {

    private val _isProgressVisible = MutableLiveData(false)
    val isProgressVisible: LiveData<Boolean> = _isProgressVisible

    private val _isNotFoundTextVisible = MutableLiveData(false)
    val isNotFoundTextVisible: LiveData<Boolean> = _isNotFoundTextVisible

    /**
     * LiveData's value setter must run on the main thread; the fragment calls these methods from
     * LiveData observers, which run there.
     */
    fun showProgress() {
        _isProgressVisible.value = true
    }

    fun hideProgress() {
        _isProgressVisible.value = false
    }

    fun showNotFound() {
        _isNotFoundTextVisible.value = true
    }

    fun hideNotFound() {
        _isNotFoundTextVisible.value = false
    }
}
