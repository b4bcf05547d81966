/*
 * Shows one notice's detail screen in Compose. The public entry gets a view model from Koin, gives
 * it the notice id, and passes it to a private overload that watches the model's state and its
 * one-off effects. While no detail is loaded, a progress indicator shows. Once a detail arrives, a
 * scrolling column shows the header image, category tag, title, publish date, author, an
 * attachment link row and the body text with clickable links. An effect is kept in local state
 * until its error dialog is dismissed, and clicks on attachments and links go straight up to the
 * caller's callbacks.
 */
package jp.valvator.app.notice.information.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.ValvatorErrorDialog
import jp.valvator.app.common_dls.component.ValvatorProgressIndicator
import jp.valvator.app.common_dls.component.ValvatorTag
import jp.valvator.app.common_dls.text.LinkifyText
import jp.valvator.app.common_dls.text.TextSize
import jp.valvator.app.notice.R
import jp.valvator.app.notice.ext.toFormattedDateString
import jp.valvator.app.shared.data.information.models.UserInformationAttachment
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel

@Composable
fun InformationDetailScreen(
    informationId: String,
    onAttachedFileLinkClick: (links: List<UserInformationAttachment>) -> Unit,
    onCloseErrorDialog: () -> Unit,
    onDetailLinkClick: (url: String) -> Unit
) {
    val model = koinViewModel<InformationDetailScreenViewModel>()
    // This runs on every recomposition of this function, so init is called again with the same id
    // each time the screen recomposes.
    model.init(informationId)

    InformationDetailScreen(model, onAttachedFileLinkClick, onCloseErrorDialog, onDetailLinkClick)
}

@Composable
private fun InformationDetailScreen(
    model: InformationDetailScreenViewModel,
    onAttachedFileLinkClick: (links: List<UserInformationAttachment>) -> Unit,
    onCloseErrorDialog: () -> Unit,
    onDetailLinkClick: (url: String) -> Unit
) {
    // The state is nullable. Either a null state or a null detail inside it leads to the progress
    // indicator below.
    val uiState by model.uiState.collectAsState()
    val owner = LocalLifecycleOwner.current
    // The effect is held in remembered state so the dialog stays up across recompositions. A null
    // value means no dialog is shown.
    var effect by remember { mutableStateOf<InformationDetailEffect?>(null) }
    uiState?.informationDetail?.let {
        // The attachment label is built by the model from the attachment list and passed down as a
        // ready-made string.
        InformationDetail(
            it,
            attachedFileListText = model.getAttachedFileListText(it.attachments),
            onAttachedFileLinkClick, onDetailLinkClick
        )
    } ?: ValvatorProgressIndicator()

    // The effect is keyed on the model and the lifecycle owner, so collection restarts if either
    // changes. flowWithLifecycle collects only while the lifecycle is at least STARTED. Collection
    // is launched in this effect's scope, so it is cancelled when the screen leaves composition.
    LaunchedEffect(model, owner) {
        model.effect.flowWithLifecycle(owner.lifecycle).onEach { effect = it }.launchIn(this)
    }

    effect?.also {
        // The not-permitted error uses a fixed title with the effect's own message. The
        // unable-to-access error uses an empty title with its message. Any other effect falls back
        // to the generic title and message from resources.
        val (title, message) = when (it) {
            is InformationDetailEffect.ShowNotPermittedError ->
                stringResource(R.string.not_permitted_error_title) to it.message
            is InformationDetailEffect.UnableToAccessInformationError ->
                "" to it.message
            else ->
                stringResource(R.string.error_title) to stringResource(R.string.error_message)
        }
        // Closing the dialog also clears the shown effect
        val onDismiss = remember(onCloseErrorDialog) {
            {
                onCloseErrorDialog()
                effect = null
            }
        }
        ValvatorErrorDialog(title, dialogText = message, onClickDismiss = onDismiss)
    }
}

@Composable
private fun InformationDetail(
    detail: UserInformationDetail,
    attachedFileListText: String,
    onAttachedFileLinkClick: (links: List<UserInformationAttachment>) -> Unit,
    onDetailLinkClick: (url: String) -> Unit
) = MaterialTheme {
    // The whole detail scrolls as one column, and rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        modifier = Modifier
            .background(ValvaTorColors.backgroundColor)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // The header image takes space only when the detail has an image URL.
        InformationHeaderImage(detail.imageUrl)

        Spacer(modifier = Modifier.height(16.dp))

        ValvatorTag(detail.informationCategoryName)

        Spacer(modifier = Modifier.height(8.dp))

        InformationTitle(detail.title)

        Spacer(modifier = Modifier.height(8.dp))

        // The publish date and then the author name are shown as two right-aligned secondary
        // lines.
        InformationCreateInfo(detail.publishStartAt.toFormattedDateString())
        InformationCreateInfo(detail.createUserName)

        // This row draws nothing when there are no attachments, so the spacer below follows the
        // author line directly.
        InformationAttachedFile(detail.attachments, attachedFileListText, onAttachedFileLinkClick)

        Spacer(modifier = Modifier.height(8.dp))

        Divider(color = ValvaTorColors.invalidUIColor)

        InformationDetailContent(detail.detail, onDetailLinkClick)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun InformationHeaderImage(imageUrl: String?) {
    imageUrl?.let {
        // The image has no content description, is held to a 16:9 frame, and fades in when loaded.
        GlideImage(
            imageUrl, null, Modifier.aspectRatio(16f / 9f),
            transition = CrossFade,
        )
    }
}

@Composable
private fun InformationTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = ValvaTorColors.primaryTextColor,
        fontSize = TextSize.medium,
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun InformationCreateInfo(text: String) {
    // fillMaxWidth is needed for TextAlign.End to push the text to the right edge. Without the
    // full width, the text box would only be as wide as its content.
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        color = ValvaTorColors.secondaryTextColor,
        fontSize = TextSize.small,
        textAlign = TextAlign.End
    )
}

@Composable
private fun InformationAttachedFile(
    attachments: List<UserInformationAttachment>,
    attachedFileListText: String,
    onAttachedFileLinkClick: (links: List<UserInformationAttachment>) -> Unit
) {
    // With no attachments, the function returns before emitting anything, so neither the icon nor
    // the label appears.
    if (attachments.isEmpty()) {
        return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_attach_file),
            contentDescription = null,
            tint = ValvaTorColors.brandColor
        )
        Text(
            text = attachedFileListText,
            modifier = Modifier.clickable { onAttachedFileLinkClick(attachments) },
            color = ValvaTorColors.linkTextColor,
            fontSize = TextSize.small,
            textDecoration = TextDecoration.Underline
        )
    }
}

@Composable
private fun InformationDetailContent(
    detail: String?,
    onDetailLinkClick: (url: String) -> Unit
) {
    // A null body emits nothing, so the screen ends at the divider.
    detail?.also {
        LinkifyText(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            text = it, textColor = ValvaTorColors.primaryTextColor, fontSize = TextSize.medium,
            onLinkClick = onDetailLinkClick
        )
    }
}

@Preview
@Composable
private fun InformationDetailScreenPreview() {
    // The preview calls InformationDetail directly with a fixed detail. It skips the view model,
    // so no progress indicator or error dialog appears in it.
    InformationDetail(
        UserInformationDetail(
            informationId = "1",
            informationCategoryName = "連絡",
            title = "お知らせのタイトル1",
            publishStartAt = 1731983236,
            createUserName = "投稿者",
            imageUrl = "https://images.example/logo.png",
            attachments = listOf(
                UserInformationAttachment(
                    name = "ロゴ.png",
                    url = "https://images.example/logo.png",
                    type = "image"
                )
            ),
            detail = "詳細テキスト"
        ),
        attachedFileListText = "ロゴ.png",
        onAttachedFileLinkClick = {},
        onDetailLinkClick = {}
    )
}
