/*
 * Feeds the policy screen its policy text from the use case and a close request the fragment
 * consumes as an event, and doubles as a Picasso callback that only logs failures.
 */
package jp.cytaro.firenze.employeeidcard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.squareup.picasso.Callback
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import timber.log.Timber

class EmployeePhotoPolicyViewModel(
        handle: SavedStateHandle,
        application: Application,
        useCase: EmployeeIDCardUseCase
) : AndroidViewModel(application), Callback {

    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.w(e, "picasso error.")
    }

    private val _closeRequest = MutableLiveDataEvent<Boolean>()
    val closeRequest: LiveData<Event<Boolean>> = _closeRequest

    /**
     * The initial empty LiveData is replaced in init by the use case's LiveData.
     */
    var policyText: LiveData<String?> = MutableLiveData<String?>()

    init {
        this.policyText = useCase.getPolicy()
    }


    fun close() {
        _closeRequest.setRawValue(true)
    }
}
