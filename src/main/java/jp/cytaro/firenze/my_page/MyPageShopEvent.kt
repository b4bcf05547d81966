package jp.cytaro.firenze.my_page

import android.os.Parcelable
import jp.cytaro.firenze.util.Event
import kotlinx.parcelize.Parcelize

/**
 * A shop chosen in a shop list dialog, handed back through the navigation back stack as a
 * one-time [Event], so the screen that opened the dialog applies the choice only once.
 */
@Parcelize
class MyPageShopEvent(val shop: MyPageShop) : Event<MyPageShop>(shop), Parcelable
