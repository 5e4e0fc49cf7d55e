/*
 * A deprecated table mapping numeric post-message types to string resource ids, with a lookup from
 * type number to resource id.
 */
package com.brimetro.musicbee.ui.account.message;

import android.util.SparseIntArray;

import com.brimetro.musicbee.R;

@Deprecated
public enum PostsType {


    UPVOTE_MESSAGE(0, R.string.string_parise_works), // 点赞你的作品
    COMMENT_MESSAGE(1, R.string.string_comment_works),// 评论你的作品
    REPLY_MESSAGE(2, R.string.string_replied_comment), // 回复你的评论

    UPVOTE_COMMENT_MESSAGE(3, R.string.string_upvote_comment), // 点赞你的评论
    TRANSMIT_MESSAGE(4, R.string.string_transmit_picture), // 转发你的作品

    UPVOTE_REPLY_MESSAGE(5, R.string.string_upvote_reply), // 点赞你的回复
    MENTION_MESSAGE(6, R.string.string_mention_you), // 谁提到你

    VERIFY_MESSAGE(7, R.string.string_verify_message), // 审核作品
    WITHDRAW_MESSAGE(8, R.string.string_withdraw_message), // 撤回作品
    /**
     * A content of 0 gives the same lookup result as an unknown type.
     */
    JOIN_GROUP_MESSAGE(9, 0),
    AUTHOR_COMMENT(10, R.string.author_comment_message_title),
    CREATE_GROUP(11, R.string.group_message_create_title),
    COLLECTION(12, R.string.collection_message_title),
    /**
     * There is no constant for type 13, so looking it up returns 0.
     */
    SECOND_COMMENT_MSG(14, R.string.second_comment_msg_title),;
    private int type;
    private int content;

    public int getType() {
        return type;
    }

    public int getContent() {
        return content;
    }

    PostsType(int type, int msg) {
        this.type = type;
        this.content = msg;
    }

    /**
     * Filled by the static block below. Enum constants are initialised first, so values() is
     * complete when the block runs.
     */
    private static final SparseIntArray messageItems = new SparseIntArray();

    static {
        // 静态块中 遍历 此枚举类
        for (PostsType posType : values()) {
            messageItems.put(posType.getType(), posType.getContent());
        }
    }

    public static int getContentByMessageType(int messageType) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown type returns 0 through the
        // first branch.
        if (messageItems.get(messageType) >= 0) {
            return messageItems.get(messageType);
        }
        return 0;
    }
}
