package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The place a post was published from. */
data class RecruitAddressBean(
    val address: String? = null,
    val addressDetail: String? = null,
    val city: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(addressDetail)
        parcel.writeString(city)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
    }

    companion object CREATOR : Parcelable.Creator<RecruitAddressBean> {
        override fun createFromParcel(parcel: Parcel): RecruitAddressBean = RecruitAddressBean(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?
        )

        override fun newArray(size: Int): Array<RecruitAddressBean?> = arrayOfNulls(size)
    }
}
