/*
 * Serializable record of one pack update: an id, a plugin type code, a pack name, a version and an
 * action string, all fixed at construction. Only the legacy pack id is built later, lazily, and
 * then cached.
 */
package com.brimetro.musicbee.plugins;

import java.io.Serializable;

public class UpdateType implements Serializable {
    private static final long serialVersionUID = 7559421839755221497L;
    private final long mTid;
    private final int version;
    private final String mAction;

    private final int mPluginType;
    private final String mPackName;
    private String mPackID;

    public UpdateType(long packID, int pluginType, String packName, int version, String action) {
        mTid = packID;
        mPackName = packName;
        mPluginType = pluginType;
        this.version = version;
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public int getPluginType() {
        return mPluginType;
    }

    /**
     * Built once as "<type>_<name>" and cached, e.g. type 3 with name "cats" gives "3_cats"; a
     * null name yields "3_null".
     */
    public String getLegacyPackID() {
        if (mPackID == null) {
            mPackID = mPluginType + "_" + mPackName;
        }
        return mPackID;
    }

    /**
     * Returns the value passed as packID, not the string from getLegacyPackID.
     */
    public long getPackID() {
        return mTid;
    }
}
