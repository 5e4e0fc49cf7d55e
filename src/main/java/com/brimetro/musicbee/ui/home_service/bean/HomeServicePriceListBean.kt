/*
 * Holds one name and price pair from a service's rates. It is Parcelable so a list of these can
 * travel inside HomeServiceListBean's parcel.
 */
package com.brimetro.musicbee.ui.home_service.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeServicePriceListBean(
        var name: String? = "",
        var price: String? = "") :Parcelable{
    /**
     * Reads name, then price, in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcelable lookup and createTypedArrayList can build instances.
     */
    companion object CREATOR : Parcelable.Creator<HomeServicePriceListBean> {
        override fun createFromParcel(parcel: Parcel): HomeServicePriceListBean {
            return HomeServicePriceListBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeServicePriceListBean?> {
            return arrayOfNulls(size)
        }
    }
}
