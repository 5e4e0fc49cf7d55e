/*
 * Describes one video-editor change: a type code plus whichever fields the chosen createEvent
 * overload fills. Those are a start and end time, two volumes, a name, a state, or a file path
 * with an asset flag. Each overload sets the other fields to an empty string, zero or false.
 */
package com.brimetro.musicbee.event;

public class VideoEditorEvent {
    public static final int VIDEO_CUT = 0x0001;
    public static final int VIDEO_FILTER = 0x0002;
    public static final int VIDEO_MUSIC = 0x0003;
    public static final int VIDEO_VOLUME = 0x0004;
    public static final int VIDEO_STATE = 0x0005;


    private int type;
    private long startTime;
    private long endTime;
    private float nomalVolume;
    private float musicVolume;
    private String name;
    private int state;
    private String filePath;
    private boolean isAssestFile;

    public static VideoEditorEvent createEvent(int type, String filePath, boolean isAssestFile){
        return new VideoEditorEvent(type, "", 0, 0,0,0,filePath,isAssestFile);
    }

    public static VideoEditorEvent createEvent(int type,float nomalVolume, float musicVolume){
        return new VideoEditorEvent(type, "", 0, 0,nomalVolume,musicVolume,"",false);
    }

    /**
     * Three int arguments resolve here rather than to the float overload, because widening to long
     * is more specific than widening to float, so volumes must be passed as float values.
     */
    public static VideoEditorEvent createEvent(int type,long startTime, long endTime){
        return new VideoEditorEvent(type, "", startTime, endTime,0,0,"",false);
    }

    public static VideoEditorEvent createEvent(int type,String name){
        return new VideoEditorEvent(type, name, 0, 0,0,0,"",false);
    }

    public static VideoEditorEvent createEvent(int type,int state){
        // state is set after construction because the full constructor has no state parameter.
        VideoEditorEvent event = new VideoEditorEvent(type, "", 0, 0,0,0,"",false);
        event.state = state;
        return event;
    }



    /**
     * Unlike the factories, this leaves name and filePath null and the times, volumes and asset
     * flag at zero or false.
     */
    public VideoEditorEvent(int type,int state){
        this.type = type;
        this.state = state;
    }

    public VideoEditorEvent(int type,String name,long startTime, long endTime,float nomalVolume,float musicVolume,String filePath,boolean isAssestFile){
        this.type = type;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nomalVolume = nomalVolume;
        this.musicVolume = musicVolume;
        this.filePath = filePath;
        this.isAssestFile = isAssestFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isAssestFile(){
        return isAssestFile;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getNomalVolume() {
        return nomalVolume;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public int getState() {
        return state;
    }
}
