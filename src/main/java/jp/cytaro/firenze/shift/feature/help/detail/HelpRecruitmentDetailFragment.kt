/*
 * Shows the detail screen for one help recruitment. The id comes from the navigation arguments and
 * is passed to a fragment-scoped view model. onCreateView returns a ComposeView whose content
 * collects the view model's viewState and isArchivedTalkRoom flows as Compose state, so each new
 * value recomposes HelpRecruitmentDetailScreen. The screen gets the view model's inputs object to
 * report user actions back.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.shift.feature.help.detail.ui.HelpRecruitmentDetailScreen
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.Today
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HelpRecruitmentDetailFragment : Fragment() {
    private val args: HelpRecruitmentDetailFragmentArgs by navArgs()

    /**
     * A getter, so args is read on each access; navArgs builds args from the fragment's arguments
     * bundle on first access, which fails if no arguments were set.
     */
    private val helpRecruitmentId: HelpRecruitmentId get() = args.helpRecruitmentId

    /**
     * The view model is scoped to this fragment, so each detail screen gets its own instance
     * created with the id passed here.
     */
    private val helpRecruitmentDetailViewModel by viewModel<HelpRecruitmentDetailViewModel> {
        // Runs only when the view model is first created for this fragment, so the id read at that
        // moment is the one the instance keeps.
        parametersOf(helpRecruitmentId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MaterialTheme {
                Scaffold(
                    modifier = Modifier
                        .background(color = ValvaTorColors.backgroundColor)
                        .padding(16.dp),
                    backgroundColor = ValvaTorColors.backgroundColor,
                ) {
                    // Both flows are collected inside the Scaffold content, so a new emission
                    // recomposes only this block.
                    val helpRecruitmentDetailState =
                        helpRecruitmentDetailViewModel.viewState.collectAsState().value
                    HelpRecruitmentDetailScreen(
                        paddingValues = it,
                        viewState = helpRecruitmentDetailState,
                        isArchivedTalkRoom = helpRecruitmentDetailViewModel.isArchivedTalkRoom.collectAsState().value,
                        shouldVisibleMessage = true,
                        inputs = helpRecruitmentDetailViewModel.inputs,
                        today = Today.now()
                    )
                }
            }
        }
    }
}
