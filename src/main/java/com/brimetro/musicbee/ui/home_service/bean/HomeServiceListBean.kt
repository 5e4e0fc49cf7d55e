/*
 * Holds one home service entry: its text, cover path, contact fields and a list of rates. It is
 * Parcelable, so it can be written to and rebuilt from a Parcel. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them. Rates go through
 * HomeServicePriceListBean's CREATOR.
 */
package com.brimetro.musicbee.ui.home_service.bean

import android.os.Parcel
import android.os.Parcelable
import com.brimetro.musicbee.utils.Constant

data class HomeServiceListBean(
        var title: String? = "",
        var description: String? = "",
        var cover: String? = "",
        var id: String? = "",
        var phone: String? = null,
        var wechatId: String? = null,
        var ratesList: MutableList<HomeServicePriceListBean>? = null): Parcelable {

    /**
     * Computed from cover on every read and never stored, so it is not written to the parcel.
     */
    val iconLink: String
        get() {
            return Constant.getUrlPicPrefix(cover)
        }

    /**
     * Reads must follow the order in writeToParcel exactly; if the two orders differ, values land
     * in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(HomeServicePriceListBean)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cover)
        parcel.writeString(id)
        parcel.writeString(phone)
        parcel.writeString(wechatId)
        // A null ratesList is written as a null marker, and createTypedArrayList reads it back as
        // null.
        parcel.writeTypedList(ratesList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<HomeServiceListBean> {
        override fun createFromParcel(parcel: Parcel): HomeServiceListBean {
            return HomeServiceListBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeServiceListBean?> {
            return arrayOfNulls(size)
        }
    }
}
