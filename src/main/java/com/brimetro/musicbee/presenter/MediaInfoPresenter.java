/*
 * A single process-wide object holds the song now playing, its playlist and its playback state.
 * Next, previous, random and by-index navigation each find the playlist entry flagged as playing,
 * move that flag, tell an optional adapter which two rows changed, and copy the new entry's fields
 * in through setCurrentSonginfo. playPosition also sends the chosen entry to MediaService's
 * handler. setPlayUrl and setPlayId re-flag the playlist by matching URL or id, and they reset the
 * saved position when switching away from an earlier song. setIsPlaying posts a
 * PlayStateChangeEvent on the default EventBus.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import android.os.Message;
import android.text.TextUtils;

import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.market.AnchorPointList;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.PlayListAdapter;
import com.brimetro.musicbee.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;

/**
 * Only one instance exists, reached through getInstance(), because the constructor is private.
 */
public class MediaInfoPresenter {
    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static final MediaInfoPresenter ourInstance = new MediaInfoPresenter();
    /**
     * Null until setAnchorPointList is called. clearAll empties this list in place rather than
     * dropping it, so a list a caller passed in is emptied as well.
     */
    List<AnchorPointList> anchorPointList;
    public boolean isEmpower;
    private String cover = "";
    private String mSinger = "";
    private String mWrite_lyric = "";
    private String mTranscribe = "";
    private String mWrite_music = "";
    private String mMusic_label_id = "";
    private String mInspiration = "";
    private String mAuthorHeaderUrl = "";
    private String mAuthorNickName = "";
    /**
     * Whole seconds or units taken from the entry's duration text, with any fraction cut off by
     * the int cast.
     */
    private int mDuration = 0;
    private String mMusic_genre_name = "";
    private String sellType;
    private String musicType;
    private String sellTo;
    private String price;
    private String performer = "";
    private int favoriteNum;
    private int collectionNum;
    private int commentNum;
    private int transmitNum;
    /**
     * These three flags hold 1 or 0, converted from the entry's booleans in setCurrentSonginfo.
     */
    private int isFavorite;
    private int isTransmit;
    private int isCollection;
    long shelfTime;

    /**
     * Starts at 0, which matches listrecycle. setListrecyclemode stores any int without a range
     * check.
     */
    private int mListrecyclemode;

    /** The play modes mListrecyclemode takes: list loop, single loop, random. */
    public final int listrecycle = 0;
    public final int singlerecycle = 1;
    public final int randomrecycle = 2;
    /**
     * The three groups of names share the values 0, 1 and 2, so any one of them can be compared
     * with mListrecyclemode. They are instance fields, not static, so code reaches them through
     * getInstance().
     */
    public final int LISTRECYCLE = 0;
    public final int SINGLERECYCLE = 1;
    public final int RANDOMRECYCLE = 2;
    public final int RECYCLEMODELIST = 0;
    public final int RECYCLEMODESINGLE = 1;
    public final int RECYCLEMODERANDOM = 2;
    private boolean isPlaying;
    /**
     * The playing flag lives on each entry. Navigation acts on the first flagged entry it finds,
     * and it does nothing when no entry is flagged.
     */
    List<DiscoverHotspotTab> mPlaylist = new ArrayList<>();
    private String mPermlink = "";
    /**
     * -1 marks "no song" here and after clearAll. setPlayId instead writes 0 when the playlist is
     * empty.
     */
    private int mRelate_id = -1;
    private int post_id = -1;
    // The NFT details of the NFT song playing, set by MediaService.playNftMusic.
    private NFTPlayerInfo nftPlayerInfo;
    private int mConf_type_id = -1;
    private String mAuthor = "";
    private String mAccount = "";
    private String mPlayUrl = "";
    private String mPlayLyricPath = "";
    private String mPlayAlbumpicPath = "";
    private String mPlayInsppicPath = "";
    private String mTitle = "";
    /**
     * Set to 0 by setPlayUrl and setPlayId when they switch away from an earlier song.
     */
    private int mCurrentposition = 0;
    public boolean isEmpower() {
        return isEmpower;
    }

    public void setEmpower(boolean empower) {
        isEmpower = empower;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }
    public String getPerformer(){
        return this.performer;
    }
    public static MediaInfoPresenter getInstance() {
        return ourInstance;
    }

    private MediaInfoPresenter() {
    }

    /**
     * Replaces the playlist with a new empty list, so a list obtained earlier from getPlaylist
     * keeps its entries. isPlaying, isEmpower, mListrecyclemode, random and postsType are left as
     * they are.
     */
    public void clearAll() {
        mPlaylist = new ArrayList<>();
        mPermlink = "";
        mRelate_id = -1;
        post_id = -1;
        nftPlayerInfo = null;
        mConf_type_id = -1;
        mAuthor = "";
        mAccount = "";
        mPlayUrl = "";
        mPlayLyricPath = "";
        mPlayAlbumpicPath = "";
        mAuthorHeaderUrl = "";
        mAuthorNickName = "";
        mPlayInsppicPath = "";
        mTitle = "";
        cover = "";
        mSinger = "";
        mWrite_lyric = "";
        mTranscribe = "";
        mWrite_music = "";
        mMusic_label_id = "";
        mInspiration = "";
        mMusic_genre_name = "";
        mDuration = 0;
        mCurrentposition = 0;
        performer = "";
        favoriteNum = 0;
        collectionNum = 0;
        commentNum = 0;
        transmitNum = 0;
        isFavorite = 0;
        isCollection = 0;
        isTransmit = 0;
        sellType = "";
        musicType = "";
        sellTo = "";
        price = "";
        shelfTime = 0;
        if (anchorPointList != null) {
            anchorPointList.clear();
        }
    }

    public String getPerformername(DiscoverHotspotTab item) {
        return Utils.getPerformername(item.getSign());

    }

    /**
     * Copies only the id, title and cover. setCurrentSonginfo calls it first and then sets the
     * same fields again along with all the others.
     */
    private void setNftCurrentSong(DiscoverHotspotTab item) {
        post_id = item.getId();
        mTitle = item.getTitle();
        cover = item.getCover();
    }

    /**
     * Overwrites every per-song field that comes from the entry. sellType, musicType, sellTo,
     * price, shelfTime, nftPlayerInfo, anchorPointList and mCurrentposition keep their earlier
     * values.
     */
    private void setCurrentSonginfo(DiscoverHotspotTab item) {
        setNftCurrentSong(item);
        mPermlink = item.getPermlink();
        mRelate_id = item.getRelate_id();
        post_id = item.getId();
        mConf_type_id = item.getConf_type_id();
        mAuthor = item.getAuthor();
        mAccount = item.getAccount();
        mPlayUrl = item.getMusic_encode_url();
        mPlayLyricPath = item.getLyric_url();
        mAuthorHeaderUrl = item.getHeaderUrlLink();
        mAuthorNickName = item.getNickName();
        mPlayAlbumpicPath = item.getCoverurl();
        mPlayInsppicPath = item.getInspiration_coverurl();
        mTitle = item.getTitle();
        performer = getPerformername(item);
        mSinger = item.getSinger();
        mWrite_lyric = item.getWrite_lyric();
        mWrite_music = item.getWrite_music();
        mTranscribe = item.getTranscribe();
        mMusic_label_id = item.getMusic_label_id();
        mInspiration = item.getInspiration();
        mMusic_genre_name = item.getMusic_genre_name();
        // For example, "215.7" becomes 215, and null or empty text gives 0. Text that is not a
        // number makes Double.parseDouble throw NumberFormatException out to the caller.
        if (!TextUtils.isEmpty(item.getDuration())) {
            mDuration = (int) Double.parseDouble(item.getDuration());
        } else {
            mDuration = 0;
        }
        favoriteNum = item.getLikeNum();
        collectionNum = item.getCollectionNum();
        commentNum = item.getCommentNum();
        transmitNum = item.getTransmitNum();
        isFavorite = item.isLike() ? 1 : 0;
        isCollection = item.isCollection() ? 1 : 0;
        isTransmit = item.isTransmit() ? 1 : 0;
    }

    /**
     * 随机播放
     */
    public boolean onPlayRandom(PlayListAdapter mPlaylistAdapter) {
        // The new index j is drawn from the whole list, the current i included, so the same song
        // can be picked again. The method returns false when the list is empty or no entry is
        // flagged.
        for (int i = 0; i < mPlaylist.size(); i++) {
            if (mPlaylist.get(i).getIsplaying()) {//如果当前的正在播放
                mPlaylist.get(i).setIsplaying(false);
                int j = new Random().nextInt(mPlaylist.size());
                // Stores the jump as an offset from the old row. For example, i=2 and j=5 give 3,
                // while i=2 and j=0 give -2.
                random = j - i;
                if (mPlaylistAdapter != null) {
                    mPlaylistAdapter.notifyItemChanged(i);
                    mPlaylistAdapter.notifyItemChanged(j);
                }
                mPlaylist.get(j).setIsplaying(true);
                setCurrentSonginfo(mPlaylist.get(j));

                return true;
            }
        }
        return false;
    }

    /**
     * Offset of the last random jump, read through getRandom. It stays 0 until onPlayRandom
     * succeeds.
     */
    private int random;

    public int getRandom() {
        return random;
    }

    /**
     * 上一首播放
     */
    public void onPlayPreviouse(PlayListAdapter mPlaylistAdapter) {
        // Wraps from the first entry to the last. With 4 entries and i=0, index 3 becomes flagged.
        // Nothing changes if no entry is flagged.
        for (int i = 0; i < mPlaylist.size(); i++) {
            if (mPlaylist.get(i).getIsplaying()) {//如果当前的正在播放
                mPlaylist.get(i).setIsplaying(false);
                if (i == 0) {
                    mPlaylist.get(mPlaylist.size() - 1).setIsplaying(true);
                    setCurrentSonginfo(mPlaylist.get(mPlaylist.size() - 1));
                    if (mPlaylistAdapter != null) {
                        mPlaylistAdapter.notifyItemChanged(i);
                        mPlaylistAdapter.notifyItemChanged(mPlaylist.size() - 1);
                    }
                } else {
                    mPlaylist.get(i - 1).setIsplaying(true);
                    setCurrentSonginfo(mPlaylist.get(i - 1));
                    if (mPlaylistAdapter != null) {
                        mPlaylistAdapter.notifyItemChanged(i);
                        mPlaylistAdapter.notifyItemChanged(i - 1);
                    }
                }
                return;
            }
        }

    }

    /**
     * 下一首播放
     */
    public boolean onPlayNext(PlayListAdapter mPlaylistAdapter) {
        for (int i = 0; i < mPlaylist.size(); i++) {
            if (mPlaylist.get(i).getIsplaying()) {//如果当前的正在播放
                mPlaylist.get(i).setIsplaying(false);
                // Wraps to the start. With 4 entries and i=3, next is 0. With one entry, next
                // equals i, so the same song is flagged again.
                int next = (i + 1) % mPlaylist.size();
                if (mPlaylistAdapter != null) {
                    mPlaylistAdapter.notifyItemChanged(i);
                    mPlaylistAdapter.notifyItemChanged(next);
                }

                mPlaylist.get(next).setIsplaying(true);
                setCurrentSonginfo(mPlaylist.get(next));
                return true;
            }
        }
        return false;
    }

    public void onPlayIndex(PlayListAdapter mPlaylistAdapter, int index) {
        // Only the upper bound is checked, so a negative index reaches get() and throws
        // IndexOutOfBoundsException. If no entry is flagged, the loop finds nothing and no state
        // changes.
        if (mPlaylist != null && mPlaylist.isEmpty() == false && mPlaylist.size() > index) {
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (mPlaylist.get(i).getIsplaying()) {//如果当前的正在播放
                    mPlaylist.get(i).setIsplaying(false);
                    mPlaylist.get(index).setIsplaying(true);
                    setCurrentSonginfo(mPlaylist.get(index));
                    if (mPlaylistAdapter != null) {
                        mPlaylistAdapter.notifyItemChanged(i);
                        mPlaylistAdapter.notifyItemChanged(index);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 设置播放下一首
     */
    public void delIetm(int index) {
        // Flags the entry at index without clearing any other flag. An out-of-range index throws
        // at get() before any change, and the exception is only printed.
        try {
            mPlaylist.get(index).setIsplaying(true);
            setCurrentSonginfo(mPlaylist.get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored list itself, so flag changes made by the caller show up here directly.
     */
    public List<DiscoverHotspotTab> getPlaylist() {
        return mPlaylist;
    }

    /**
     * 向播放列表添加一首
     */
    public void addList(DiscoverHotspotTab item) {
        // Duplicates are accepted. The add is skipped only when setPlaylist has stored null.
        if (mPlaylist != null) {
            mPlaylist.add(item);
        }
    }

    /**
     * 设置播放列表
     */
    public void setPlaylist(List<DiscoverHotspotTab> playlist) {
        // Keeps the caller's reference, so the flag changes made by navigation are visible in the
        // caller's list.
        mPlaylist = playlist;
    }

    /**
     * 查找播放的歌曲
     */
    public int detectPlayingSong(boolean isforIndex) {
        // With isforIndex true, returns the first flagged index, or 0 when none is flagged, which
        // looks the same as index 0. With false, re-flags every entry whose permlink equals
        // mPermlink and always returns 0.
        for (int position = 0; position < mPlaylist.size(); position++) {
            if (isforIndex) {
                if (mPlaylist.get(position).getIsplaying()) {
                    return position;
                }
            } else {
                mPlaylist.get(position).setIsplaying(TextUtils.equals(mPermlink, mPlaylist.get(position).getPermlink()));
            }
        }
        return 0;
    }

    public boolean playPosition(int position) {
        // getInstance() is this same object, so this reads mPlaylist.
        if (MediaInfoPresenter.getInstance().getPlaylist().isEmpty()) {
            return false;
        }
        try {
            List<DiscoverHotspotTab> playlist = MediaInfoPresenter.getInstance().getPlaylist();
            // playlist.get(position) runs before the send. An out-of-range position therefore
            // throws before any message goes out or any flag changes, and the method returns
            // false.
            Message obtain = MediaService.mHandler.obtainMessage(MediaService.PLAYINGSONGCHANGED);
            obtain.obj = playlist.get(position);
            obtain.sendToTarget();
            // Afterwards exactly one entry is flagged, the one at position, and the current-song
            // fields come from it.
            for (int i = 0; i < playlist.size(); i++) {
                if (i == position) {
                    playlist.get(i).setIsplaying(true);
                    setCurrentSonginfo(playlist.get(i));
                } else {
                    playlist.get(i).setIsplaying(false);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    /**
     * Posts an event on every call, even when the value did not change.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        EventBus.getDefault().post(new PlayStateChangeEvent(this.isPlaying));
    }

    public String getPermlink() {
        // The concatenation never returns null. A null permlink comes back as the text "null".
        return "" + mPermlink;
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

    public NFTPlayerInfo getNftPlayerInfo() {
        return nftPlayerInfo;
    }

    public void setNftPlayerInfo(NFTPlayerInfo nftPlayerInfo) {
        this.nftPlayerInfo = nftPlayerInfo;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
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

    public int getListrecyclemode() {
        return mListrecyclemode;
    }

    public void setListrecyclemode(int mListrecyclemode) {
        this.mListrecyclemode = mListrecyclemode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getCurrentposition() {
        return mCurrentposition;
    }

    public void setCurrentposition(int mCurrentposition) {
        this.mCurrentposition = mCurrentposition;
    }

    public String getMusic_genre_name() {
        return mMusic_genre_name;
    }

    public void setMusic_genre_name(String mMusic_genre_name) {
        this.mMusic_genre_name = mMusic_genre_name;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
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

    public String getPlayLyricPath() {
        return mPlayLyricPath;
    }

    public void setPlayLyricPath(String mPlayLyricPath) {
        this.mPlayLyricPath = mPlayLyricPath;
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

    public String getPlayAlbumpicPath() {
        return mPlayAlbumpicPath;
    }

    public void setPlayAlbumpicPath(String mPlayAlbumpicPath) {
        this.mPlayAlbumpicPath = mPlayAlbumpicPath;
    }

    public String getPlayInsppicPath() {
        return mPlayInsppicPath;
    }

    public void setPlayInsppicPath(String mPlayInsppicPath) {
        this.mPlayInsppicPath = mPlayInsppicPath;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getSellTo() {
        return sellTo;
    }

    public void setSellTo(String sellTo) {
        this.sellTo = sellTo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public List<AnchorPointList> getAnchorPointList() {
        return anchorPointList;
    }

    public void setAnchorPointList(List<AnchorPointList> anchorPointList) {
        this.anchorPointList = anchorPointList;
    }

    public void setPlayUrl(String mPlayUrl) {
        // Does nothing when the URL is unchanged. Otherwise each entry is flagged only when its
        // music_encode_url equals the new URL, so two entries sharing a URL are both flagged, and
        // none is flagged when nothing matches.
        if (!TextUtils.equals(this.mPlayUrl, mPlayUrl)) {
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (TextUtils.equals(mPlaylist.get(i).getMusic_encode_url(), mPlayUrl)) {
                    mPlaylist.get(i).setIsplaying(true);
                } else {
                    mPlaylist.get(i).setIsplaying(false);
                }
            }
            // The position is reset only when an earlier URL existed. So on the first play after
            // start or clearAll, a position set beforehand is kept.
            if (!TextUtils.isEmpty(this.mPlayUrl)) {//上一首不为空时重置播放进度
                mCurrentposition = 0;
            }
            this.mPlayUrl = mPlayUrl;
        }

    }

    /**
     * Flags each entry whose id equals the given id and clears the rest.
     */
    public void setPlayId(int id) {

        if (mPlaylist != null && !mPlaylist.isEmpty()) {
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (mPlaylist.get(i).getId() == id) {
                    mPlaylist.get(i).setIsplaying(true);
                } else {
                    mPlaylist.get(i).setIsplaying(false);
                }
            }
            // -1, the value set by clearAll, also counts as nonzero here, so the position is reset
            // in that case too. Only a previous id of 0 keeps it.
            if (this.post_id != 0) {//上一首不为空时重置播放进度
                mCurrentposition = 0;
            }
            this.post_id = id;
        } else {
            // With no playlist there is nothing to flag, so the id is set to 0 and
            // mCurrentposition is left as it is.
            this.post_id = 0;
        }
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    /**
     * Starts at 0, and clearAll does not reset it.
     */
    private int postsType;

}
