/*
 * isGPUParams is final and returns true, so every subclass counts as GPU settings.
 */
package com.brimetro.musicbee.plugins.params;

public abstract class NativeParams extends BaseParams{
    @Override
    public final boolean isGPUParams() {
        return true;
    }

    public NativeParams(ParamsType type) {
        super(type);
    }
}
