/*
 * Converts MusicBean items into PlayerAlbum tracks, rebuilds the play queue held by PlayerManager,
 * and persists it. The queue is saved as JSON in the SPUtils file MUSIC_HISTORY under MUSIC_KEY,
 * and the current position is saved under INDEX. addMusic and nextPlay edit the manager's current
 * track list in place, while transformNftMusic replaces it with a new list. getHistory reads both
 * entries back and reloads the album. Contains and indexOf lookups on the queue use
 * TestMusic.equals, which compares titles only.
 */
package com.brimetro.musicbee.player;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brimetro.musicbee.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class HomePlayerHelper {


    private static final String FILE_NAME = "MUSIC_HISTORY";
    private static final String KEY = "MUSIC_KEY";

    /**
     * 添加音乐 插入最前面
     *
     */
    public static void addMusic(MusicBean homeMusicBean) {
      List<PlayerAlbum.TestMusic> albums=  PlayerManager.getInstance().getAlbumMusics();

      PlayerAlbum.TestMusic testMusic= transformMusicLib(homeMusicBean);
      int index=0;
        // Matching is by title: if a track with the same title is already queued, playback just
        // jumps to its index. Otherwise the track is inserted at the front and index stays 0.
        if(albums.contains(testMusic)){
            index=albums.indexOf(testMusic);
        }else {
            albums.add(0,testMusic);
        }

        PlayerAlbum album=new PlayerAlbum("","","",null,null,albums);
        PlayerManager.getInstance().loadAlbum(album, index);
    }
    /**
     * 下一首播放
     *
     */
    public static void nextPlay(MusicBean homeMusicBean, int position) {
        List<PlayerAlbum.TestMusic> albums=  PlayerManager.getInstance().getAlbumMusics();

        PlayerAlbum.TestMusic testMusic= transformMusicLib(homeMusicBean);

        ToastUtils.show("已添加到播放队列");



        int index=PlayerManager.getInstance().getAlbumIndex();

        // When the current track is the last one, this check is skipped because index + 1 would be
        // out of range. If the next slot already holds the same title, the method returns with the
        // queue unchanged, although the toast has already shown.
        if(index<albums.size()-1){
            if(albums.get(index + 1).equals(testMusic)){
                return;
            }
           }
        if(PlayerManager.getInstance().getAlbumMusics().contains(testMusic)){
            // The existing entry is looked up in albums and removed before
            // re-inserting after the current track.
            int oldIndex = albums.indexOf(testMusic);
            albums.remove(oldIndex);
            // Removing the old entry shifts later items left, so the insert position depends on
            // which side of the current track it was on. For queue A,B,C,D playing B (index 1),
            // moving D (old index 3) gives A,B,C and then an insert at 2, giving A,B,D,C. Moving A
            // (old index 0) gives B,C,D and then an insert at 1, giving B,A,C,D.
            albums.add(oldIndex <= index ? index : index + 1, testMusic);
        }else {
            albums.add(index+1, testMusic);
        }


        PlayerAlbum album=new PlayerAlbum("","","",null,null,albums);
          PlayerManager.getInstance().nextPlay(album);
        // Runs after nextPlay so that the saved INDEX is the position the manager holds once the
        // queue has been updated.
        setIndex();
        saveMusic(new Gson().toJson(album));
    }

    public static PlayerAlbum transformNftMusic(List<MusicBean> homeMusicBeans) {
        return transformNftMusic(homeMusicBeans,0);
    }
    public static PlayerAlbum transformNftMusic(List<MusicBean> homeMusicBeans,int index) {
        List<PlayerAlbum.TestMusic> albums=new ArrayList<>();
        for (MusicBean homeMusicBean:homeMusicBeans) {
            albums.add(transformMusicLib(homeMusicBean));
        }
        PlayerAlbum album=new PlayerAlbum("","","",null,null,albums);
        // The built album is loaded starting at the given index, and then serialised as the new
        // saved history.
        PlayerManager.getInstance().loadAlbum(album, index);
        saveMusic(new Gson().toJson(album));
        return album;
    }

    /**
     * The numeric id becomes the string musicId, and the lyric text and the singer, composer and
     * lyricist credits are moved into a new TestArtist.
     */
    public static PlayerAlbum.TestMusic transformMusicLib(MusicBean item) {
        PlayerAlbum.TestArtist artist = new PlayerAlbum.TestArtist();
        artist.setSinger(item.getSinger());
        artist.setLry(item.lyric);
        artist.setWriteMusic(item.writeMusic);
        artist.setWriteLyric(item.writeLyric);
        return new PlayerAlbum.TestMusic(String.valueOf(item.id), item.nftCover, item.musicUrl, item.title,
                item.account, item.headerUrl, item.nickname, item.offer, item.lv, item.goodsId, item.price, item.musicLabelString, artist);
    }

    public static void saveMusic(String bean){
        SPUtils.getInstance(FILE_NAME).put(KEY, bean);
    }


    public static  void remove(){
        SPUtils.getInstance(FILE_NAME).remove(KEY);
    }
    public static  void setIndex(){
                int index=PlayerManager.getInstance().getAlbumIndex();
        SPUtils.getInstance(FILE_NAME).put("INDEX",index);
    }

    public static  void getHistory(){
        String musicJson=SPUtils.getInstance(FILE_NAME).getString(KEY);
        // If no INDEX has been saved, SPUtils returns -1, and Math.max below clamps that to 0, so
        // restoring starts at the first track.
        int index=SPUtils.getInstance(FILE_NAME).getInt("INDEX");
        if( TextUtils.isEmpty(musicJson) ){

        }else {
            Gson gson = new Gson();
            PlayerAlbum album ;
            // A malformed JSON string or a failure while loading is caught and ignored, which
            // leaves the player as it was.
            try {
                album = gson.fromJson(musicJson , PlayerAlbum.class);
                PlayerManager.getInstance().loadAlbumHistory(album,Math.max(0,index));
            }catch (Exception  e){

            }
        }
    }

}
