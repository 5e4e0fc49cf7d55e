/*
 * Turns the values entered for a post into one UploadWorkInfo record. One of two constructors
 * captures everything at once: the long one takes every music field, and the short one fills the
 * music fields with fixed defaults. createUploadWork copies the plain fields and adds the
 * signed-in user's name and avatar from Session. It then builds the location, the media list with
 * parallel upload keys, the mention records and the primary tag plus joined tag list. The model
 * keeps no other state, so each call builds a fresh record from the same fields.
 */
package com.brimetro.musicbee.upload;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.LocationInfo;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.widget.mentions.model.TagRang;
import com.brimetro.musicbee.widget.mentions.model.UserRange;
import com.brimetro.musicbee.widget.tagview.FOTag;

import java.util.ArrayList;
import java.util.List;

public class UploadWorkModel {

    private int during;
    private int pid;
    private int post_id;
    private String groupName;

    private String mDescreption;
    private List<MediaInfo> mImageInfos;
    private String mGroupNickName;
    private PoiAddressBean mPoiAddressBean;
    private List<FOTag> mTagInfos;
    private List<UserRange> mMentions;
    private PublishShareState mShareState;
    private List<TagRang> tagRangs;
    private int mFlag;
    private int conf_type_id;
    private String music_genre;
    private String cover;
    private String singer;
    private String singer_team;
    private String title;
    private String transcribe;
    private String write_lyric;
    private String write_music;
    private String sign;
    private String verso;
    private int publish_status;
    /**
     * Both constructors assign platform, so this default of 1 is only a fallback for the field's
     * declaration.
     */
    private int platform = 1;
    private String inspiration_cover;
    private String inspiration;
    private String lyric_url;
    private String music_label_id;
    private String music_url;
    private String lyric;

    /**
     * These package-private fields are set only by the long constructor; the short one leaves the
     * strings null and authorization_status false.
     */
    String starting_plat;
    String account;
    String lyric_text;
    String starting_time;
    String creation_address;
    String creation_time;
    boolean authorization_status;
    String name;


    /**
     * Stores each argument as is; the lists are kept as the same objects, so changes the caller
     * makes before createUploadWork are seen by it. Note that cover_inspiration feeds
     * inspiration_cover and music_label_od feeds music_label_id.
     */
    public UploadWorkModel(int during, int pid, int post_id, String groupName, String GroupNickName,
                           PoiAddressBean poiAddressBean, List<MediaInfo> imageInfos, String descreption,
                           List<UserRange> mentions, List<FOTag> tagInfos, List<TagRang> tagRangs, int mFlag,
                           PublishShareState shareState, int conf_type_id,
                           String music_genre, String cover, String inspiration, String cover_inspiration,
                           String lyric_url, String music_label_od, String musci_url, String lyric,
                           int platform, String singer, String singer_team, String title, String transcribe,
                           String write_lyric, String write_music, String sign, String verso, int publish_status,
                           String starting_plat, String account, String lyric_text, String starting_time, String creation_address,
                           String creation_time, boolean authorization_status, String name) {
        this.during = during;
        this.pid = pid;
        this.post_id = post_id;
        this.groupName = groupName;
        this.mGroupNickName = GroupNickName;
        this.mPoiAddressBean = poiAddressBean;
        this.mImageInfos = imageInfos;
        this.mTagInfos = tagInfos;
        this.mDescreption = descreption;
        this.mMentions = mentions;
        this.mFlag = mFlag;
        this.mShareState = shareState;
        this.tagRangs = tagRangs;
        this.conf_type_id = conf_type_id;
        this.music_genre = music_genre;
        this.cover = cover;
        this.inspiration = inspiration;
        this.inspiration_cover = cover_inspiration;
        this.lyric_url = lyric_url;
        this.music_label_id = music_label_od;
        this.music_url = musci_url;
        this.lyric = lyric;
        this.platform = platform;
        this.singer = singer;
        this.singer_team = singer_team;
        this.title = title;
        this.transcribe = transcribe;
        this.write_lyric = write_lyric;
        this.write_music = write_music;
        this.sign = sign;
        this.verso = verso;
        this.publish_status = publish_status;
        this.starting_plat = starting_plat;
        this.account = account;
        this.lyric_text = lyric_text;
        this.starting_time = starting_time;
        this.creation_address = creation_address;
        this.creation_time = creation_time;
        this.authorization_status = authorization_status;
        this.name = name;
    }

    /**
     * during, pid and post_id stay 0, and the starting, account, creation and name fields stay
     * null. The music text fields get the four-letter text "null" rather than a null reference,
     * genre and inspiration get empty strings, and conf_type_id and platform are 1 with
     * publish_status 0.
     */
    public UploadWorkModel(String groupName, String GroupNickName,
                           PoiAddressBean poiAddressBean, List<MediaInfo> imageInfos, String descreption,
                           List<UserRange> mentions, List<FOTag> tagInfos, List<TagRang> tagRangs, int mFlag,
                           PublishShareState shareState) {
        this.groupName = groupName;
        this.mGroupNickName = GroupNickName;
        this.mPoiAddressBean = poiAddressBean;
        this.mImageInfos = imageInfos;
        this.mTagInfos = tagInfos;
        this.mDescreption = descreption;
        this.mMentions = mentions;
        this.mFlag = mFlag;
        this.mShareState = shareState;
        this.tagRangs = tagRangs;
        this.conf_type_id = 1;
        this.music_genre = "";
        this.cover = "null";
        this.inspiration = "";
        this.inspiration_cover = "";
        this.lyric_url = "null";
        this.music_label_id = "null";
        this.music_url = "null";
        this.lyric = "null";
        this.platform = 1;
        this.singer = "null";
        this.singer_team = "null";
        this.title = "null";
        this.transcribe = "null";
        this.write_lyric = "null";
        this.write_music = "null";
        this.sign = "null";
        this.verso = "null";
        this.publish_status = 0;
    }


    /**
     * Builds a new record on every call. mImageInfos must be non-null because the media loop
     * iterates it without a check.
     */
    public UploadWorkInfo createUploadWork() {
        UploadWorkInfo uploadWorkInfo = new UploadWorkInfo();

        uploadWorkInfo.setDuring(during);
        uploadWorkInfo.setPid(pid);
        uploadWorkInfo.setPost_id(post_id);
        uploadWorkInfo.setConf_type_id(conf_type_id);
        uploadWorkInfo.setMusic_genre(music_genre);
        uploadWorkInfo.setCover(cover);
        uploadWorkInfo.setInspiration(inspiration);
        uploadWorkInfo.setInspiration_cover(inspiration_cover);
        uploadWorkInfo.setLyric_url(lyric_url);
        uploadWorkInfo.setMusic_label_id(music_label_id);
        uploadWorkInfo.setMusic_url(music_url);
        uploadWorkInfo.setLyric(lyric);
        uploadWorkInfo.setPlatform(platform);
        uploadWorkInfo.setSinger(singer);
        uploadWorkInfo.setSinger_team(singer_team);
        uploadWorkInfo.setTitle(title);
        uploadWorkInfo.setTranscribe(transcribe);
        uploadWorkInfo.setWrite_lyric(write_lyric);
        uploadWorkInfo.setWrite_music(write_music);
        uploadWorkInfo.setSign(sign);
        uploadWorkInfo.setVerso(verso);
        uploadWorkInfo.setPublish_status(publish_status);
        uploadWorkInfo.setStarting_plat(starting_plat);
        uploadWorkInfo.setAccount(account);
        uploadWorkInfo.setLyric_text(lyric_text);
        uploadWorkInfo.setStarting_time(starting_time);
        uploadWorkInfo.setCreation_address(creation_address);
        uploadWorkInfo.setCreation_time(creation_time);
        uploadWorkInfo.setAuthorization_status(authorization_status);
        uploadWorkInfo.setName(name);

        // The share state is passed as the same object; UploadWorkInfo.getSharePost derives its
        // value from it.
        uploadWorkInfo.setShareState(this.mShareState);

        // Author and avatar are filled only when a session user is available; otherwise they stay
        // null on the record.
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            uploadWorkInfo.setAuthor(userInfoDetail.getName());
            uploadWorkInfo.setHeaderUrl(userInfoDetail.getHeaderUrl());
        }

        // Empty strings are skipped, so the record's group fields stay null rather than empty.
        if (!TextUtils.isEmpty(mGroupNickName)) {
            uploadWorkInfo.setGroupNickName(mGroupNickName);
        }

        if (!TextUtils.isEmpty(groupName)) {
            uploadWorkInfo.setGroup(groupName);
        }


        // A location is attached only when both coordinates are non-empty. They are joined as
        // "lat,lng", e.g. latitude "31.2" and longitude "121.5" give "31.2,121.5".
        if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude()) && !TextUtils.isEmpty(mPoiAddressBean.getLongitude())) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setAddress(mPoiAddressBean.getText());
            locationInfo.setCityName(mPoiAddressBean.getCity());
            locationInfo.setName(mPoiAddressBean.getDetailAddress());
            locationInfo.setLocation(new StringBuffer().append(mPoiAddressBean.getLatitude()).append(",").append(mPoiAddressBean.getLongitude()).toString());
            uploadWorkInfo.setLocationInfo(locationInfo);
        }
        // infos and uploadKeys grow in step, so key i always belongs to media item i.
        List<MediaInfo> infos = new ArrayList<>();
        List<String> uploadKeys = new ArrayList<>();
        for (MediaInfo info : mImageInfos) {

            // item type 1 with a photo url keeps the url as its upload key
            if (!TextUtils.isEmpty(info.getPhotoUrl()) && 1 == info.getItemType()) {
                infos.add(info);
                uploadKeys.add(info.getPhotoUrl());
                // Each item overwrites the posts type, so the record keeps the media type of the
                // last item in the list.
                uploadWorkInfo.setPostsType(info.getMediaType());
            } else {
                infos.add(info);
                uploadKeys.add("");
                uploadWorkInfo.setPostsType(info.getMediaType());
            }
        }
        // Cover size and url come from the first item only; with no media they keep the record's
        // defaults.
        if (infos.size() > 0) {
            uploadWorkInfo.setImageInfos(infos);
            uploadWorkInfo.setPhotoWidth(infos.get(0).getPhotoWidth());
            uploadWorkInfo.setPhotoHeight(infos.get(0).getPhotoHeight());
            uploadWorkInfo.setPhotoUrl(infos.get(0).getPhotoUrl());
        }
        if (uploadKeys.size() > 0) {
            uploadWorkInfo.setUploadKeyList(uploadKeys);
        }

        // Mentions are converted only when there is a description; otherwise description and signs
        // stay unset, and getDescription then returns "".
        if (!TextUtils.isEmpty(mDescreption)) {
            uploadWorkInfo.setDescription(mDescreption);
            ArrayList<Mention> mentions = new ArrayList<>();
            if (mMentions != null && mMentions.size() > 0) {
                for (UserRange mention : mMentions) {


                    Mention newMention = new Mention();
                    newMention.setStartIndex(mention.getFrom());
                    // Length is end minus start, e.g. a range from 4 to 9 becomes start 4, length
                    // 5.
                    newMention.setLength(mention.getTo() - mention.getFrom());
                    newMention.setAccount(mention.getFollowing().toString());
                    // Every mention gets TYPE_MENTION.
                    newMention.setType(Mention.TYPE_MENTION);
                    mentions.add(newMention);
                }
            }

            // Only the last mention is checked against the description. If it ends past the text,
            // e.g. start 6 and length 6 ending at 12 in a 10-character description, it is logged
            // and sent to analytics, but the build carries on unchanged.
            if (mentions.size() > 0) {
                Mention mm = mentions.get(mentions.size() - 1);
                int stop = mm.getStartIndex() + mm.getLength();
                if (stop > mDescreption.length()) {
                    LogUtils.eTag("Upload", "### Publish error -> fuck........" + mDescreption
                            + ", metion string:");
                    AnalyticsUtils.getInstance().logError("At_User_Error_Publish", mDescreption);
                }
            }
            // Signs are set even when no mentions exist, so a described post gets an empty list
            // rather than null.
            uploadWorkInfo.setSigns(mentions);
        }
        // Every record built here starts with upload status 2.
        uploadWorkInfo.setUploadStatus(2);
        if (mTagInfos != null && mTagInfos.size() > 0) {
            // the first tag is the primary tag, the rest are joined into the tag list
            StringBuilder builder = new StringBuilder();
            // The loop starts at index 1 so the primary tag is not repeated, and each tag is
            // followed by a comma. ["rock","pop","jazz"] gives primary "rock" and tags
            // "pop,jazz,"; a single tag gives tags "".
            for (int i = 1; i < mTagInfos.size(); i++) {
                builder.append(mTagInfos.get(i).text);
                builder.append(",");
            }
            uploadWorkInfo.setPrimaryTag(mTagInfos.get(0).text);
            uploadWorkInfo.setTags(builder.toString());
        }
        // The flag passes through unchanged from the constructor.
        uploadWorkInfo.setFlag(mFlag);
        return uploadWorkInfo;
    }
}
