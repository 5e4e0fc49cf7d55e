/*
 * Tracks comments the user has just written until the server accepts or rejects them, and applies
 * the outcome to displayed comment trees. comment() records a comment in three in-memory caches
 * under lockObject, then posts it through HomeService with retries. The success or failure
 * callback runs on the main thread, removes the comment from all three caches and posts a
 * CommentEvent on EventBus, type 0 for success and type 4 for failure. Screens can query the
 * caches while a comment is pending and pass events to handleCommentChanged to update an
 * ICommentItem and its replies. init must run before comment or any cache lookup, since it creates
 * the service and the caches.
 */
package com.brimetro.musicbee.ui.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.RetryBackoffWithDelay;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.ICommentItem;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CommentManager {

    public static final String TAG = "CommentManager";

    private static CommentManager sInstance;

    /**
     * 本地的评论内容，这些评论还没有同步到服务器，还没有真正发表
     */
    private List<Comment> mLocalCommentLists;

    /**
     * 本地的评论缓存。根据 account - permlink 作为 key.
     */
    private Map<String, Comment> mLocalComments;

    /**
     * 本地的评论缓存。根据 parent account - permlink 作为 key.
     * parent 可能是拿 topic 的account - permlink
     * parent 也可能是一个评论
     */
    private Map<String, ArrayList<Comment>> mChildLocalComments;

    /**
     * Monitor held by comment and by both result callbacks while they change the three caches
     * together.
     */
    private Object lockObject = new Object();

    private HomeService mHomeService;

    private AppComponent mAppComponent;

    private CommentManager() {
        //单例模式
    }

    /**
     * Creates the single instance on first call; init must still be called on it separately.
     */
    public static CommentManager getInstance() {
        if (sInstance == null) {
            sInstance = new CommentManager();
        }
        return sInstance;
    }

    /**
     * Also resets all three caches, so calling it again drops the entries of every pending
     * comment.
     */
    public void init(PhotonApplication application) {
        mAppComponent = application.getAppComponent();
        mHomeService = application.getAppComponent().repositoryManager().obtainRetrofitService(HomeService.class);

        mLocalCommentLists = new ArrayList<>();
        mLocalComments = new HashMap<>();

        mChildLocalComments = new HashMap<>();
    }

    /**
     * Builds the key used by every map and duplicate check, for example (alice, p1) gives
     * alice-p1; a null part becomes the text null through string concatenation.
     */
    private String getCacheKey(String account, String permlink) {
        return account + "-" + permlink;
    }

    /**
     * 发表评论
     */
    public void comment(Comment comment, CommentEvent event, String gasPrice) {
        synchronized (lockObject) {
            String topicAuthor = comment.getTopicAuthor();
            String topicPermlink = comment.getTopicPermlink();

            //不支持同一个人对一个内容重复评论
            int index = mLocalCommentLists.indexOf(comment);
            if (index >= 0) {
                LogUtils.eTag(TAG, "Why you comment twice." + comment.getPermlink());
                return;
            }

            //添加到临时缓存里面
            mLocalCommentLists.add(comment);
            // getComment and isLocalData read this map while the request is in flight.
            mLocalComments.put(getCacheKey(comment.getAuthor(), comment.getPermlink()), comment);

            //父类包含自己，当自己删除的时候也需要删除掉
            String cacheKey = getCacheKey(topicAuthor, topicPermlink);
            ArrayList<Comment> comments = mChildLocalComments.get(cacheKey);
            if (comments == null) {
                comments = new ArrayList<>();
                mChildLocalComments.put(cacheKey, comments);
            }

            // Inserted at index 0 so the newest pending comment comes first.
            comments.add(0, comment);

            String parentAuthor = null;
            String parentPermlink = null;
            // Parent fields are sent only for a reply to another comment: with topic alice-t1,
            // parent alice-t1 sends null for both, while parent bob-c9 sends bob and c9.
            if (!TextUtils.equals(getCacheKey(comment.getParentAuthor(), comment.getParentPermlink())
                    , getCacheKey(topicAuthor, topicPermlink))) {
                parentAuthor = comment.getParentAuthor();
                parentPermlink = comment.getParentPermlink();
            }

            // Signatures go out as a Gson JSON array only when present; otherwise an empty string
            // is sent.
            String signsJson = "";
            if (comment.getSigns() != null && comment.getSigns().size() > 0) {
                signsJson = mAppComponent.gson().toJson(comment.getSigns());
            }

            Observable observable = mHomeService.commentPost(comment.getAuthor(), topicAuthor, topicPermlink, comment.getPermlink(), comment.getBody(),
                    parentAuthor, parentPermlink
                    , signsJson
                    , Session.tryToGetAccount(), gasPrice);

            // Retries follow RetryBackoffWithDelay, the request runs on the io scheduler and
            // results arrive on the main thread, so the callbacks run after this method has
            // released the lock and then take it again themselves.
            observable.retryWhen(new RetryBackoffWithDelay(5, 30))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<Comment>() {


                        @Override
                        public void onSuccess(Comment serverComment) {
                            onCommentSuccess(comment, serverComment, event);
                            System.out.println("#####comment success body:" + serverComment.getBody());
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            onCommentFailure(comment, errorCode, event);
                            System.out.println("#####comment failure body:" + comment.getBody() + ",errorCode:" + errorCode);
                        }

                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            // Any message carried by the response is also shown as a short toast
                            // after the base handling.
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    /**
     * Drops from corners each comment whose author-permlink key already occurs in child, prepends
     * the survivors to child in place, and returns them. With child [A, B] and corners [B, C],
     * child becomes [C, A, B] and [C] is returned; with an empty child all of corners is prepended
     * and the same corners list is returned.
     */
    public ArrayList<Comment> reDuplicatedMerge(ArrayList<Comment> child, ArrayList<Comment> corners) {
        ArrayList<Comment> out = new ArrayList<>();
        if (child.size() != 0) {
            //评论去重，刚才发表的评论放到了热评里面，所以在去一遍重
            for (Comment comment : corners) {
                boolean needAdd = true;
                for (Comment comment1 : child) {
                    if (TextUtils.equals(getCacheKey(comment1.getAuthor(), comment1.getPermlink())
                            , getCacheKey(comment.getAuthor(), comment.getPermlink()))) {
                        needAdd = false;
                        break;
                    }
                }

                if (needAdd) {
                    out.add(comment);
                }
            }
            corners = out;
        }

        child.addAll(0, corners);

        return corners;
    }

    /**
     * Finds only comments still waiting for the server; returns null once a callback has removed
     * the comment, or for anything never posted here.
     */
    public Comment getComment(String author, String permlink) {
        return mLocalComments.get(getCacheKey(author, permlink));
    }

    /**
     * 获得某个评论下面的评论列表，部分评论可能在本地
     */
    public ArrayList<Comment> getLocalChilds(String author, String permlink) {
        // Returns the live cached list, not a copy, or null if nothing was ever posted under that
        // topic; lists stay in the map after their comments are removed, so an empty list is
        // possible.
        return mChildLocalComments.get(getCacheKey(author, permlink));
    }


    /**
     * 当前数据是否是本还新上传的数据
     */
    public boolean isLocalData(Comment comment) {
        // True only between comment() and its success or failure callback.
        Comment comment1 = getComment(comment.getAuthor(), comment.getPermlink());
        return comment1 != null;
    }


    /**
     * 评论成功
     */
    private void onCommentSuccess(Comment comment, Comment serverComment, CommentEvent event) {
        synchronized (lockObject) {

            // All three caches are cleared before the event is posted, so subscribers already see
            // the comment as no longer local.
            mLocalCommentLists.remove(comment);

            mLocalComments.remove(getCacheKey(comment.getAuthor(), comment.getPermlink()));

            List<Comment> comments = mChildLocalComments.get(getCacheKey(comment.getTopicAuthor(), comment.getTopicPermlink()));
            // A missing entry is only logged; the event is still posted.
            if (comments != null && comments.size() > 0) {
                boolean result = comments.remove(comment);
                if (!result) {
                    LogUtils.eTag(TAG, "why the child local comments don't have this item:" + comment.getPermlink());
                }
            } else {
                LogUtils.eTag(TAG, "why the child local comments don't have this item:" + comment.getPermlink());
            }

            // Type 0 carries both the local and the server comment; the sender and the post author
            // and permlink are copied from the caller's event so subscribers can match it to their
            // screen.
            CommentEvent event1 = new CommentEvent(comment, serverComment, 0, event.getSender());
            event1.setPostPermlink(event.getPostPermlink());
            event1.setPostAuthor(event.getPostAuthor());
            EventBus.getDefault().post(event1);
        }


    }

    /**
     * 评论失败
     */
    private void onCommentFailure(Comment comment, String errorCode, CommentEvent event) {
        synchronized (lockObject) {

            mLocalCommentLists.remove(comment);

            mLocalComments.remove(getCacheKey(comment.getAuthor(), comment.getPermlink()));

            List<Comment> comments = mChildLocalComments.get(getCacheKey(comment.getTopicAuthor(), comment.getTopicPermlink()));
            // Unlike the success path, a missing entry here is skipped without logging.
            if (comments != null) {
                comments.remove(comment);
            }

            // Type 4 marks failure and carries the server's error code; handleCommentChanged
            // leaves the item unchanged for this type.
            CommentEvent event1 = new CommentEvent(comment, 4, event.getSender());
            event1.setErrorCode(errorCode);
            event1.setPostAuthor(event.getPostAuthor());
            event1.setPostPermlink(event.getPostPermlink());
            EventBus.getDefault().post(event1);
        }


    }

    /**
     * 通过 event 修改 item
     */
    public void handleCommentChanged(CommentEvent event, ICommentItem item, Runnable runnable) {
        // Type 0 adds the new comment to the item's replies or to the replies of one of them. Type
        // 4 changes nothing. Any other type finds the server comment among the replies and their
        // replies, then removes it for type 1 and replaces it otherwise.
        if (event.getType() == 0) {//新评论
            Comment comment = event.getComment();
            // key is the comment's topic: when it equals the item's own key the comment goes into
            // the item's replies, otherwise into the replies of the item's reply whose own key
            // equals it.
            String key = getCacheKey(comment.getTopicAuthor(), comment.getTopicPermlink());
            String postKey = getCacheKey(item.getAuthor(), item.getPermlink());
            boolean addClass = false;

            ArrayList<Comment> replies = null;
            if (TextUtils.equals(key, postKey)) {//是对主贴的回复，而非对其子评论的回复
                if (item.getReplies() == null) {
                    item.setReplies(new ArrayList<>());
                }
                replies = item.getReplies();

                addClass = true;

            } else {

                if (item.getReplies() != null && item.getReplies().size() > 0) {
                    ArrayList<Comment> corners = item.getReplies();//获取热门评论
                    for (Comment corner : corners) {
                        if (TextUtils.equals(key, getCacheKey(corner.getAuthor(), corner.getPermlink()))) {
                            if (corner.getReplies() == null) {
                                corner.setReplies(new ArrayList<>());
                            }
                            replies = corner.getReplies();
                            break;
                        }
                    }
                } else {
                    LogUtils.eTag(TAG, "Why the replies is null, this comment can't found the parent" + comment.getPermlink() + "|post:" + item.getPermlink());
                }

            }

            if (replies != null) {

                boolean hasNotData = true;
                // A reply already present with the same author and permlink is not added again, so
                // a repeated event leaves the list unchanged.
                for (Comment oldComment : replies) {
                    if (TextUtils.equals(oldComment.getPermlink(), comment.getPermlink())
                            && TextUtils.equals(oldComment.getAuthor(), comment.getAuthor())) {
                        //重复评论了
                        hasNotData = false;
                        break;
                    }
                }

                if (hasNotData) {

                    // The reply count grows by one only for a new top-level reply on a
                    // DiscoverHotspot; nested replies leave it alone.
                    if (addClass && (item instanceof DiscoverHotspot)) {
                        DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
                        discoverHotspot.setRepliesNum(discoverHotspot.getRepliesNum() + 1);
                    }

                    replies.add(0, comment);
                }
            }

        } else if (event.getType() != 4) {

            //找到服务器的评论进行更新，用在服务器评论同步的时候
            Comment serverComment = event.getServerComment();

            //不是本帖的评论，没有找到父评论
            if (item.getReplies() == null || item.getReplies().size() == 0) {
                LogUtils.eTag("Post replies is null, maybe is not this post:" + serverComment.getParentPermlink());
                // Returning here also skips the runnable at the end.
                return;
            }


            String currKey = getCacheKey(serverComment.getAuthor(), serverComment.getPermlink());
            ArrayList<Comment> replies = null;
            int position = -1;
            if (item.getReplies() != null && item.getReplies().size() > 0) {

                // The search covers two levels, the item's replies and each of their replies;
                // replies and position record the list holding the match and its index.
                for (int i = 0; i < item.getReplies().size(); ++i) {
                    Comment corner = item.getReplies().get(i);
                    if (TextUtils.equals(currKey, getCacheKey(corner.getAuthor(), corner.getPermlink()))) {
                        //当前正好是热评中的一个
                        replies = item.getReplies();
                        position = i;
                        break;
                    }

                    if (corner.getReplies() != null && corner.getReplies().size() > 0) {
                        for (int j = 0; j < corner.getReplies().size(); ++j) {
                            Comment comment = corner.getReplies().get(j);
                            if (TextUtils.equals(currKey, getCacheKey(comment.getAuthor(), comment.getPermlink()))) {
                                //当前是某个热评下的回复
                                replies = corner.getReplies();
                                position = j;
                                break;
                            }
                        }
                    }
                }
            }

            if (replies != null && position >= 0) {
                // Type 1 deletes the entry; every other type that reaches here puts the server
                // version at the same position.
                if (event.getType() == 1) {
                    replies.remove(position);
                } else {
                    replies.set(position, serverComment);
                }
            }
        }

        // Runs after both branches, including type 4, so callers can refresh their view.
        if (runnable != null) {
            runnable.run();
        }
    }

}
