/*
 * Base for shift-list dialogs that share one ShiftTypeSelectViewModel and, unless a subclass
 * overrides it, answer back presses with BackAction.BA_BACK.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel
import jp.cytaro.firenze.ui.BaseDialogFragment
import jp.cytaro.firenze.util.BackAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseShiftDialogFragment : BaseDialogFragment(), ShiftTypeSelectViewModel.BackKeyCallback {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there get the
     * same instance.
     */
    protected val shiftTypeSelectViewModel by sharedViewModel<ShiftTypeSelectViewModel>()

    override fun onBackButtonOrBackKeyPressed(): BackAction = BackAction.BA_BACK
}
