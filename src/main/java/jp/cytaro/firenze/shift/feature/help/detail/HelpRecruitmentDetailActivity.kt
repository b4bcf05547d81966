/*
 * Entry point for the detail of one help recruitment. createIntent stores the id as a parcelable
 * extra along with the message-button flag, and the activity reads the id back to create its view
 * model through Koin. Compose renders the view model's viewState and isArchivedTalkRoom. A
 * coroutine tied to the lifecycle turns navigationFlow events into closing the screen or starting
 * TalkRoomActivity.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailNavigationAction
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.ui.BaseActivity
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * ヘルプ募集詳細画面。画面の内容は [HelpRecruitmentDetailScaffoldContent] が描き、
 * トークルームへの遷移と画面を閉じる操作は view model の navigationFlow で受け取る。
 */
class HelpRecruitmentDetailActivity : BaseActivity() {

    /**
     * createIntent writes the extras under these keys, and helpRecruitmentId reads the id back
     * with the same key.
     */
    companion object {
        private const val ARG_HELP_RECRUITMENT_ID = "help_recruitment_id"
        private const val ARG_SHOULD_VISIBLE_MESSAGE = "should_visible_message"

        /**
         * Opened from a notification history item, the screen hides the button that messages the
         * shop; opened from anywhere else, the extra says to show it.
         */
        fun createIntent(
            context: Context,
            helpRecruitmentId: HelpRecruitmentId,
            isNotification: Boolean = false,
        ): Intent = Intent(context, HelpRecruitmentDetailActivity::class.java).apply {
            putExtra(ARG_HELP_RECRUITMENT_ID, helpRecruitmentId)
            // Stored inverted: isNotification = true writes false.
            putExtra(ARG_SHOULD_VISIBLE_MESSAGE, !isNotification)
        }
    }

    /**
     * Read from the intent on each access. requireNotNull throws IllegalArgumentException when the
     * extra is missing, for example when the activity was started without createIntent.
     */
    private val helpRecruitmentId: HelpRecruitmentId
        get() = requireNotNull(intent.getParcelableExtra(ARG_HELP_RECRUITMENT_ID))

    /**
     * Created on first use with the recruitment id of the intent; the same instance survives
     * configuration changes through the activity's view model store.
     */
    val helpRecruitmentDetailViewModel: HelpRecruitmentDetailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HelpRecruitmentDetailViewModelProvider(this, null, null) { parametersOf(helpRecruitmentId) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both states come from collectAsState without an initial value, which requires
        // StateFlows; each change recomposes the scaffold.
        setContent {
            MaterialTheme {
                // The content object is built, then invoked by the trailing parentheses.
                HelpRecruitmentDetailScaffoldContent(
                    viewState = helpRecruitmentDetailViewModel.viewState.collectAsState(),
                    activity = this,
                    isArchivedTalkRoom = helpRecruitmentDetailViewModel.isArchivedTalkRoom.collectAsState(),
                )()
            }
        }

        // Navigation is handled only while resumed, so a talk room is never opened from a
        // screen in the background.
        lifecycleScope.launch {
            // Collection is cancelled when the activity leaves RESUMED and starts again on the
            // next resume; lifecycleScope ends it when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                helpRecruitmentDetailViewModel.navigationFlow.collect {
                    when (it) {
                        HelpRecruitmentDetailNavigationAction.NavigateToScreenBack -> finish()
                        is HelpRecruitmentDetailNavigationAction.NavigateToHelpTalkRoom ->
                            TalkRoomActivity.startActivity(this@HelpRecruitmentDetailActivity, it.talkRoomArgument)
                    }
                }
            }
        }
    }
}
