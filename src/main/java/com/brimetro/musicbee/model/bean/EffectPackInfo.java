/*
 * Describes an effect pack that holds a list of EffectInfo items; as a Category entry, it exposes
 * that list as its sub-items. Only tid and isShow travel through a Parcel, so every other field
 * comes back at its default after unparceling.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.manager.EffectPackType;
import com.brimetro.musicbee.plugins.manager.IAdapterData;

import java.util.List;

/**
 * 特效包
 */
public class EffectPackInfo implements IAdapterData, Parcelable {

    public CharSequence packName;
    public int imageResID;
    public List<EffectInfo> fxEffectInfos;

    public boolean isShow = false;
    public boolean isDownloading = false;
    public boolean isNewPack = false;

    public EffectPackType type;
    /**
     * plugin handle（下载与组件传数据结构）
     * */
    public PluginFactory.IPlugin pluginRef;
    public String packageKey;
    public int downloadProgress = 0;
    public long tid;

    public static final Creator<EffectPackInfo> CREATOR = new Creator<EffectPackInfo>() {
        @Override
        public EffectPackInfo createFromParcel(Parcel in) {
            return new EffectPackInfo(in);
        }

        @Override
        public EffectPackInfo[] newArray(int size) {
            return new EffectPackInfo[size];
        }
    };

    public EffectPackInfo() {}

    /**
     * Reads tid and then the isShow byte, the same order writeToParcel writes them; changing one
     * side without the other misreads the parcel.
     */
    private EffectPackInfo(Parcel in) {
        tid = in.readLong();
        isShow = in.readByte() == 1;
    }

    @Override
    public long genUniqueID() {
        // A null packName hashes as "Category_null", so two unnamed packs share one ID.
        return ("Category_" + packName).hashCode();
    }

    @Override
    public DataType getDataType() {
        return DataType.Category;
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        // Returns the stored list itself, or null when none was set.
        return fxEffectInfos;
    }

    /**
     * Matches by id alone, so a different EffectInfo object with the same id counts as contained.
     * A null list or a null argument gives false.
     */
    public boolean containEffectItem(EffectInfo effectInfo) {
        if (fxEffectInfos == null || effectInfo == null)
            return false;
        for (EffectInfo info : fxEffectInfos) {
            if (info.getId() == effectInfo.getId())
                return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tid);
        dest.writeByte((byte) (isShow ? 1 : 0));
    }
}
