/*
 * Streams whether the shift feature is offered for the active shop. execute rules out a sign-out,
 * the management shop and head-office shops at once with a single false. Otherwise it combines the
 * user and member flows and recomputes the answer on every emission of either. Errors end the
 * stream with false, and equal answers in a row are dropped.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.entities.ShopMember
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Decides whether the shift feature is offered for the active shop. It is hidden for
 * supervisors, for the "management" shop and head-office shops, and for jurisdiction users. The
 * company must also have the `shift` service; the caller checks that.
 */
class GetShouldShowShiftUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepositoryContract,
    private val memberRepository: MemberRepositoryContract
) {

    companion object {
        private const val ROLE_SUPERVISOR = "supervisor"
        private const val MANAGEMENT_SHOP_ID = "management"
    }

    fun execute(activeShop: MyPageShop): Flow<Boolean> = flow {
        val authInfo = authRepository.getAuthInfo()
        // Checked before any repository is used, so no user or member flow is collected for these
        // shops.
        if (authInfo == null || activeShop.shopID == MANAGEMENT_SHOP_ID || activeShop.isHq) {
            emit(false)
            return@flow
        }
        emitAll(
            combine(
                userRepository.getByUserIDFlow(authInfo),
                memberRepository.getByMemberIdFlow(authInfo.companyKey, activeShop.memberID)
            ) { user, shopMember ->
                val isSupervisor =
                    shopMember is ShopMember.Exist && shopMember.member.roleID == ROLE_SUPERVISOR
                // A null user counts as not a jurisdiction user, and a missing member document
                // counts as not a supervisor, so both let the feature show.
                !isSupervisor && user?.isJurisdiction != true
            }
        )
    }
        .catch { emit(false) }
        .distinctUntilChanged()
}
