/*
 * Derives the members-card look by combining two streams per signed-in user: the company's
 * access-control settings and the user's document. A change to either re-emits the parameters, and
 * a change of auth info restarts both streams for the new user.
 */
package jp.cytaro.firenze.home.usecase

import android.graphics.Color
import androidx.lifecycle.asFlow
import jp.cytaro.firenze.entities.IDCardParams
import jp.cytaro.firenze.entities.toIDCardParams
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Colours and logo of the members (ID) card, from the company's access-control settings and
 * whether the user is registered.
 */
class GetIDCardParamsUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val accessControlRepository: AccessControlRepositoryContract
) {

    /**
     * Without a user document the card falls back to black header and footer with a white
     * button, as on the ID card screen.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun execute(): Flow<IDCardParams> {
        // combine produces nothing until both sources have emitted at least once, so no card
        // parameters appear before access control and the user lookup have each answered.
        return authRepository.getAuthInfoFlow()
            .filterNotNull()
            .flatMapLatest { authInfo ->
                combine(
                    accessControlRepository.getAccessControl(authInfo.companyKey).asFlow(),
                    userRepository.getByUserIDFlow(authInfo)
                ) { accessControl, user ->
                    if (user != null) {
                        // Only the user's registration flag is taken from the user document;
                        // everything else comes from the access-control settings.
                        toIDCardParams(accessControl, user.isRegistered)
                    } else {
                        IDCardParams(
                            Color.parseColor("#000000"),
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFFFF"),
                            ""
                        )
                    }
                }
            }
    }
}
