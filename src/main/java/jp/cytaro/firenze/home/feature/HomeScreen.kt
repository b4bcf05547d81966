/*
 * Draws the home screen only from the three state objects it is given. It holds no state of its
 * own except the scroll position and sends every click to one HomeViewInput. HomeScreen stacks the
 * sections in one scrolling column. MembersCard and NoticeSummary each switch on a sealed state
 * (QrState, NoticeState), so every loading, loaded and failure case has its own look.
 * FeatureButtons first collects Feature entries, each present or absent according to flags in
 * HomeViewState, and then lays them out in rows of FEATURE_COLUMNS equal cells. Actions such as
 * MembersCardAction or NoticeAction are built from the input and passed where a () -> Unit click
 * handler is expected.
 */
package jp.cytaro.firenze.home.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.io.File
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.IDCardParams
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.home.feature.component.AllNoticeAction
import jp.cytaro.firenze.home.feature.component.FeatureButton
import jp.cytaro.firenze.home.feature.component.MembersCardAction
import jp.cytaro.firenze.home.feature.component.NoticeAction
import jp.cytaro.firenze.home.feature.component.QrRefreshAction
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.shared.data.information.models.UserInformation

/**
 * Number of feature buttons per row.
 */
private const val FEATURE_COLUMNS = 3

/**
 * The home screen (top page): engagement survey banners, then, in the new design, the members
 * card with its QR code and the notice summary, then the feature buttons.
 *
 * @param inputNoticeUseCase receives every click; the view model implements it
 */
@Composable
fun HomeScreen(
    viewState: HomeViewState,
    qrState: QrState,
    inputNoticeUseCase: HomeViewInput,
    noticeState: NoticeState
) {
    // The padding comes after verticalScroll, so the 8dp inset scrolls along with the content,
    // while the background fills the whole viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ValvaTorColors.secondaryBackgroundColor)
            .verticalScroll(rememberScrollState())
            .padding(8.dp)
    ) {
        // One banner per survey, in list order; an empty list draws nothing. Each lambda captures
        // its own survey, so a click reports which banner was tapped.
        viewState.engagementSurveyList.forEach { survey ->
            SurveyBanner(survey = survey, onClick = { inputNoticeUseCase.onClickSurvey(survey) })
        }
        // In the old design only the feature buttons appear; qrState and noticeState are passed in
        // but not drawn.
        if (viewState.shouldShowNewScreen) {
            MembersCard(
                qrState = qrState,
                idCardParams = viewState.idCardParams,
                onClick = MembersCardAction(inputNoticeUseCase),
                onClickRefresh = QrRefreshAction(inputNoticeUseCase)
            )
            NoticeSummary(noticeState = noticeState, inputs = inputNoticeUseCase)
        }
        // Drawn in both designs, always last.
        FeatureButtons(viewState = viewState, inputs = inputNoticeUseCase)
    }
}

@Composable
private fun SurveyBanner(survey: EngagementSurvey, onClick: () -> Unit) {
    // clickable comes after padding, so the 8dp margin around the card does not react to touches.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = ValvaTorColors.surveyColor,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the arrow does not use, which pushes the
            // arrow to the end of the row; a null title shows as empty text.
            Text(
                modifier = Modifier.weight(1f),
                text = survey.title.orEmpty(),
                color = ValvaTorColors.textContentColor,
                fontWeight = FontWeight.Bold
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                tint = ValvaTorColors.textContentColor
            )
        }
    }
}

/**
 * The members card: the whole card opens the ID card screen; the QR code has its own refresh
 * button.
 */
@Composable
private fun MembersCard(
    qrState: QrState,
    idCardParams: IDCardParams?,
    onClick: () -> Unit,
    onClickRefresh: () -> Unit
) {
    // With no ID card params (for example before they arrive, or after a failed fetch) the header
    // uses the brand home colour.
    val headerColor = idCardParams?.let { Color(it.headerColor) } ?: ValvaTorColors.brandColorHome
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = 8.dp
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(headerColor),
                contentAlignment = Alignment.CenterStart
            ) {
                // The null-safe chain makes isNullOrEmpty true when idCardParams is null, so
                // without params or with an empty URL the header is a plain coloured bar.
                if (!idCardParams?.logoURL.isNullOrEmpty()) {
                    AsyncImage(
                        model = idCardParams?.logoURL,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .height(32.dp)
                    )
                }
            }
            // The fixed 180dp height keeps the card the same size in every QR state; NotTarget
            // leaves this area empty.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = Alignment.Center
            ) {
                // The when covers every subtype of the sealed QrState, so adding a new state will
                // not compile until it is handled here.
                when (qrState) {
                    QrState.Loading -> CircularProgressIndicator(color = ValvaTorColors.brandColor)
                    QrState.NotTarget -> Unit
                    is QrState.Loaded -> AsyncImage(
                        model = File(qrState.qrCodeAsset.imagePath),
                        contentDescription = null,
                        modifier = Modifier.size(160.dp)
                    )
                    is QrState.Error -> Text(
                        text = qrState.message
                            ?: stringResource(R.string.qr_code_error_dialog_title),
                        color = ValvaTorColors.warningColor,
                        textAlign = TextAlign.Center
                    )
                }
                // The refresh button appears only once a fetch has finished. During Loading a
                // fetch is already running, and NotTarget has nothing to fetch.
                if (qrState is QrState.Loaded || qrState is QrState.Error) {
                    // Placed at the bottom-right corner over the QR area. The button handles its
                    // own click, so tapping it refreshes the code instead of opening the members
                    // card.
                    IconButton(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        onClick = onClickRefresh
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = null,
                            tint = ValvaTorColors.brandColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * The latest notices; the header opens the notice tab, each row opens its notice.
 */
@Composable
private fun NoticeSummary(noticeState: NoticeState, inputs: HomeViewInput) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 8.dp
    ) {
        Column {
            // clickable comes before padding, so the whole padded header row is the touch target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = AllNoticeAction(inputs))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.layout_navigation_notice),
                    color = ValvaTorColors.brandColorHome,
                    fontWeight = FontWeight.Bold
                )
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    tint = ValvaTorColors.brandColorHome
                )
            }
            // NotPermitted and Error show only the header. Its click still goes to
            // onClickAllNotice, which turns NotPermitted into the permission dialog. A Loaded
            // state with an empty list also shows only the header.
            when (noticeState) {
                NoticeState.Loading -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ValvaTorColors.brandColor)
                }
                is NoticeState.Loaded -> noticeState.informationList.forEach { information ->
                    NoticeRow(information = information, onClick = NoticeAction(inputs, information))
                }
                NoticeState.NotPermitted, NoticeState.Error -> Unit
            }
        }
    }
}

@Composable
private fun NoticeRow(information: UserInformation, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row including its insets opens the notice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unread notices carry a dot.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    color = if (information.isOpened) Color.Transparent else ValvaTorColors.attentionColor,
                    shape = CircleShape
                )
        )
        // The dot box keeps its 8dp even when transparent, so titles of read and unread rows start
        // at the same x; this spacer adds the gap after the dot.
        Spacer(modifier = Modifier.size(8.dp))
        // Taking the remaining width is what lets the one-line title and author end in an ellipsis
        // instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = information.title,
                color = ValvaTorColors.primaryTextColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = information.createUserName,
                color = ValvaTorColors.secondaryTextColor,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * One button of the feature grid.
 */
private class Feature(val key: String, val content: @Composable (Modifier) -> Unit)

/**
 * The feature grid: web services of the active shop, then shift and coupon, then the debug
 * entries of debuggable builds.
 */
@Composable
private fun FeatureButtons(viewState: HomeViewState, inputs: HomeViewInput) {
    /**
     * The list is rebuilt on every recomposition. Each Feature receives its Modifier from the row,
     * so the grid decides the cell width.
     */
    val features = mutableListOf<Feature>()
    /**
     * Only CONTACT_HQ depends on a flag; every other service passes the filter. Example: services
     * [NOTE, CONTACT_HQ] with shouldShowContactHq false leave only NOTE.
     */
    viewState.webServiceList
        .filter { it.subSystem != ValvaTorSubSystem.CONTACT_HQ || viewState.shouldShowContactHq }
        .forEach { service ->
            features += Feature(service.subSystem.value) { modifier ->
                if (service.subSystem == ValvaTorSubSystem.NOTE) {
                    // FeatureButton is called without a modifier, so this Box carries the row's
                    // weight for it.
                    Box(modifier) {
                        FeatureButton(R.drawable.ic_home_note, R.string.home_feature_note) {
                            inputs.onClickWebService(service.subSystem)
                        }
                    }
                } else {
                    // A title that could not be read arrives as an empty string, which gives a
                    // card with no text that is still clickable.
                    TextFeatureButton(modifier, service.title) {
                        inputs.onClickWebService(service.subSystem)
                    }
                }
            }
        }
    if (viewState.shouldShowShift) {
        features += Feature("shift") { modifier ->
            Box(modifier) {
                FeatureButton(R.drawable.shift_vacancy_in, R.string.title_shift_list) {
                    inputs.onClickShift()
                }
            }
        }
    }
    if (viewState.shouldShowCoupon) {
        features += Feature("coupon") { modifier ->
            Box(modifier) {
                FeatureButton(R.drawable.coupon_default_shop_icon, R.string.coupon_shop_list_page_title) {
                    inputs.onClickCoupon()
                }
            }
        }
    }
    /**
     * Both debug entries depend on the same flag, so they appear or disappear together.
     */
    if (viewState.shouldShowDebugMenu) {
        features += Feature("guiTemplate") { modifier ->
            TextFeatureButton(modifier, "GUI template") { inputs.onClickGUITemplate() }
        }
        features += Feature("debug") { modifier ->
            TextFeatureButton(modifier, "Debug") { inputs.onClickDebug() }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Example: 7 features give rows of 3, 3 and 1; the last row adds 2 spacers, so its single
        // button is one third wide and left-aligned.
        features.chunked(FEATURE_COLUMNS).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                // Every cell weighs 1f, so a full row splits the width into equal thirds.
                row.forEach { feature -> feature.content(Modifier.weight(1f)) }
                // Empty cells keep the last row's buttons the same width as the others.
                repeat(FEATURE_COLUMNS - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * A feature button labelled with text instead of an icon, for web services whose title comes
 * from their web application config; same card as [FeatureButton].
 */
@Composable
private fun TextFeatureButton(modifier: Modifier, title: String, onClick: () -> Unit) {
    // The caller's modifier (the row weight) comes first; clickable comes after the padding, so
    // the 8dp gaps between cards do not react to touches. Text longer than two lines is cut with
    // an ellipsis.
    Card(
        modifier = modifier
            .height(100.dp)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = 8.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier.padding(4.dp),
                text = title,
                color = ValvaTorColors.brandColorHome,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
