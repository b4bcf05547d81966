/*
 * Resolves HelpRecruitmentDetailViewModel through Koin against the given activity's ViewModelStore
 * and Koin scope. It is exposed as a no-argument function, so it can be passed wherever a view
 * model producer is expected.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HelpRecruitmentDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HelpRecruitmentDetailViewModel {
    /**
     * Uses a null key, so calls on the same activity resolve against the same store entry. When no
     * extrasProducer is given, the activity's default creation extras are used.
     */
    override fun invoke(): HelpRecruitmentDetailViewModel {
        return resolveViewModel(
            vmClass = HelpRecruitmentDetailViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }

}
