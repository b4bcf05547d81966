/*
 * Base for shift-list screens. A system back press calls onBackButtonOrBackKeyPressed, and
 * transition turns the BackAction it returns into navigation. The default is BA_BACK unless a
 * subclass overrides it.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.transition
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseShiftFragment : BaseFragment(), ShiftTypeSelectViewModel.BackKeyCallback {

    /**
     * This is activity-scoped, so sibling screens share one instance.
     */
    val shiftTypeSelectViewModel by sharedViewModel<ShiftTypeSelectViewModel>()

    private lateinit var callback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController()
            onBackButtonOrBackKeyPressed().transition(findNavController(), requireActivity())
        }
    }

    override fun onBackButtonOrBackKeyPressed() = BackAction.BA_BACK
}
