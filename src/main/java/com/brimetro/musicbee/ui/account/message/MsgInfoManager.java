/*
 * Keeps per-account message state for the signed-in user in SPUtils preferences and tells
 * registered listeners when it changes. parseMsgInfo takes a pushed JSON string, either one object
 * or an array. It sorts the entries by numeric type into post, fan, comment and event lists,
 * merges post and fan messages with the ones already stored, and sets "has new" flags by comparing
 * the newest time or id with saved markers. Other screens read the flags and stored lists through
 * the getters, and reset them through clearMessageByMsgType or the save and persist methods. Keys
 * are suffixed with the account from Session.tryToGetAccount, and listener callbacks run on the
 * main thread after parsing and on session open, close or expiry.
 */
package com.brimetro.musicbee.ui.account.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.message.pojo.BaseMessage;
import com.brimetro.musicbee.ui.account.message.pojo.FansMessage;
import com.brimetro.musicbee.ui.account.message.pojo.MessageInfo;
import com.brimetro.musicbee.ui.account.message.pojo.MusicConvertResult;
import com.brimetro.musicbee.ui.account.message.pojo.PostsMessage;
import com.brimetro.musicbee.utils.GroupNewPostHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.simple.eventbus.EventBus;

public class MsgInfoManager {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static MsgInfoManager msgInfoManager;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    private Context mContext;
    /**
     * Listeners are called in registration order. Nothing here prevents duplicates, so a listener
     * added twice is called twice.
     */
    private List<MsgInfoListener> mListeners;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread called
     * parseMsgInfo.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());

    /**
     * Session changes switch which account suffix the keys use, so listeners are told to re-read
     * their flags under the new account.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int flag) {
            // Only TYPE_OPEN, TYPE_CLOSE and TYPE_EXPIRE refresh listeners. Every other session change is ignored here.
            switch (flag) {
                case TYPE_CLOSE:
                case TYPE_OPEN:
                case TYPE_EXPIRE:
                    notifyMsgInfoChanged();
                    break;
            }
        }
    };

    private MsgInfoManager(Context context) {
        mContext = context.getApplicationContext();
        mListeners = new ArrayList<>();

        // Registered once, with the application context, when the singleton is built.
        mSessionReceiver.registerReceiver(mContext);

    }

    public void registerListener(MsgInfoListener listener) {
        if (listener != null) {
            // A null listener is silently ignored.
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(MsgInfoListener listener) {
        // List.remove drops only the first matching entry.
        mListeners.remove(listener);
    }

    public void notifyMsgInfoChanged() {
        // Posted at the front of the queue so the refresh runs before other pending main-thread
        // work. The listener list is read when the runnable runs, not when it is posted.
        mHander.postAtFrontOfQueue(() -> {
            // 通知接口集合中 所有消息监听器 消息改变了
            for (MsgInfoListener listener : mListeners) {
                listener.notifyMsgInfoChanged();
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create one instance. After that, the
     * context argument is ignored.
     */
    public static synchronized MsgInfoManager getInstance(Context context) {
        if (msgInfoManager == null) {
            msgInfoManager = new MsgInfoManager(context);
        }
        return msgInfoManager;
    }

    /**
     * 解析msgInfo信息 并持久化
     */
    public void parseMsgInfo(String msgInfoStr) {
        // Empty input or no signed-in account returns early, without touching preferences or
        // notifying listeners.
        if (TextUtils.isEmpty(msgInfoStr)) return;
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        try {
            List<PostsMessage> postsMessages = new ArrayList<PostsMessage>();
            List<FansMessage> fansMessages = new ArrayList<FansMessage>();
            List<BaseMessage> eventMessages = new ArrayList<>();
            List<BaseMessage> newCommentMessages = new ArrayList<BaseMessage>();
            // nextValue inspects the first token to tell an array from an object. A bare string or
            // number matches neither branch, so all lists stay empty but listeners are still
            // notified. Malformed text throws JSONException, caught below.
            Object obj = new JSONTokener(msgInfoStr).nextValue();
            Gson gson = new GsonBuilder().create();
            if (obj instanceof JSONArray) {
                // Each array element is sorted the same way as a single object, but the type 7 and
                // type 9 side effects below apply only to the single-object form.
                List<MessageInfo> messageInfos = gson.fromJson(msgInfoStr, new TypeToken<List<MessageInfo>>() {
                }.getType());
                for (MessageInfo messageInfo : messageInfos) {
                    parseMessage(postsMessages, fansMessages, newCommentMessages, messageInfo.getMessageType(), messageInfo.getMessageInfo(), gson);
                    parseEventMessage(messageInfo.getMessageType(), messageInfo.getMessageInfo(), gson, eventMessages);
                }
            } else if (obj instanceof JSONObject) {
                MessageInfo messageInfo = gson.fromJson(msgInfoStr, MessageInfo.class);
                parseMessage(postsMessages, fansMessages, newCommentMessages, messageInfo.getMessageType(), messageInfo.getMessageInfo(), gson);
                parseEventMessage(messageInfo.getMessageType(), messageInfo.getMessageInfo(), gson, eventMessages);

                if (messageInfo.getMessageType() == 6) {

                } else if (messageInfo.getMessageType() == 7) {
                    // Type 7 hands the whole raw string, not just the inner messageInfo, to
                    // GroupNewPostHelper.
                    GroupNewPostHelper.INSTANCE.parseJson(msgInfoStr);
                } else if (messageInfo.getMessageType() == 9) {

                    // The type 9 result is parsed only for logging. The same PublishResultEvent
                    // code 5 is posted under two tags, so subscribers on both the home page and
                    // the personal center receive it.
                    MusicConvertResult musicConvertResult = gson.fromJson(messageInfo.getMessageInfo(), MusicConvertResult.class);
                    EventBus.getDefault().post(PublishResultEvent.createEvent(5), "HomePage");
                    EventBus.getDefault().post(PublishResultEvent.createEvent(5), "PersonalCenter");
                    LogUtils.i(musicConvertResult.toString());
                }

            }

            /**
             * 持久化用户交互消息 与上次对比  是否有新消息
             */
            List<BaseMessage> baseMessages = persistPostsMessage(postsMessages, gson);
            // persistPostsMessage returns stored plus new posts, or an empty list when this push
            // held no posts, so the flag check runs only when posts arrived.
            if (baseMessages.size() > 0) {
                // Despite its name, the comparator sorts ascending by createTime, so the last
                // element is the newest. For example, times 100, 300, 200 become 100, 200, 300,
                // giving newMessageTime 300.
                Collections.sort(baseMessages, new ReverseOrderComparator());
                long newMessageTime = baseMessages.get(baseMessages.size() - 1).getCreateTime();
                for (BaseMessage baseMessage : baseMessages) {
                    LogUtils.e("parseMsgInfo() called with: msgInfo = [" + baseMessage + "]");
                }
                long oldMessageTime = SPUtils.getInstance().getLong("new_msg_i_time" + uniqueAccount, 0L);

                LogUtils.e("newMessageTime" + newMessageTime + "lastMessageTime" + oldMessageTime);
                // The flag is set only when the newest time beats the one saved by
                // saveLastPostMsgTime. For example, 300 against a saved 250 sets it. The default
                // of 0 makes any positive time count as new on first use. It is never cleared
                // here, only by clearMessageByMsgType(0).
                if (newMessageTime > oldMessageTime) {
                    LogUtils.e("put(PreferenceConstants.HAS_NEW_MSG_I + uniqueAccount, true);");
                    SPUtils.getInstance().put("has_new_msg_i" + uniqueAccount, true);
                }

            }

            List<BaseMessage> persistBaseMessages = persistFansMessage(fansMessages, gson);
            if (persistBaseMessages.size() > 0) {
                Collections.sort(persistBaseMessages, new ReverseOrderComparator());
                // The newest fan time is passed with persistForce false, so it is stored only if
                // no fan timestamp exists yet.
                long newFansTimestamp = persistBaseMessages.get(persistBaseMessages.size() - 1).getCreateTime();
                persistLatestFansTimestamp(newFansTimestamp, false);
            }


            /**
             * 响应最新的 评论信息
             */
            if (newCommentMessages.size() > 0) {
                // The comment list is not sorted. Its last entry in arrival order is taken as the
                // newest and compared with the time saved by saveLastCommunityMsgTime.
                BaseMessage item = newCommentMessages.get(newCommentMessages.size() - 1);
                long newMessageTime = item.getCreateTime();

                long oldMessageTime = SPUtils.getInstance().getLong("new_msg_c_time" + uniqueAccount, 0);
                if (newMessageTime > oldMessageTime) {
                    SPUtils.getInstance().put("has_new_msg_c" + uniqueAccount, true);
                }
            }


            /**
             * 通知公告
             */
            if (eventMessages.size() > 0) {

                // Only the first event message counts. Any id different from the stored one, not
                // just a larger one, sets the flag and becomes the new stored id. With the default
                // of -1, the first event always raises the flag.
                BaseMessage item = eventMessages.get(0);
                long newId = item.getId();
                long oldId = SPUtils.getInstance().getLong("has_new_msg_e_id_long" + uniqueAccount, -1);


                if (newId != oldId) {
                    SPUtils.getInstance().put("has_new_msg_e_id_long" + uniqueAccount, newId);
                    SPUtils.getInstance().put("has_new_msg_e" + uniqueAccount, true);
                }

            }

            /**
             * 通知所有监听接口 消息 发生改变了
             */
            notifyMsgInfoChanged();

        } catch (JSONException e) {
            // Thrown only by the tokener above. It returns before any preference is written and
            // without notifying listeners.
            LogUtils.e("MsgInfoManager parse msg info error.");
        } catch (JsonSyntaxException jsonEx) {
            // Gson failures from the array or object parse, parseEventMessage or the type 9 result
            // stop the method at that point. Steps already done stay written, and listeners are
            // not notified.
            LogUtils.e("MsgInfoManager parse msg info error.");
            jsonEx.printStackTrace();
        }
    }

    /**
     * Read back by getLatestCommunityMsgId. Does nothing when no account is signed in.
     */
    public void persistLatestCommunityMsgId(long lasId) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        String key = "latest_community_msg_id_prefix_long" + uniqueAccount;
        SPUtils.getInstance().put(key, lasId);
        LogUtils.e("保存最后一条社区通知 的id  lasId = " + lasId);

    }

    /**
     * The id is written whatever persistForce is; the flag only appears in the log line.
     */
    public void persistLatestPostsId(long lastPostId, boolean persistForce) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        String key = "latest_pasts_msg_id_prefix_long" + uniqueAccount;
        LogUtils.e("保存最后一条互动消息消息的id  lastPostId = " + lastPostId + "force Update = " + persistForce);
        SPUtils.getInstance().put(key, lastPostId);
    }


    /**
     * 保存最新的交互消息时间
     */
    public void saveLastPostMsgTime(long msgTime) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        // This is the time parseMsgInfo compares incoming post times against when deciding the
        // has_new_msg_i flag.
        SPUtils.getInstance().put("new_msg_i_time" + uniqueAccount, msgTime);
    }

    /**
     * 保存最新的 社区通知消息时间
     */
    public void saveLastCommunityMsgTime(long msgTime) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        // Compared against the last comment's time in parseMsgInfo to decide the has_new_msg_c
        // flag.
        SPUtils.getInstance().put("new_msg_c_time" + uniqueAccount, msgTime);

    }

    public void persistLatestFansTimestamp(long timestamp, boolean persistForce) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        String key = "latest_fans_msg_timestamp_prefix_long" + uniqueAccount;

        // A forced call always overwrites. Otherwise the key is written only while it reads -1
        // (absent), so the first timestamp sticks. For example, stored 500 and a new 900 with
        // force false keeps 500.
        if (persistForce) {
            SPUtils.getInstance().put(key, timestamp);
        } else {
            if (SPUtils.getInstance().getLong(key, -1) == -1) {
                SPUtils.getInstance().put(key, timestamp);
            }
        }

    }

    public long getLatestFansTimestamp() {
        String uniqueAccount = Session.tryToGetAccount();
        // -1 means either no signed-in account or nothing stored yet.
        if (TextUtils.isEmpty(uniqueAccount)) return -1;
        String key = "latest_fans_msg_timestamp_prefix_long" + uniqueAccount;
        long timestamp = SPUtils.getInstance().getLong(key, -1);

        return timestamp;
    }

    public long getLatestPostsMsgId() {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return -1;
        String key = "latest_pasts_msg_id_prefix_long" + uniqueAccount;
        return SPUtils.getInstance().getLong(key, -1);
    }

    public long getLatestCommunityMsgId() {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return -1;
        String key = "latest_community_msg_id_prefix_long" + uniqueAccount;
        return SPUtils.getInstance().getLong(key, -1);
    }


    /**
     * 解析 Message 信息
     */
    private void parseMessage(List<PostsMessage> postsMessages, List<FansMessage> fansMessages,
                              List<BaseMessage> sysMessages, int msgType, JsonObject messageInfoObj, Gson gson) {
        // Each entry has its own catch, so a bad entry is skipped and the rest of the batch is
        // still parsed. Type 0 goes to posts, 2 to fans and 1 to comments; other types are ignored
        // here.
        try {
            if (msgType == 0) {
                postsMessages.add(gson.fromJson(messageInfoObj, PostsMessage.class));
            } else if (msgType == 2) {
                fansMessages.add(gson.fromJson(messageInfoObj, FansMessage.class));
            } else if (msgType == 1) {
                sysMessages.add(gson.fromJson(messageInfoObj, BaseMessage.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseEventMessage(int messageType, JsonObject messageInfoObj, Gson gson, List<BaseMessage> sysMessages) {
        // Type 5 entries are announcements. There is no catch here, so a Gson failure propagates
        // to parseMsgInfo and ends that parse.
        if (messageType == 5) {
            sysMessages.add(gson.fromJson(messageInfoObj, BaseMessage.class));
        }
    }


    private List<BaseMessage> persistPostsMessage(List<PostsMessage> newPostsMessages, Gson gson) {
        Set<BaseMessage> baseMsges = new HashSet<>();

        String uniqueAccount = Session.tryToGetAccount();
        // With no new posts, nothing is read or written and an empty list is returned. Otherwise
        // the stored posts and the new ones are merged through a HashSet and the whole set is
        // rewritten, so the stored list grows with each push until cleared. Whether repeated
        // messages collapse depends on BaseMessage equality.
        if (newPostsMessages.size() > 0) {
            List<BaseMessage> baseMessages = getMessageListByType(0);
            if (baseMessages != null && baseMessages.size() > 0) {
                baseMsges.addAll(baseMessages);
            }
            baseMsges.addAll(newPostsMessages);
            // Serialized with the List<PostsMessage> type so that getMessageListByType(0) reads
            // the entries back as PostsMessage objects.
            String postsJson = gson.toJson(baseMsges, new TypeToken<List<PostsMessage>>() {
            }.getType());
            SPUtils.getInstance().put("post_msg_prefix_" + uniqueAccount, postsJson);
        }
        return new ArrayList<>(baseMsges);
    }

    /**
     * Same merge-and-rewrite flow as persistPostsMessage, for type 2 fan messages under the fans
     * key.
     */
    private List<BaseMessage> persistFansMessage(List<FansMessage> newFansMessages, Gson gson) {
        String uniqueAccount = Session.tryToGetAccount();
        Set<BaseMessage> baseMsges = new HashSet<>();
        if (newFansMessages.size() > 0) {
            List<BaseMessage> baseMessages = getMessageListByType(2);
            if (baseMessages != null && baseMessages.size() > 0) {
                baseMsges.addAll(baseMessages);
            }
            baseMsges.addAll(newFansMessages);
            String fansJson = gson.toJson(baseMsges, new TypeToken<List<FansMessage>>() {
            }.getType());
            SPUtils.getInstance().put("fans_msg_prefix_" + uniqueAccount, fansJson);
        }
        return new ArrayList<>(baseMsges);
    }

    public List<BaseMessage> getMessageListByType(int messageType) {

        String uniqueAccount = Session.tryToGetAccount();
        // Returns null only when no account is signed in. Unsupported types, a missing value or
        // unreadable JSON give an empty list instead, and this class's callers check for both.
        if (TextUtils.isEmpty(uniqueAccount)) return null;
        Gson gson = new GsonBuilder().create();
        List<BaseMessage> baseMessages = new ArrayList<>();
        if (messageType == 2) {
            String fansJson = SPUtils.getInstance().getString("fans_msg_prefix_" + uniqueAccount, null);
            if (!TextUtils.isEmpty(fansJson)) {
                try {
                    List<FansMessage> savedFansMessages = gson.fromJson(fansJson, new TypeToken<List<FansMessage>>() {
                    }.getType());
                    baseMessages.addAll(savedFansMessages);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (messageType == 0) {
            String postsJson = SPUtils.getInstance().getString("post_msg_prefix_" + uniqueAccount, null);
            if (!TextUtils.isEmpty(postsJson)) {
                try {
                    List<PostsMessage> savedPostsMessages = gson.fromJson(postsJson, new TypeToken<List<PostsMessage>>() {
                    }.getType());
                    baseMessages.addAll(savedPostsMessages);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return baseMessages;
    }

    public boolean hasNewMsgI() {
        // Without an account the key has no suffix, and it reads false unless something stored
        // under that bare key.
        String account = "";
        String uniqueAccount = Session.tryToGetAccount();
        if (!TextUtils.isEmpty(uniqueAccount)) {
            account = uniqueAccount;
        }
        return SPUtils.getInstance().getBoolean("has_new_msg_i" + account, false);
    }

    public boolean hasNewMsgE() {
        String account = "";
        String uniqueAccount = Session.tryToGetAccount();
        if (!TextUtils.isEmpty(uniqueAccount)) {
            account = uniqueAccount;
        }
        return SPUtils.getInstance().getBoolean("has_new_msg_e" + account, false);
    }

    public boolean hasNewMsgC() {
        String account = "";
        String uniqueAccount = Session.tryToGetAccount();
        if (!TextUtils.isEmpty(uniqueAccount)) {
            account = uniqueAccount;
        }
        return SPUtils.getInstance().getBoolean("has_new_msg_c" + account, false);
    }

    /**
     * Returns "" both when no account is signed in and when no posts have been stored.
     */
    public String getLastPostMsgJson() {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return "";
        return SPUtils.getInstance().getString("post_msg_prefix_" + uniqueAccount, "");
    }

    public void clearMessageByMsgType(int type) {
        String uniqueAccount = Session.tryToGetAccount();
        if (TextUtils.isEmpty(uniqueAccount)) return;
        // Type 0 empties stored posts and clears their flag, and 2 empties stored fans, which have
        // no flag. Type 1 clears the comment flag and 5 clears the event flag, leaving the stored
        // event id in place so the same announcement does not flag again. Other types only notify.
        if (type == 0) {
            SPUtils.getInstance().put("post_msg_prefix_" + uniqueAccount, "");
            LogUtils.e("clearMessageByMsgType() put(PreferenceConstants.HAS_NEW_MSG_I + uniqueAccount, false)");
            SPUtils.getInstance().put("has_new_msg_i" + uniqueAccount, false);
        } else if (type == 2) {
            SPUtils.getInstance().put("fans_msg_prefix_" + uniqueAccount, "");
        } else if (type == 1) {
            SPUtils.getInstance().put("has_new_msg_c" + uniqueAccount, false);
        } else if (type == 5) {
            SPUtils.getInstance().put("has_new_msg_e" + uniqueAccount, false);
        }
        notifyMsgInfoChanged();
    }

    /**
     * Callbacks arrive on the main thread through notifyMsgInfoChanged.
     */
    public interface MsgInfoListener {
        public void notifyMsgInfoChanged();
    }


    /**
     * Orders two fan or two post messages ascending by createTime. Mixed pairs, or pairs of plain
     * BaseMessage, compare as equal, so their relative order is left as the sort found it.
     */
    private class ReverseOrderComparator implements Comparator<BaseMessage> {
        @Override
        public int compare(BaseMessage msg1, BaseMessage msg2) {
            if (msg1 instanceof FansMessage && msg2 instanceof FansMessage) {
                FansMessage fansMsg1 = (FansMessage) msg1;
                FansMessage fansMsg2 = (FansMessage) msg2;
                if (fansMsg1.getCreateTime() > fansMsg2.getCreateTime()) {
                    return 1;
                } else if (fansMsg1.getCreateTime() < fansMsg2.getCreateTime()) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (msg1 instanceof PostsMessage && msg2 instanceof PostsMessage) {
                PostsMessage postsMsg1 = (PostsMessage) msg1;
                PostsMessage postsMsg2 = (PostsMessage) msg2;
                if (postsMsg1.getCreateTime() > postsMsg2.getCreateTime()) {
                    return 1;
                } else if (postsMsg1.getCreateTime() < postsMsg2.getCreateTime()) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }
}
