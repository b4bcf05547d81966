/*
 * Shows the user's notices in a Compose list and turns a tap into an "opened" post followed by
 * navigation. The public composable does the wiring: it calls the view model's init on each resume
 * and runs item clicks in a coroutine. The private overload only renders the view model's uiState
 * and collects its effect flow. InformationList chooses between an empty message and a LazyColumn
 * of rows, and a not-permitted effect stays in local state until its dialog is dismissed.
 */
package jp.valvator.app.notice.information.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.ValvatorErrorDialog
import jp.valvator.app.common_dls.component.ValvatorProgressIndicator
import jp.valvator.app.common_dls.component.ValvatorTag
import jp.valvator.app.common_dls.text.TextSize
import jp.valvator.app.notice.R
import jp.valvator.app.notice.ext.toFormattedDateString
import jp.valvator.app.shared.data.information.models.UserInformation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

/**
 * List of the user's notices (information). The list is fetched again each time the screen
 * resumes, so a notice opened in the detail screen shows as read on return. Tapping an item marks
 * it opened on the server, then hands its id to [onInformationClick].
 */
@Composable
fun InformationListScreen(
    onInformationClick: (informationId: String) -> Unit
) {
    // koinViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions and resumes reuse one view model and its state.
    val model = koinViewModel<InformationListScreenViewModel>()
    val owner = LocalLifecycleOwner.current
    // Reloads on every resume, including the first one.
    DisposableEffect(model, owner) {
        // Adding an observer to a lifecycle that is already resumed replays the missed ON_CREATE,
        // ON_START and ON_RESUME events to it, which is how the first display also triggers init.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.init()
            }
        }
        owner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition or its keys change keeps an old
        // screen or owner from calling init again.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // Clicks run in this composition-bound scope, so a launch still pending when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    InformationListScreen(model) { informationId ->
        scope.launch {
            // A failed "opened" post does not keep the user from reading the notice.
            runCatching { model.openInformation(informationId) }.onFailure {
                if (Timber.treeCount() > 0) Timber.w(it, "openInformation failed: $informationId")
            }
            // Navigation waits until the post has finished or failed, so a slow request delays
            // opening the notice by the same time.
            onInformationClick(informationId)
        }
    }
}

@Composable
private fun InformationListScreen(
    model: InformationListScreenViewModel,
    onItemClick: (informationId: String) -> Unit
) {
    val uiState by model.uiState.collectAsState()
    val owner = LocalLifecycleOwner.current
    // Held with remember only, so a pending error dialog is lost when the activity is recreated; a
    // newer effect replaces one not yet dismissed.
    var effect by remember { mutableStateOf<InformationListEffect?>(null) }

    // Until the list is loaded only the progress indicator is shown.
    uiState.informationList?.let {
        // An empty list is still passed on here, and InformationList shows its empty message for
        // it; only null means not loaded.
        InformationList(it, onItemClick)
    } ?: ValvatorProgressIndicator()

    LaunchedEffect(model, owner) {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED; launchIn ties
        // the collection to this effect's scope, which is cancelled when model or owner changes.
        model.effect.flowWithLifecycle(owner.lifecycle).onEach { effect = it }.launchIn(this)
    }

    effect?.also {
        // The when is an exhaustive expression with no else branch, so a new InformationListEffect
        // subtype fails to compile until it gets a title and message here.
        val (title, message) = when (it) {
            is InformationListEffect.ShowNotPermittedError ->
                stringResource(R.string.not_permitted_error_title) to it.message
        }
        ValvatorErrorDialog(title, dialogText = message, onClickDismiss = { effect = null })
    }
}

@Composable
private fun InformationList(
    informationList: List<UserInformation>,
    onItemClick: (informationId: String) -> Unit
) = MaterialTheme {
    if (informationList.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ValvaTorColors.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.notice_list_empty),
                color = ValvaTorColors.secondaryTextColor,
                fontSize = TextSize.medium,
                textAlign = TextAlign.Center
            )
        }
        // Returning from the MaterialTheme lambda ends the content after the empty message, so no
        // LazyColumn is composed for an empty list.
        return@MaterialTheme
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ValvaTorColors.backgroundColor)
    ) {
        // Keys keep each row's identity across reloads when order or read state changes;
        // LazyColumn requires them to be unique, so two notices with one informationId make it
        // throw.
        items(informationList, key = { it.informationId }) { information ->
            InformationListItem(information, onItemClick)
            Divider(color = ValvaTorColors.invalidUIColor)
        }
    }
}

/**
 * One notice row. An unread notice has a bold title and a brand-coloured dot before it; a read one
 * has a normal title and no dot.
 */
@Composable
private fun InformationListItem(
    information: UserInformation,
    onItemClick: (informationId: String) -> Unit
) {
    // clickable comes before padding, so the vertical padding is part of the touch target and a
    // tap anywhere on the row, tag and date included, opens the notice.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(information.informationId) }
            .padding(vertical = 12.dp)
    ) {
        ValvatorTag(information.informationCategoryName)
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!information.isOpened) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(ValvaTorColors.brandColor)
                )
                // The spacer exists only with the dot, so read titles begin at the row's 16 dp
                // padding while unread ones are shifted by the 8 dp dot plus an 8 dp gap.
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = information.title,
                color = ValvaTorColors.primaryTextColor,
                fontSize = TextSize.medium,
                fontWeight = if (information.isOpened) FontWeight.Normal else FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "${information.publishStartAt.toFormattedDateString()}  ${information.createUserName}",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = ValvaTorColors.secondaryTextColor,
            fontSize = TextSize.small,
            textAlign = TextAlign.End
        )
    }
}

/**
 * One unread item with a category and one read item with an attachment, so both title styles
 * appear in the preview.
 */
@Preview
@Composable
private fun InformationListPreview() {
    InformationList(
        listOf(
            UserInformation(
                informationId = "1",
                title = "お知らせのタイトル1",
                publishStartAt = 1731982394,
                createUserName = "投稿者",
                isOpened = false,
                hasAttachment = false,
                informationCategoryName = "連絡"
            ),
            UserInformation(
                informationId = "2",
                title = "お知らせのタイトル2",
                publishStartAt = 1731983088,
                createUserName = "投稿者",
                isOpened = true,
                hasAttachment = true
            )
        ),
        onItemClick = {}
    )
}
