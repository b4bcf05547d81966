/*
 * Shows a bottom sheet listing who reacted to a chat message, with one tab per reaction type. The
 * message's reactions are sorted by emoji order and turned into tab titles of emoji plus user
 * count, and the tab matching the long-tapped reaction starts selected. For the selected tab, each
 * reacting user id is looked up first in the view model's room member list and then in its user
 * list to pick a name and avatar. Ids found in neither list make the view model fetch that user.
 * Both lists are collected as Compose state, so when a fetch updates them the sheet recomposes and
 * the labels fill in.
 */
package jp.cytaro.firenze.talk.talk_room.reaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel
import jp.cytaro.firenze.talk.talk_room.model.Reaction
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import timber.log.Timber

/**
 * Returns before composing anything when the message's reactions map is null. Tabs and list
 * content come from the same sorted list, so tab index i always refers to reactions[i]. The
 * initial tab index is kept by remember, so it is applied only on first composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionListModal(
    talkMessageModel: TalkMessageModel,
    talkRoomViewModel: TalkRoomViewModel,
    longTapReaction: Reaction,
    onDismiss: () -> Unit
) {
    // リアクションをソートして取得
    val reactions =
        talkMessageModel.reactions?.values?.sortedBy { it.emoji.ordinal } ?: return

    // メモリ内の状態を管理使するSheetStateを定義
    val sheetState = rememberModalBottomSheetState()
    // すべてのタブのタイトルを作成
    val tabs =
        reactions.map { talkReaction -> "${talkReaction.emoji.emoji} ${talkReaction.userList.size}" }
    // 現在の画面の高さの半分を計算
    val configuration = LocalConfiguration.current
    // Caps the user list area, for example an 800dp tall screen gives a 400dp list.
    val halfScreenHeight = configuration.screenHeightDp.dp / 2
    // 初期Indexはプレスされた絵文字のindexと同じから計算
    val initialTabIndex = tabs.indexOfFirst { it.startsWith(longTapReaction.emoji.emoji) }
    // 定義された初期Indexを使用して現在の選択されたタブの状態を管理
    var selectedTabIndex by remember { mutableIntStateOf(initialTabIndex) }
    // TalkRoomViewModelからメンバーのリストと取得
    val talkRoomMemberList by talkRoomViewModel.talkRoomMemberList.collectAsState()
    // Collecting both flows makes the sheet recompose whenever the view model updates either list,
    // which is how fetched users replace blank labels on a later pass.
    val userList by talkRoomViewModel.userList.collectAsState()
    // 既に処理済みのリアクションユーザIdを状態として管理
    val memberListSet = remember { mutableStateOf(mutableSetOf<String>()) }

    // A swipe down or a tap outside the sheet calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // Tabs sit on top, and the fixed-height scrolling user list sits below them.
        Column {
            // ボトムシートの中にタブを表示するためにTabRowウィジェットを使用
            TabRow(
                // タブ選択時のセレクタを指定
                selectedTabIndex = selectedTabIndex,
                // TabRowの背景色を設定
                containerColor = Color(0xFFFFFF),
                contentColor = Color.LightGray,
                indicator = { tabPositions ->
                    // TabRow.TabPositionから提供された位置情報を使用して選択されたタブに下線を引くように設定
                    with(TabRowDefaults) {
                        // Offsets the underline to the tab at selectedTabIndex using the positions
                        // TabRow measured for each tab.
                        SecondaryIndicator(
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[selectedTabIndex])
                                .fillMaxWidth(),
                            color = Color(0xFF44B2DA) // 選択されたタブの下線の色を設定
                        )
                    }
                },
                divider = {}
            ) {
                // すべてのタブを反復処理
                tabs.forEachIndexed { index, title ->
                    // タブが選択された時のイベントを処理するためにTabウィジェットを使用
                    Tab(
                        // タブの状態を設定
                        selected = selectedTabIndex == index,
                        // タブが選択された時のアクションを指定
                        onClick = {
                            selectedTabIndex = index
                        }
                    ) {
                        // 各タブに表示されるテキストのテーマを設定するためにText
                        Text(
                            text = title,
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = if (selectedTabIndex == index) Color(0xFF44B2DA) else Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }

            // The fixed height keeps the sheet from growing with long reaction lists, and
            // verticalScroll lets any overflow scroll inside it.
            Column(
                modifier = Modifier
                    .height(halfScreenHeight)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // 選択されたタブに応じて異なるコンテンツを表示
                if (Timber.treeCount() > 0) {
                    // The treeCount guard means the debug line is only logged when a Timber tree
                    // is planted.
                    Timber.d("[TalkRoomTest] memberList:afterFetched")
                }

                // Only the selected reaction's users are listed, and each entry's value is the
                // user id matched against both lists.
                reactions[selectedTabIndex].userList.forEach {
                    val targetMemberFromMemberList = talkRoomMemberList.firstOrNull { member -> it.value == member.id }
                    val targetMemberFromUserList = userList.firstOrNull { user -> it.value == user.id }
                    // Picks the label by where the id was found. Example: memberList holds A,
                    // userList holds B, and the reaction users are A, B and C. A shows its member
                    // name. B falls to the last branch and shows the removed-user text formatted
                    // with B's name. C is fetched and left blank on the first pass, then shows the
                    // removed-user text with an empty name on the next pass. When memberList is
                    // empty and the id is not in userList, the fetch is requested without being
                    // recorded in memberListSet.
                    val label =
                        if (talkRoomMemberList.isEmpty() && targetMemberFromUserList == null) {
                            // memberList、userList両方利用できない場合
                            talkRoomViewModel.fetchNotExistMemberFromCompany(it.value)
                            ""
                        } else if (talkRoomMemberList.isEmpty() && targetMemberFromUserList != null) {
                            // memberListが利用できなく、userListは利用できる場合
                            targetMemberFromUserList.name
                        } else if (targetMemberFromMemberList == null && targetMemberFromUserList == null) {
                            // memberList、userList両方見つからないユーザの場合
                            if (memberListSet.value.contains(it.value)) {
                                // すでに処理済みのためremoved userと表示して、何も処理しない
                                stringResource(R.string.talk_room_removed_user, "")
                            } else {
                                //  処理済みのリアクションユーザIdを状態保存
                                // 未処理の場合、ユーザを取得
                                talkRoomViewModel.fetchNotExistMemberFromCompany(it.value)
                                // Recording the id sends the next recomposition to the
                                // removed-user branch instead of fetching again. Adding to the set
                                // in place does not reassign the state value, so this line alone
                                // does not trigger recomposition.
                                memberListSet.value.add(it.value)
                                ""
                            }
                        } else if (targetMemberFromMemberList != null && targetMemberFromUserList == null) {
                            // The user is a room member but has no entry in userList.
                            targetMemberFromMemberList.name
                        } else {
                            // This branch is reached when the id is in userList and memberList is
                            // not empty. A member-list name wins. Otherwise the user is treated as
                            // removed, and the removed-user string is formatted with the user-list
                            // name.
                            targetMemberFromMemberList?.name ?: stringResource(R.string.talk_room_removed_user, targetMemberFromUserList?.name ?: "")
                        }

                    // アイコンと名前を表示
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Prefers the member-list avatar over the user-list one, and shows the
                        // noimage drawable while loading and when loading fails.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .placeholder(R.drawable.noimage)
                                .data(targetMemberFromMemberList?.avatar ?: targetMemberFromUserList?.avatar)
                                .error(R.drawable.noimage) // fallback drawable
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )

                        // Separates the 48dp circular avatar from the name.
                        Spacer(modifier = Modifier.width(16.dp))

                        // The label may be blank while a fetch for this user is pending.
                        Text(
                            text = label,
                            style = TextStyle(
                                fontSize = 16.sp
                            )
                        )
                    }
                }

                // The spinner stays under the user rows for as long as the room member list is
                // empty. Until then, names come only from userList or from fetches.
                if (talkRoomMemberList.isEmpty()) {
                    // ローディング表示
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The spinner is centred horizontally in the full-width row.
                        CircularProgressIndicator()
                    }
                }
            }
        }


    }
}
