/*
 * Parcelable list child that pairs a Status with its checked and enabled flags. writeToParcel and
 * the Parcel constructor store the fields in the same fixed order, so that CREATOR can rebuild the
 * item when it crosses a Parcel.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.ui.ChildItemModel

class PermissionItemModel : ChildItemModel, Parcelable {

    override fun isEnable(): Boolean = _isEnable

    override fun setEnable(enable: Boolean) {
        _isEnable = enable
    }

    val status: Status
    var isChecked: Boolean
    private var _isEnable: Boolean

    /**
     * isEnable defaults to true when it is not given.
     */
    constructor(status: Status, isChecked: Boolean, isEnable: Boolean = true) {
        this.status = status
        this.isChecked = isChecked
        this._isEnable = isEnable
    }

    /**
     * Reads must follow the write order (status, isChecked, enabled) or the fields get mixed up.
     */
    constructor(parcel: Parcel) {
        // Throws if the parcel holds a null status.
        status = parcel.readParcelable(Status::class.java.classLoader)!!
        isChecked = parcel.readByte() != 0.toByte()
        _isEnable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(status, flags)
        // Booleans go out as bytes 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (_isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionItemModel> {
        override fun createFromParcel(parcel: Parcel): PermissionItemModel {
            return PermissionItemModel(parcel)
        }

        override fun newArray(size: Int): Array<PermissionItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
