/*
 * Base holder for one edit step's settings: it records which kind of step it is and an aspect
 * ratio, and gives do-nothing defaults that subclasses override. Unless overridden, genScript
 * returns ";", reset and parseFromJsonStr do nothing, toJsonStr returns an empty string,
 * isGPUParams is false and deepCopy returns null.
 */
package com.brimetro.musicbee.plugins.params;

import com.google.gson.annotations.Expose;

public class BaseParams {
    public enum ParamsType {
        /**
         * ORI carries 9999 and every later constant counts up by one from 10000.
         */
        ORI(9999),
        ENHANCE(10000),
        ADJUST(10001),
        CROP(10002),
        FX_EFFECT(10003),
        ROTATE(10004),
        STICKERS(10005),
        TILT_SHIFT(10006),
        TEXTS(10007),
        MOSAIC(10008),
        TONY_ENHANCE(10009),
        DISTORT(10010);

        int nativeInt;

        ParamsType(int nativeInt){
            this.nativeInt = nativeInt;
        }
    }
    @Expose
    protected ParamsType paramType; // record the param type

    private float mAspectRatio = 1f;

    public ParamsType getParamType() {
        return paramType;
    }

    public BaseParams(ParamsType type){
        paramType = type;
        mAspectRatio = 1;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public String genScript(){
        return ";";
    }

    public void reset(){

    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the plain
     * != operator.
     */
    protected boolean notEquals(float a, float b){
        return Float.compare(a, b) != 0;
    }

    public String toJsonStr(){
        return "";
    }

    public void parseFromJsonStr(String jsonStr){

    }

    public boolean isGPUParams(){
        return false;
    }

    public BaseParams deepCopy(){
        return null;
    }
}
