/*
 * Backs a screen for picking members to add to a talk room. initialize() loads the use case and
 * tenant mode, which together with canChangeShop decide whether the shop-select button shows.
 * Candidate lists come from the use case, either for one cached shop or for all shops, filtered by
 * searchWord. The shop dialog loads members off the main thread, then updates the adapter and
 * shopName on Main. The adapter is lateinit, so it must be assigned before selection, member
 * counting, the dialog's click handler or the writeTo/readFrom state copy runs.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ext.getMap
import jp.cytaro.firenze.ext.putMap
import jp.cytaro.firenze.util.createWithSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *　ViewModel
 *
 *@param handle                  画面回転時の保存データ
 *@param application             Application
 *@param canChangeShop           ショップを変更できるか
 *@param memberTitleResource     メンバー数を表示するための文字列リソースID
 *@param useCase                 ユースケース
 */
class AddTalkRoomViewModel(handle: SavedStateHandle, application: Application, private val canChangeShop: Boolean, private val memberTitleResource: Int, private val useCase: BaseTalkMemberSelectUseCase) : AndroidViewModel(application) {

    private val context: Context = application
    val shopName: MutableLiveData<String> = handle.getLiveData("shopName", "")
    val searchWord: MutableLiveData<String> = handle.getLiveData("searchWord", "")
    val memberTitle: MutableLiveData<String> = handle.getLiveData("memberTitle", "")
    /**
     * Starts as GONE, and handle keeps it across recreation.
     */
    val shopSelectButtonVisibility: MutableLiveData<Int> = handle.getLiveData("shopSelectButtonVisibility", View.GONE)
    /**
     * Defaults to true, so the shop button stays hidden until initialize() reports the real mode.
     */
    private var isTenant = true
    /**
     * Lazily filled shop cache, where empty means not fetched yet; if the use case returns no
     * shops, every candidate request asks again.
     */
    private val shopIDToShopModel: MutableMap<String, ShopModel> = mutableMapOf()
    /**
     * Must be assigned before selectItem, updateMemberCount, getTalkRoomMember, writeTo, readFrom
     * or a dialog pick, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AddTalkRoomAdapter
    companion object {
        private const val KEY_IS_TENANT = "KEY_IS_TENANT"
        private const val KEY_ADAPTER = "KEY_ADAPTER"
        private const val KEY_COMPANY_SHOP_MAP = "KEY_COMPANY_SHOP_MAP"
        private const val KEY_SHOP_SELECT_BUTTON_VISIBILITY = "KEY_SHOP_SELECT_BUTTON_VISIBILITY"
    }

    /**
     * ショップ変更ボタンの表示状態を更新します。<br>
     * ショップを変更でき、テナントモードでない場合のみ表示<br>
     */
    private fun updateShopSelectButtonVisibility() {
        // Only canChangeShop = true with isTenant = false gives VISIBLE; the other three
        // combinations give GONE.
        val visibility = if(canChangeShop && !isTenant) View.VISIBLE else View.GONE
        // LiveData.value may only be set on the main thread, and initialize() is a suspend
        // function whose caller's dispatcher is not fixed here.
        viewModelScope.launch(Dispatchers.Main) {
            shopSelectButtonVisibility.value = visibility
        }
    }

    suspend fun initialize() {
        useCase.initialize()
        // Read after useCase.initialize(), so the mode comes from the initialized use case.
        isTenant = useCase.isShopModeTenant()
        updateShopSelectButtonVisibility()
    }

    /**
     * トークに追加可能なメンバー候補を取得
     * @param shopID ショップID（nullの場合は全店舗）
     * @return トークに追加可能な人
     */
    suspend fun getTalkRoomMemberCandidateList(shopID: String?): List<AddTalkRoomModel> {
        // ショップ一覧が未取得なら先に取得する
        if (shopIDToShopModel.isEmpty()) {
            shopIDToShopModel.putAll(useCase.getShopIDToShopModel())
        }
        // A null shopID means all shops, while a shopID missing from the cache yields an empty
        // list rather than falling back to all shops.
        return when {
            shopID != null -> {
                shopIDToShopModel[shopID]?.let {
                    useCase.getShopMembers(it.id, searchWord.value)
                } ?: kotlin.run {
                    listOf()
                }
            }
            else -> useCase.getShopMembersAll(searchWord.value)
        }
    }

    fun selectItem(parent: ViewGroup, view: View, position: Int, id: Long) {
        adapter.checkItem(position, view)
        updateMemberCount()
    }

    fun updateMemberCount() {
        val selectCount = adapter.countCheckedItem()
        this.memberTitle.value = context.resources.getString(
            memberTitleResource,
            selectCount)
    }

    fun getTalkRoomMember() = ArrayList<AddTalkRoomModel>(adapter.getSelectedItem())

    fun alertSelectShop(view: View) {
        when {
            shopIDToShopModel.isNotEmpty() -> {
                // Sorting by name fixes the dialog order that the index map below depends on.
                val shopModels = shopIDToShopModel.values.filterNotNull().sortedBy { it.name }
                // For example, shops named B and A give items [全店舗, A, B], and which = 2 maps to
                // B's id; which = 0 has no key, so selectedShopID is null and all shops load.
                val items = listOf("全店舗") + shopModels.map { it.name }
                // 先頭は「全店舗」のため、インデックスは1から
                val candidateShopIDs = shopModels.mapIndexed { index, shopModel -> Pair(index + 1, shopModel.id) }.toMap()
                MaterialAlertDialogBuilder(view.context)
                    .setItems(items.toTypedArray()) { _, which ->
                        val contentProgressBar = view.findViewById<ContentLoadingProgressBar>(R.id.contentProgressBar)
                        // Shown before loading starts, and hidden on Main only after the adapter
                        // has the new items.
                        contentProgressBar.show()
                        val selectedShopID = candidateShopIDs[which]
                        // Network or database work runs on Default, and the nested launch returns
                        // to Main for the LiveData and adapter updates.
                        viewModelScope.launch(Dispatchers.Default) {
                            val members = getTalkRoomMemberCandidateList(selectedShopID)
                            val shopName = getShopName(selectedShopID)
                            launch(Dispatchers.Main) {
                                this@AddTalkRoomViewModel.shopName.value = shopName
                                adapter.setItems(members,selectedShopID)
                                contentProgressBar.hide()
                            }
                        }
                    }
                    .createWithSecure()
                    .show()
            }
        }
    }

    fun clearSearch(view: View) {
        searchWord.value = ""
    }

    fun writeTo(bundle: Bundle) {
        bundle.putInt(KEY_SHOP_SELECT_BUTTON_VISIBILITY, shopSelectButtonVisibility.value!!)
        bundle.putBoolean(KEY_IS_TENANT, isTenant)
        // Saving the shop cache lets a restored screen open the dialog without fetching shops
        // again.
        bundle.putMap(KEY_COMPANY_SHOP_MAP, shopIDToShopModel)
        adapter.writeTo(bundle, KEY_ADAPTER)
    }

    fun readFrom(bundle: Bundle) {
        shopSelectButtonVisibility.value = bundle.getInt(KEY_SHOP_SELECT_BUTTON_VISIBILITY)
        isTenant = bundle.getBoolean(KEY_IS_TENANT)
        // Clearing first makes the restored map replace the cache instead of merging with it.
        shopIDToShopModel.clear()
        shopIDToShopModel.putAll(bundle.getMap(KEY_COMPANY_SHOP_MAP))
        adapter.readFrom(bundle, KEY_ADAPTER)
    }

    /**
     * shopID may be null, and it is passed to the use case unchanged.
     */
    suspend fun getShopName(shopID: String?) = useCase.getShopName(shopID)
}
