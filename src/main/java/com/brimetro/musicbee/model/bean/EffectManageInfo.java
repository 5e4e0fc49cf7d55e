/*
 * Single management entry for the effect list. Its ID hashes a string built only from constants,
 * so every instance reports the same ID and the Manage data type.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.plugins.manager.IAdapterData;

import java.util.List;

public class EffectManageInfo implements IAdapterData {

    public String manageName;

    @Override
    public long genUniqueID() {
        return ("Manage_" + DataType.Manage).hashCode();
    }

    @Override
    public DataType getDataType() {
        return DataType.Manage;
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        return null;
    }
}
