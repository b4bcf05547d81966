/*
 * Loads the user's information list into observable state and turns a not-permitted API error into
 * a one-off effect. Both the fetch and openInformation first get a bearer token from
 * AuthRepository, then pass it to their use case. openInformation is suspend, so its caller
 * supplies the coroutine and handles any failure.
 */
package jp.valvator.app.notice.information.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.valvator.app.core.data.repository.AuthRepository
import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.NotPermittedResponse
import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.domain.usecase.information.FetchInformationListUseCase
import jp.valvator.app.shared.domain.usecase.information.OpenInformationUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InformationListScreenViewModel(
    private val authRepository: AuthRepository,
    private val fetchInformationListUseCase: FetchInformationListUseCase,
    private val openInformationUseCase: OpenInformationUseCase
): ViewModel() {

    /**
     * Null until the first successful fetch, so the screen can tell "not loaded" apart from an
     * empty list.
     */
    private val _uiState = MutableStateFlow(InformationListUiState(null))
    /**
     * Replay of one lets a collector that subscribes late still get the latest effect, such as an
     * error emitted before the screen started collecting.
     */
    private val _effect = MutableSharedFlow<InformationListEffect>(1)
    val uiState = _uiState.asStateFlow()
    val effect = _effect.asSharedFlow()

    fun init() {
        viewModelScope.launch {
            try {
                val informationList = fetchInformationList()
                _uiState.emit(InformationListUiState(informationList))
            } catch (e: ApiException) {
                // Only ApiException is handled here; on that path the state keeps its null list.
                errorHandling(e.errorResponse)
            }
        }
    }

    suspend fun openInformation(informationId: String) {
        val bearerToken = authRepository.getBearerToken()
        openInformationUseCase.invoke(bearerToken, informationId)
    }

    private suspend fun fetchInformationList(): List<UserInformation> {
        val bearerToken = authRepository.getBearerToken()
        return fetchInformationListUseCase.invoke(bearerToken)
    }

    private suspend fun errorHandling(errorResponse: Any?) {
        // An error response of any other type, or null, emits nothing.
        when(errorResponse) {
            is NotPermittedResponse -> {
                _effect.emit(InformationListEffect.ShowNotPermittedError(errorResponse.message))
            }
        }
    }
}
