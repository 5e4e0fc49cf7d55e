/*
 * Describes one effect: its JSON script, identity fields parsed from a dotted filter name, and
 * list-state flags. parseScript loads the script text from a stream, and parseAlgoInfo fills id,
 * type and version. The id then decides whether getDataType reports an Item or a Category.
 * genUniqueID mixes id, title and a per-instance creation timestamp, so two objects with equal
 * fields still get different IDs.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.brimetro.musicbee.plugins.filter.AssetsLevel;
import com.brimetro.musicbee.plugins.manager.IAdapterData;
import com.brimetro.musicbee.utils.PixbeIOUtils;

import java.io.InputStream;
import java.util.List;

public class EffectInfo implements IAdapterData {
    /**
     * 特效来源类型
     */
    public enum EffectSource {
        FROM_FAVORITE, //! 列表的asset 以及收藏
        FROM_TRAIL
    };
    /**
     * 特效列表
     */
    public enum EffectListType {
        TYPE_FAVORITE_LIST, //! 通过 favorite 来进行删除， 通过 trial 来进行添加
        TYPE_ORDINARY_LIST  //! 通过 selection 来进行删除， 通过 trial 来进行添加
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEffectScript() {
        return effectScript;
    }

    public String getEffectScript(AssetsLevel level) {
        return effectScript;
    }

    public String getType() { return type; }

    public String getVersion() { return version; }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Integer getPackColor() {
        return packColor;
    }

    public float getDefaultBlend() {
        return defaultBlend;
    }

    public long getCreationTime(){return creationTime;}

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setEffectSource(EffectSource effectSource) {
        this.effectSource = effectSource;
    }

    public EffectSource getEffectSource() {
        return effectSource;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public float getFxOrder() {
        return fxOrder;
    }

    public void setFxOrder(float fxOrder) {
        this.fxOrder = fxOrder;
    }

    public void setPackColor(Integer packColor) {
        this.packColor = packColor;
    }

    public void setDefaultBlend(float defaultBlend) {
        this.defaultBlend = defaultBlend;
    }

    //! Json config for effect script
    private String effectScript;//!< Json format string
    private String title;
    private String type;
    private String version;
    private Integer packColor;
    private float defaultBlend = 1.0f;
    /**
     * Starts at -1, so an entry whose filter name was never parsed counts as a Category in
     * getDataType.
     */
    private int id = -1;
    /**
     * Set when the object is built and not copied, so each instance, copies included, gets its own
     * unique ID.
     */
    private long genTimeStamp = System.currentTimeMillis();

    public EffectListType getEffectListType() {
        return effectListType;
    }

    public void setEffectListType(EffectListType effectListType) {
        this.effectListType = effectListType;
    }

    private long creationTime = 0;
    private EffectSource effectSource;
    private EffectListType effectListType;

    private boolean isFavorite = false;
    private boolean isSelected = false;
    private float fxOrder;

    /**
     * New entries default to the favorite source and the ordinary list.
     */
    public EffectInfo(){
        effectSource = EffectSource.FROM_FAVORITE;
        effectListType = EffectListType.TYPE_ORDINARY_LIST;
    }

    /**
     * Copies every field except two: genTimeStamp gets a fresh value, and effectSource is reset to
     * FROM_FAVORITE whatever the source object held.
     */
    public EffectInfo(EffectInfo info){
        this.effectScript = info.effectScript;
        this.title = info.title;
        this.type = info.type;
        this.version = info.version;
        this.packColor = info.packColor;
        this.id = info.id;
        this.defaultBlend = info.defaultBlend;
        this.creationTime = info.creationTime;
        this.isFavorite = info.isFavorite;
        this.isSelected = info.isSelected;
        this.fxOrder = info.fxOrder;
        this.effectListType = info.effectListType;
        this.effectSource = EffectSource.FROM_FAVORITE;
    }

    /**
     * Reads the whole stream into effectScript and closes the stream in every case. If reading
     * throws, the earlier script stays and the exception is dropped.
     */
    public void parseScript(InputStream inputStream) {
        try {
            if (inputStream != null)
                this.effectScript = PixbeIOUtils.inputStreamToString(inputStream);
        }catch(Exception e){
        }finally{
            if (inputStream != null)
                PixbeIOUtils.closeSilently(inputStream);
        }
    }

    public void parseAlgoInfo(String filterName){
        try{
            if(!TextUtils.isEmpty(filterName)){
                String[] names = filterName.split("\\.");
                // At least four dot-separated parts are required. For example, "fx.7.v1.v2" sets
                // id 7, type "fx" and version "v1", while "frame.7.v1.v2" takes version "v2"
                // instead.
                if (names != null && names.length >= 4){
                    // The id is parsed first, so a non-numeric second part throws before type or
                    // version change, and the catch leaves all three fields as they were.
                    this.id = Integer.valueOf(names[1]);
                    this.type = names[0];
                    this.version = names[2];
                    if ("frame".equals(type))
                        this.version = names[3];
                }
            }
        }catch(Exception e){}
    }

    @Override
    public long genUniqueID() {
        // The string's int hash is widened to long. For example, id 7 with title "A" hashes
        // "Item_7_A_" followed by the timestamp digits.
        return ("Item_" + String.valueOf((long)id) + "_" + title + "_" + String.valueOf(genTimeStamp)).hashCode();
    }

    @Override
    public DataType getDataType() {
        // Only a positive id makes an Item; the default -1 and 0 both fall to Category.
        if (id > 0)
            return DataType.Item;
        return DataType.Category;
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        return null;
    }
}
