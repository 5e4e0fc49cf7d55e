/*
 * A parcelable hot-ad record that can appear in photo lists with view type 15. Equality and
 * hashing use only id, url, targetUrl and expireTime, so two records that differ only in title,
 * size or text compare equal.
 */
package com.brimetro.musicbee.ui.ad

import android.os.Parcel
import android.os.Parcelable
import com.brimetro.musicbee.ui.photo.IPhotoItem

class HotAdsEntity() : IPhotoItem, Parcelable {
    var id: String? = null
    var mark: String? = null
    var desc: String? =  null
    var targetUrl: String? = null
    var title: String? = null
    var url: String? = null
    var height: Int? = null
    var width: Int? = null
    var index: Int? = null

    var expireTime: Long = 0

    var type: String= "hot"

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order corrupts
     * every field after the change.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        mark = parcel.readString()
        desc = parcel.readString()
        targetUrl = parcel.readString()
        title = parcel.readString()
        url = parcel.readString()
        // readValue together with as? Int turns a null written by writeValue back into null.
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readString()
        expireTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mark)
        parcel.writeString(desc)
        parcel.writeString(targetUrl)
        parcel.writeString(title)
        parcel.writeString(url)
        // writeValue rather than writeInt lets a null size or index survive the round trip.
        parcel.writeValue(height)
        parcel.writeValue(width)
        parcel.writeValue(index)
        parcel.writeString(type)
        parcel.writeLong(expireTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun getCachePhotoUrl(): String? {
        return null
    }

    override fun getViewType(): Int {
        return 15
    }

    /**
     * Compares the same four fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean{
        if (other is HotAdsEntity && other.id == id && other.url ==url && other.targetUrl == targetUrl && other.expireTime == expireTime){
            return true
        }
        return false
    }

    /**
     * Combines the four fields with the usual multiply-by-31 scheme; a null field adds 0, so equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (targetUrl?.hashCode() ?: 0)
        result = 31 * result + expireTime.hashCode()
        return result
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HotAdsEntity> {
        override fun createFromParcel(parcel: Parcel): HotAdsEntity {
            return HotAdsEntity(parcel)
        }

        override fun newArray(size: Int): Array<HotAdsEntity?> {
            return arrayOfNulls(size)
        }
    }

}
