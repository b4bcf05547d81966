/*
 * Stands in for the network-backed information repository with fixed in-memory values. No method
 * reads its bearer token, and none performs I/O or keeps state, so results never change between
 * calls.
 */
package jp.valvator.app.shared.data.repository.information

import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.data.information.models.UserInformationAttachment
import jp.valvator.app.shared.data.information.models.UserInformationDetail
import jp.valvator.app.shared.domain.repository.information.InformationRepository

class InformationDummyRepositoryImpl : InformationRepository {
  /**
   * Builds a new two-item list on each call. The second item is unopened, with no attachment, no
   * image and an empty category name, so callers get both display variants to render.
   */
  override suspend fun getInformationList(bearerToken: String): List<UserInformation> {
    return listOf(
      UserInformation(
        informationId = "1",
        title = "お知らせのタイトル1",
        publishStartAt = 1731982394,
        createUserName = "投稿者",
        isOpened = true,
        hasAttachment = true,
        informationCategoryName = "連絡",
        imageUrl = "https://corp.example/wp-content/themes/THEME/images/webp/logo.webp"
      ),
      UserInformation(
        informationId = "2",
        title = "お知らせのタイトル2",
        publishStartAt = 1731983088,
        createUserName = "投稿者",
        isOpened = false,
        hasAttachment = false,
        informationCategoryName = "",
        imageUrl = null
      )
    )
  }

  override suspend fun getInformationDetail(
    bearerToken: String,
    informationId: String
  ): UserInformationDetail {
    // Returns the same detail with id "1" whatever informationId is passed. The attachment list,
    // given positionally as the seventh argument, holds two identical image/png entries.
    return UserInformationDetail(
      informationId = "1",
      informationCategoryName = "連絡",
      title = "お知らせのタイトル1",
      publishStartAt = 1731983236,
      createUserName = "投稿者",
      imageUrl = "https://corp.example/wp-content/themes/THEME/images/webp/logo.webp",
      listOf(
        UserInformationAttachment(
          name = "\u30ad\u30e3\u30f3\u30d8\u309a\u30fc\u30f3\u30db\u309a\u30b9\u30bf\u30fc_SAMPLE\u3055\u307ev2.png",
          url = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/companies%2Fdemo3%2Fservices%2Fnotices%2F2b6568104df541d9885f%2F9257ce4e127a1af57c4f23c4f09e85fe.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
          type = "image/png"
        ),
        UserInformationAttachment(
          name = "\u30ad\u30e3\u30f3\u30d8\u309a\u30fc\u30f3\u30db\u309a\u30b9\u30bf\u30fc_SAMPLE\u3055\u307ev2.png",
          url = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/companies%2Fdemo3%2Fservices%2Fnotices%2F2b6568104df541d9885f%2F9257ce4e127a1af57c4f23c4f09e85fe.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
          type = "image/png"
        )
      ),
      detail = "詳細テキスト"
    )
  }

  /**
   * Does nothing, so opening an entry never changes isOpened in the list returned above.
   */
  override suspend fun openInformation(bearerToken: String, informationId: String) {

  }
}
