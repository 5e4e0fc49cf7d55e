package com.brimetro.musicbee.ui.account.message.pojo;

/**
 * One entry of the message centre as the server sends it. icons and images are comma-separated
 * lists; aggsId keys the grouped view of aggregated messages; targetUri (or url for system
 * messages) is where a tap leads.
 */
public class ApiMessageItem extends BaseMessage {
    private int type;
    private String title;
    private String body;
    private String icons;
    private String images;
    private int postType;
    private String sender;
    private int identityVerifyType;
    private String aggsId;
    private String targetUri;
    private String url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getIcons() {
        return icons;
    }

    public String getImages() {
        return images;
    }

    public int getPostType() {
        return postType;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's verification type (2 enterprise, 3 individual, else personal). */
    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public String getAggsId() {
        return aggsId;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public String getUrl() {
        return url;
    }
}
