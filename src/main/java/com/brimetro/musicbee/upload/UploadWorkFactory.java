/*
 * Static builders that turn publish-form values into an UploadWorkModel. Each overload forwards
 * its arguments in order to a model constructor and fills the tag slot it does not take with null,
 * so a caller picks an overload by which tag list it holds. The long overload also carries the
 * upload location, type, durations and the music metadata fields.
 */
package com.brimetro.musicbee.upload;

import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.widget.mentions.model.TagRang;
import com.brimetro.musicbee.widget.mentions.model.UserRange;
import com.brimetro.musicbee.widget.tagview.FOTag;

import java.util.List;

public class UploadWorkFactory {
    public static final String ADD_ITEM_TYPE = "addItem";

    /**
     * Takes a TagRang list. The constructor's FOTag slot, which comes before it, gets null, and
     * visibility moves after the tag list to match the constructor's order.
     */
    public static UploadWorkModel createUploadWorkInfo(String uploadId, String workTitle,
                                                       PoiAddressBean location, List<MediaInfo> photoUrl, String group, List<UserRange> mUserRangData,
                                                       int visibility, List<TagRang> primaryTag, PublishShareState shareState) {
        return new UploadWorkModel(uploadId, workTitle, location, photoUrl, group, mUserRangData, null, primaryTag,
                visibility, shareState);

    }

    /**
     * Takes an FOTag list instead. It fills the FOTag slot and passes null for the TagRang slot;
     * the rest of the arguments keep the same positions as the overload above.
     */
    public static UploadWorkModel createUploadWorkInfo(String uploadId, String workTitle,
                                                       PoiAddressBean location, List<MediaInfo> photoUrl, String group, List<UserRange> mUserRangData,
                                                       List<FOTag> fotagInfo, int visibility, PublishShareState shareState) {
        return new UploadWorkModel(uploadId, workTitle, location, photoUrl, group, mUserRangData, fotagInfo, null,
                visibility, shareState);

    }

    /**
     * The FOTag list named primaryTag goes into the FOTag slot, followed by null for the TagRang
     * slot. All other values, from visibility through licenseCode, pass through in the order
     * received.
     */
    public static UploadWorkModel createUploadWorkInfo(int uploadLocation,int type,  int duration,
                                                       String uploadId, String workTitle, PoiAddressBean location, List<MediaInfo> photoUrl, String group,
                                                       List<UserRange> mUserRangData, List<FOTag> primaryTag, int visibility, PublishShareState shareState, int intervalTime,
                                                       String editTag, String primaryTagBannerUrl, String musicName, String artist, String albumName, String genreName, String langName,
                                                       String publicTime, int musicDuration,
                                                       String lyricNote, String composerNote,
                                                       String producerNote, String arrangeNote,
                                                       String albumPublishNote, String isrcCode,
                                                       String albumNo, String musicVersions, int sumIndex,
                                                       String nftIssueTime,String workTag,String firstTagId,String secondTagId,String thirdTagId,String fourTagId,
                                                       final boolean isOriginal,final String licenseCode) {
        return new UploadWorkModel(uploadLocation,type,duration,uploadId, workTitle, location, photoUrl, group, mUserRangData, primaryTag, null,
                visibility, shareState, intervalTime, editTag, primaryTagBannerUrl,musicName, artist, albumName,
                genreName, langName, publicTime, musicDuration, lyricNote, composerNote, producerNote,arrangeNote,albumPublishNote
                ,isrcCode,albumNo,musicVersions,sumIndex,nftIssueTime,workTag,firstTagId,secondTagId,thirdTagId,fourTagId,
                isOriginal,licenseCode);


    }
}
