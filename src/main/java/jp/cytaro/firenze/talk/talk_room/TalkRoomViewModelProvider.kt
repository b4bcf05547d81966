/*
 * Resolves TalkRoomViewModel through Koin on each call, using the store from ownerProducer, the
 * fragment's Koin scope, and the optional qualifier and parameters.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * TalkRoomViewModelを提供する
 */
@OptIn(KoinInternalApi::class)
class TalkRoomViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TalkRoomViewModel {

    override fun invoke(): TalkRoomViewModel {
        // ownerProducer is called on every invoke, so the ViewModel can be cached in another
        // owner's store, such as a parent or activity, rather than the fragment's own.
        val viewModelStore = ownerProducer().viewModelStore

        // With no extrasProducer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            TalkRoomViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
