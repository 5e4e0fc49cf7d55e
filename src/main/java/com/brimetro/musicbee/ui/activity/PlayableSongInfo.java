/*
 * Holds the metadata of one playable work and the activity it belongs to, together with social
 * counters and a flag marking the song now playing in a play list. Beyond plain getters and
 * setters, the class defines value equality over its content and a custom serialized form.
 * writeObject and readObject bypass default field serialization and stream 17 strings and 8 ints
 * as raw values in one fixed order, so the two methods must change together. isplaying and
 * mPerformer are left out of that stream, and equals ignores isplaying, so the playing state
 * neither survives a round trip nor affects equality.
 */
package com.brimetro.musicbee.ui.activity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Strings start as "" so that equals and writeObject work on an object built with the no-argument
 * constructor. A setter given null breaks this: equals calls equals on the other object's strings,
 * and writeUTF throws NullPointerException on null. That exception is not an IOException, so it
 * escapes the catch blocks below.
 */
public class PlayableSongInfo implements Serializable {
    private String mPermlink = "";            //活动所在内容链的唯一标识
    /**
     * -1 here, unlike the 0 of the counters, only remains on an object built in code and never
     * set, because readObject always replaces it with the stored int.
     */
    private int mRelate_id = -1;                //关联活动id
    private int mConf_type_id = -1;            //关联活动类型id
    private String mAuthor = "";                //活动作者
    private String mAccount = "";            //活动作者所登录的钱包地址

    private String mPlayableUrl = "";        //可播放作品资源地址
    private String mPlayableLyricPath = "";    //作品歌词文件路
    private String mAuthorHeaderUrl = "";                //活动作者头像地址
    private String mAuthorNickName = "";                //活动作者昵称
    private String mPlayableAlbumpicPath = "";    //作品专辑封面地址路
    private String mPlayableInsppicPath = "";    //活动灵感图片地址路
    private String mTitle = "";                //作品名称
    private String mSinger = "";                //作品演唱者
    private String mWrite_lyric = "";            //作品作词者
    private String mTranscribe = "";            //作品作曲者
    private String mWrite_music = "";            //作品编曲者
    private String mMusic_label_id = "";        //音乐风格标签数组的id(以","连接)
    private String mInspiration = "";            //作品创作灵感
    private String mMusic_genre_name = "";        //音乐风格
    private boolean isplaying = false;            //是否是播放歌单中正在播放的歌曲
    /**
     * Not written by writeObject. Field initializers don't run during deserialization, so
     * readObject sets it to "" itself.
     */
    private String mPerformer = ""; //演唱者

    /**
     * These counters and the two int flags below are all streamed and all compared by equals.
     * Refreshing a count, e.g. favoriteNum from 3 to 4, makes an otherwise identical song unequal
     * to its old copy.
     */
    private int favoriteNum = 0;    //收藏数
    private int collectionNum = 0;
    private int commentNum = 0;    //评论数
    private int transmitNum = 0;    //转发数
    private int isFavorite = 0;

    private int isTransmit = 0;    //是否转发0 否 1 是


    public String getmPerformer() {
        return mPerformer;
    }

    /**
     * The value set here is compared by equals but dropped by writeObject. A deserialized copy
     * therefore has "" and is equal to the original only when the performer was empty.
     */
    public void setmPerformer(String mPerformer) {
        this.mPerformer = mPerformer;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsTransmit() {
        return isTransmit;
    }

    public void setIsTransmit(int isTransmit) {
        this.isTransmit = isTransmit;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }

    public boolean getIsplaying() {
        return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }

    public String getPlayableUrl() {
        return mPlayableUrl;
    }

    public void setPlayableUrl(String mPlayableUrl) {
        this.mPlayableUrl = mPlayableUrl;
    }

    public String getPlayableLyricPath() {
        return mPlayableLyricPath;
    }

    public void setPlayableLyricPath(String mPlayableLyricPath) {
        this.mPlayableLyricPath = mPlayableLyricPath;
    }

    public String getAuthorHeaderUrl() {
        return mAuthorHeaderUrl;
    }

    public void setAuthorHeaderUrl(String mAuthorHeaderUrl) {
        this.mAuthorHeaderUrl = mAuthorHeaderUrl;
    }

    public String getAuthorNickName() {
        return mAuthorNickName;
    }

    public void setAuthorNickName(String mAuthorNickName) {
        this.mAuthorNickName = mAuthorNickName;
    }

    public String getPlayableAlbumpicPath() {
        return mPlayableAlbumpicPath;
    }

    public void setPlayableAlbumpicPath(String mPlayableAlbumpicPath) {
        this.mPlayableAlbumpicPath = mPlayableAlbumpicPath;
    }

    public String getPlayableInsppicPath() {
        return mPlayableInsppicPath;
    }

    public void setPlayableInsppicPath(String mPlayableInsppicPath) {
        this.mPlayableInsppicPath = mPlayableInsppicPath;
    }

    public String getPermlink() {
        return mPermlink;
    }

    public void setPermlink(String mPermlink) {
        this.mPermlink = mPermlink;
    }

    public int getRelate_id() {
        return mRelate_id;
    }

    public void setRelate_id(int mRelate_id) {
        this.mRelate_id = mRelate_id;
    }

    public int getConf_type_id() {
        return mConf_type_id;
    }

    public void setConf_type_id(int mConf_type_id) {
        this.mConf_type_id = mConf_type_id;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSinger() {
        return mSinger;
    }

    public void setSinger(String mSinger) {
        this.mSinger = mSinger;
    }

    public String getWrite_lyric() {
        return mWrite_lyric;
    }

    public void setWrite_lyric(String mWrite_lyric) {
        this.mWrite_lyric = mWrite_lyric;
    }

    public String getTranscribe() {
        return mTranscribe;
    }

    public void setTranscribe(String mTranscribe) {
        this.mTranscribe = mTranscribe;
    }

    public String getWrite_music() {
        return mWrite_music;
    }

    public void setWrite_music(String mWrite_music) {
        this.mWrite_music = mWrite_music;
    }

    public String getMusic_label_id() {
        return mMusic_label_id;
    }

    public void setMusic_label_id(String mMusic_label_id) {
        this.mMusic_label_id = mMusic_label_id;
    }

    public String getInspiration() {
        return mInspiration;
    }

    public void setInspiration(String mInspiration) {
        this.mInspiration = mInspiration;
    }

    public String getMusic_genre_name() {
        return mMusic_genre_name;
    }

    public void setMusic_genre_name(String mMusic_genre_name) {
        this.mMusic_genre_name = mMusic_genre_name;
    }

    /**
     * Compares 26 fields, the 18 strings including mPerformer plus the 8 ints, but not isplaying.
     * A playing copy and a non-playing copy of the same song are therefore equal, and a subclass
     * instance with the same values also passes the instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (obj instanceof PlayableSongInfo) {
            PlayableSongInfo playableSongLisInfo = (PlayableSongInfo) obj;
            return playableSongLisInfo.mPermlink.equals(this.mPermlink)
                    && playableSongLisInfo.mAuthor.equals(this.mAuthor)
                    && playableSongLisInfo.mRelate_id == this.mRelate_id
                    && playableSongLisInfo.mConf_type_id == this.mConf_type_id
                    && playableSongLisInfo.mAccount.equals(this.mAccount)
                    && playableSongLisInfo.mPlayableUrl.equals(this.mPlayableUrl)
                    && playableSongLisInfo.mPlayableLyricPath.equals(this.mPlayableLyricPath)
                    && playableSongLisInfo.mAuthorNickName.equals(this.mAuthorNickName)
                    && playableSongLisInfo.mAuthorHeaderUrl.equals(this.mAuthorHeaderUrl)
                    && playableSongLisInfo.mPlayableAlbumpicPath.equals(this.mPlayableAlbumpicPath)
                    && playableSongLisInfo.mPlayableInsppicPath.equals(this.mPlayableInsppicPath)
                    && playableSongLisInfo.mTitle.equals(this.mTitle)
                    && playableSongLisInfo.mSinger.equals(this.mSinger)
                    && playableSongLisInfo.mWrite_lyric.equals(this.mWrite_lyric)
                    && playableSongLisInfo.mTranscribe.equals(this.mTranscribe)
                    && playableSongLisInfo.mWrite_music.equals(this.mWrite_music)
                    && playableSongLisInfo.mMusic_label_id.equals(this.mMusic_label_id)
                    && playableSongLisInfo.mInspiration.equals(this.mInspiration)
                    && playableSongLisInfo.mMusic_genre_name.equals(this.mMusic_genre_name)
                    && playableSongLisInfo.favoriteNum == this.favoriteNum
                    && playableSongLisInfo.collectionNum == this.collectionNum
                    && playableSongLisInfo.commentNum == this.commentNum
                    && playableSongLisInfo.transmitNum == this.transmitNum
                    && playableSongLisInfo.isFavorite == this.isFavorite
                    && playableSongLisInfo.isTransmit == this.isTransmit
                    && playableSongLisInfo.mPerformer.equals(this.mPerformer);
        } else {
            return false;
        }
    }

    /**
     * Returns only the title, so any text built from the object shows just the song name, or ""
     * for a song whose title was never set.
     */
    @Override
    public String toString() {
        return this.mTitle;
    }

    /**
     * Must read exactly the types and order that writeObject writes: 1 string, 2 ints, 16 strings,
     * 6 ints. There is no version marker, so adding, removing or moving a field makes older stored
     * data fail to read or read into the wrong fields. An IOException is rethrown unchecked, so no
     * half-read object is returned.
     */
    private void readObject(ObjectInputStream ois) {
        mPerformer = "";
        try {
            // writeUTF stores a 2-byte length before each string, which lets readUTF find where
            // each value ends without separators. A stream that ends early throws EOFException,
            // which is an IOException.
            mPermlink = ois.readUTF();
            mRelate_id = ois.readInt();
            mConf_type_id = ois.readInt();
            mAuthor = ois.readUTF();
            mAccount = ois.readUTF();
            mPlayableUrl = ois.readUTF();
            mPlayableLyricPath = ois.readUTF();
            mAuthorHeaderUrl = ois.readUTF();
            mAuthorNickName = ois.readUTF();
            mPlayableAlbumpicPath = ois.readUTF();
            mPlayableInsppicPath = ois.readUTF();
            mTitle = ois.readUTF();
            mSinger = ois.readUTF();
            mWrite_lyric = ois.readUTF();
            mTranscribe = ois.readUTF();
            mWrite_music = ois.readUTF();
            mMusic_label_id = ois.readUTF();
            mInspiration = ois.readUTF();
            mMusic_genre_name = ois.readUTF();
            // Each readInt consumes 4 bytes; the six counters and flags come after all the
            // strings, mirroring writeObject.
            favoriteNum = ois.readInt();
            collectionNum = ois.readInt();
            commentNum = ois.readInt();
            transmitNum = ois.readInt();
            isFavorite = ois.readInt();
            isTransmit = ois.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does not call defaultWriteObject, so the stream holds only these values. With every string
     * empty, the field data is 17 two-byte length prefixes plus 8 four-byte ints, 34 + 32 = 66
     * bytes, before the stream's own block framing.
     */
    private void writeObject(ObjectOutputStream oos) {
        try {
            // writeUTF allows at most 65535 bytes of modified UTF-8 per string. A longer value
            // throws UTFDataFormatException, which the catch below rethrows unchecked.
            oos.writeUTF(mPermlink);
            // Ints go out as 4 bytes each, so -1 and negative counts round-trip unchanged.
            oos.writeInt(mRelate_id);
            oos.writeInt(mConf_type_id);
            oos.writeUTF(mAuthor);
            oos.writeUTF(mAccount);
            oos.writeUTF(mPlayableUrl);
            oos.writeUTF(mPlayableLyricPath);
            oos.writeUTF(mAuthorHeaderUrl);
            oos.writeUTF(mAuthorNickName);
            oos.writeUTF(mPlayableAlbumpicPath);
            oos.writeUTF(mPlayableInsppicPath);
            oos.writeUTF(mTitle);
            oos.writeUTF(mSinger);
            oos.writeUTF(mWrite_lyric);
            oos.writeUTF(mTranscribe);
            oos.writeUTF(mWrite_music);
            oos.writeUTF(mMusic_label_id);
            oos.writeUTF(mInspiration);
            oos.writeUTF(mMusic_genre_name);
            // Counters follow the strings in the same order readObject reads them. Swapping two
            // writeInt lines here without swapping the matching reads would silently exchange
            // those counts, since both are ints.
            oos.writeInt(favoriteNum);
            oos.writeInt(collectionNum);
            oos.writeInt(commentNum);
            oos.writeInt(transmitNum);
            oos.writeInt(isFavorite);
            oos.writeInt(isTransmit);
        } catch (IOException e) {
            // Rethrowing unchecked lets the method skip a throws clause. The IllegalStateException
            // reaches the code that called ObjectOutputStream.writeObject in place of the
            // IOException.
            throw new IllegalStateException(e);
        }
    }
}
