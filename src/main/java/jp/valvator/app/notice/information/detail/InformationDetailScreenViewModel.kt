/*
 * Loads one information item for a screen: init gets a bearer token, fetches the detail through
 * the use case, and publishes it as UI state. API failures become one-shot error effects instead,
 * so uiState stays null when loading fails.
 */
package jp.valvator.app.notice.information.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.valvator.app.core.data.repository.AuthRepository
import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.NotPermittedResponse
import jp.valvator.app.shared.data.information.models.UnableToAccessInformationResponse
import jp.valvator.app.shared.data.information.models.UserInformationAttachment
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import jp.valvator.app.shared.domain.usecase.information.FetchInformationDetailUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InformationDetailScreenViewModel(
  private val authRepository: AuthRepository,
  private val fetchInformationDetailUseCase: FetchInformationDetailUseCase
) : ViewModel() {
  private val _uiState = MutableStateFlow<InformationDetailUiState?>(null)
  /**
   * replay = 1 keeps the latest error for a collector that subscribes after it was emitted, e.g.
   * after recreation.
   */
  private val _effect = MutableSharedFlow<InformationDetailEffect>(replay = 1)
  val uiState = _uiState.asStateFlow()
  val effect = _effect.asSharedFlow()

  fun init(informationId: String) {
    viewModelScope.launch {
      try {
        val informationDetail = fetchInformationDetail(informationId)
        _uiState.emit(InformationDetailUiState(informationDetail))
      } catch (e: ApiException) {
        // Only ApiException is caught; its errorResponse decides which effect, if any, is emitted.
        errorHandling(e.errorResponse)
      }
    }
  }

  fun getAttachedFileListText(attachments: List<UserInformationAttachment>): String {
    if (attachments.isEmpty()) {
      return ""
    } else if (attachments.size == 1) {
      return attachments[0].name
    } else {
      // lastIndex equals size minus one, so attachments a, b, c give "a 他2ファイル", the first name
      // plus a count of the others.
      return "${attachments[0].name} 他${attachments.lastIndex}ファイル"
    }
  }

  private suspend fun fetchInformationDetail(informationId: String): UserInformationDetail {
    val token = authRepository.getBearerToken()
    return fetchInformationDetailUseCase(token, informationId)
  }

  /**
   * Response types other than the two checked emit nothing, leaving the screen with neither state
   * nor effect.
   */
  private suspend fun errorHandling(errorResponse: Any?) {
    if(errorResponse is NotPermittedResponse) {
      _effect.emit(InformationDetailEffect.ShowNotPermittedError(errorResponse.message))
    }
    if(errorResponse is UnableToAccessInformationResponse) {
      // A null message becomes an empty string so this effect always carries text.
      val message = errorResponse.message ?: ""
      _effect.emit(InformationDetailEffect.UnableToAccessInformationError(message))
    }
  }
}
