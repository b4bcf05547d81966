/*
 * Holds the terms LiveData for the fragment. The init block replaces the placeholder with the use
 * case's login-tracking source, so the fragment observes it only after construction.
 */
package jp.cytaro.firenze.setting.termOfService

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class TermOfServiceViewModel(
    handle: SavedStateHandle,
    application: Application,
    useCase: TermOfServiceUseCase
) : AndroidViewModel(application) {

    var termOfService: LiveData<String?> = MutableLiveData()

    init {
        termOfService = useCase.getTermOfService()
    }
}
