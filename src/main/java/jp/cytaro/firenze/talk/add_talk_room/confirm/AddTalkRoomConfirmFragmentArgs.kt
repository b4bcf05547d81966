/*
 * Carries the single required "ARG" value for the add-talk-room confirm screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "ARG". Each direction chooses the storage
 * form at runtime by checking whether AddTalkRoomConfirmArgument is Parcelable or Serializable,
 * and throws UnsupportedOperationException if it is neither. The from-methods reject a missing key
 * or a null value with IllegalArgumentException, so a value written by toBundle or
 * toSavedStateHandle reads back through the matching from-method.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddTalkRoomConfirmFragmentArgs(
  val ARG:AddTalkRoomConfirmArgument
):NavArgs{
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle():Bundle{
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored with
    // putParcelable, and the cast only runs after its check has passed.
    if(Parcelable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
      result.putParcelable(
        "ARG" , this.ARG as Parcelable
      )

    }else if(Serializable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
      result.putSerializable(
        "ARG",this.ARG as Serializable
      )
    }else{
      throw UnsupportedOperationException(
        AddTalkRoomConfirmArgument::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle():SavedStateHandle{
    val result = SavedStateHandle()
    // The check order matches toBundle, so both containers hold the value in the same form.
    if(Parcelable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
      result.set("ARG",this.ARG as Parcelable)
    }else if(Serializable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
      result.set("ARG",this.ARG as Serializable)
    }else{
      throw UnsupportedOperationException(
        AddTalkRoomConfirmArgument::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  companion object{
    @JvmStatic
    fun fromBundle(bundle:Bundle):AddTalkRoomConfirmFragmentArgs{
      // The class loader is set before reading so the bundle can find the argument's class when it
      // unmarshals the stored object.
      bundle.classLoader = AddTalkRoomConfirmFragmentArgs::class.java.classLoader
      val __args :AddTalkRoomConfirmArgument?
      if(bundle.containsKey("ARG")){
        if(Parcelable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)
            || Serializable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
          // A stored null becomes IllegalArgumentException, while a value of another type fails
          // the cast with ClassCastException instead.
          __args = bundle.get("ARG") as AddTalkRoomConfirmArgument?
              ?: throw IllegalArgumentException(
                "Argument \"ARG\" is marked as non-null but was passed a null value."
              )
        }else{
          throw UnsupportedOperationException(
            AddTalkRoomConfirmArgument::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
          )
        }

      }else{
        // A missing key fails here because the argument has no default value to fall back on.
        throw IllegalArgumentException(
          "Required argument \"ARG\" is missing and does not have an android:defaultValue"
        )
      }
      return AddTalkRoomConfirmFragmentArgs(__args)


    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):AddTalkRoomConfirmFragmentArgs{
      val __args :AddTalkRoomConfirmArgument?

      if(savedStateHandle.contains("ARG")){
        if(Parcelable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)
            || Serializable::class.java.isAssignableFrom(AddTalkRoomConfirmArgument::class.java)){
          __args = savedStateHandle.get<AddTalkRoomConfirmArgument>("ARG")
              ?: throw IllegalArgumentException(
                "Argument \"ARG\" is marked as non-null but was passed a null value"
              )
        }else{
          throw UnsupportedOperationException(
            AddTalkRoomConfirmArgument::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
          )
        }

      }else{
        throw IllegalArgumentException(
          "Required argument \"ARG\" is missing and does not have an android:defaultValue"
        )
      }
      return AddTalkRoomConfirmFragmentArgs(__args)
    }
  }
}
