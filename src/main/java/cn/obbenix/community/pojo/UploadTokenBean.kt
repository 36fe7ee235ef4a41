/*
 * Holds three nullable strings that Moshi reads from JSON and that can also travel in a Parcel or
 * through Java serialization. The Parcel path writes the fields in a fixed order, and CREATOR
 * reads them back in that same order.
 */
package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UploadTokenBean(
        val sessionToken: String? = null,
        val accessKeyId: String? = null,
        val secretAccessKey: String? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionToken)
        parcel.writeString(accessKeyId)
        parcel.writeString(secretAccessKey)
    }

    companion object CREATOR : Parcelable.Creator<UploadTokenBean> {
        /**
         * Reads must follow writeToParcel's order of sessionToken, accessKeyId, secretAccessKey;
         * reordering either side would silently swap the values.
         */
        override fun createFromParcel(parcel: Parcel): UploadTokenBean {
            return UploadTokenBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadTokenBean?> {
            return arrayOfNulls(size)
        }
    }
}
