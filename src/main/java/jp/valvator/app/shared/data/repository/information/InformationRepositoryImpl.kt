/*
 * Reads information entries from the API through InformationappApi, creating a client authorized
 * with the caller's bearer token for each request. On success the body is cast to its response
 * wrapper and its data returned. On failure an ApiException built from the error response is
 * thrown. Marking an entry opened sends a POST and returns nothing to the caller.
 */
package jp.valvator.app.shared.data.repository.information

import jp.valvator.app.shared.data.ApiBasePath
import jp.valvator.app.shared.data.ValvaTorHttpClient
import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.apis.InformationappApi
import jp.valvator.app.shared.data.information.models.GetUserInformationResponse
import jp.valvator.app.shared.data.information.models.ListUserInformationResponse
import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.valvator.app.shared.ext.getErrorResponse

class InformationRepositoryImpl : InformationRepository {
  override suspend fun getInformationList(bearerToken: String): List<UserInformation> {
    val informationApi = getInformationApi(bearerToken)
    val response = informationApi.gETApiV1UsersInformationAppHttpControllersApiV1InformationUserInformationControllerIndex()

    return if (response.success) {
      // The cast assumes the success body is a ListUserInformationResponse. Any other type
      // surfaces as ClassCastException, not ApiException.
      val rawBody = response.body()
      (rawBody as ListUserInformationResponse).data
    } else {
      throw ApiException(response.getErrorResponse())
    }
  }

  override suspend fun getInformationDetail(
    bearerToken: String,
    informationId: String
  ): UserInformationDetail {
    val informationApi = getInformationApi(bearerToken)
    val response =
      informationApi.gETApiV1UsersInformationInformationIdAppHttpControllersApiV1InformationUserInformationControllerShow(
        informationId
      )

    return if (response.success) {
      // The same cast rule holds here, with GetUserInformationResponse as the expected body type.
      val rawBody = response.body()
      (rawBody as GetUserInformationResponse).data
    } else {
      throw ApiException(response.getErrorResponse())
    }
  }

  override suspend fun openInformation(bearerToken: String, informationId: String) {
    val informationApi = getInformationApi(bearerToken)
    // Exceptions thrown by the request itself are not caught here and reach the caller.
    val response =
      informationApi.pOSTApiV1InformationOpenedInformationIdAppHttpControllersApiV1InformationInformationOpenedControllerStore(
        informationId
      )

    // The outcome is not reported to the caller either way.
    return if (response.success) {
    } else {
    }
  }

  /**
   * Builds a new client and reads the base path on every call, so requests share no connection or
   * token state. The token is set before the api is returned for use.
   */
  private fun getInformationApi(bearerToken: String): InformationappApi {
    val api = InformationappApi(ApiBasePath.getBasePath(), ValvaTorHttpClient().client)
    api.bearerToken = bearerToken
    return api
  }
}
