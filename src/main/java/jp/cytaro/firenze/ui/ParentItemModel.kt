/*
 * Models one expandable group of ChildItemModel rows with an id, an expand flag and an enable
 * flag, and makes it Parcelable. setEnable pushes its flag down to every child. writeToParcel and
 * the parcel constructor must keep the same order: id, name, child count, then for each child its
 * runtime class followed by the child, then the expand and enable bytes.
 */
package jp.cytaro.firenze.ui

import android.os.Parcel
import android.os.Parcelable
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

data class ParentItemModel(
    val id: String,
    val name: String,
    val children: List<ChildItemModel>,
    val expand: Boolean = false,
    var _isEnable: Boolean = true
) : ExpandableGroup<ChildItemModel>(name, children), Parcelable {
    fun setEnable(enable: Boolean) {
        _isEnable = enable
        // Each child in the current list gets the same flag as the group.
        for (child in children)
            child.setEnable(enable)
    }

    fun isEnable(): Boolean {
        return _isEnable
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, readChildren(parcel),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeInt(children.size)
        children.forEach {
            // The class is written ahead of each child so that readChildren can use that concrete
            // type's class loader to read it back.
            writeSerializable(it.javaClass)
            writeParcelable(it, 0)
        }
        writeByte(if (expand) 1 else 0)
        writeByte(if (_isEnable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParentItemModel> {
        override fun createFromParcel(parcel: Parcel): ParentItemModel {
            return ParentItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ParentItemModel?> {
            return arrayOfNulls(size)
        }

        private fun readChildren(parcel: Parcel): List<ChildItemModel> {
            val size = parcel.readInt()
            val list: MutableList<ChildItemModel> = ArrayList(size)
            repeat(size) {
                @Suppress("UNCHECKED_CAST") val clazz = parcel.readSerializable() as Class<ChildItemModel>
                // The child is read with the loader of the class written just before it, which
                // matches the order in writeToParcel.
                list.add(parcel.readParcelable(clazz.classLoader)!!)
            }
            return list
        }
    }
}
