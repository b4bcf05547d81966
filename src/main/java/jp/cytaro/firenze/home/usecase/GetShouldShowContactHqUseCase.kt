/*
 * Turns the signed-in user's member document in the active shop into a stream of whether
 * contacting head office is allowed. execute reads the auth info once, then mirrors the member
 * flow, mapping each document to true only for an existing member who is not staff. Any failure
 * ends the stream with false, and equal answers in a row are dropped.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.entities.ShopMember
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Decides whether the user may contact head office from the active shop: every role except
 * "staff" may. The company must also have the `fromHeadOffice` service; the caller checks that.
 */
class GetShouldShowContactHqUseCase(
    private val authRepository: AuthRepository,
    private val memberRepository: MemberRepositoryContract
) {

    /**
     * Follows the member document of [activeShop]. A missing member, or no sign-in, means no
     * permission.
     */
    fun execute(activeShop: MyPageShop): Flow<Boolean> = flow {
        // Read once when collection starts, so a sign-in that happens later is not seen by this
        // collection.
        val authInfo = authRepository.getAuthInfo()
        if (authInfo == null) {
            emit(false)
            return@flow
        }
        emitAll(
            memberRepository.getByMemberIdFlow(authInfo.companyKey, activeShop.memberID)
                .map { shopMember -> shopMember is ShopMember.Exist && !shopMember.isStaff }
        )
    }
        .catch { emit(false) }
        .distinctUntilChanged()
}
