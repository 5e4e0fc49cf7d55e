/*
 * Keeps the signed-in user's list of followed accounts in three places: the synchronized cacheList
 * in memory, a database table reached through UserFollowDao, and a per-account preference flag
 * that records a finished network load. getUserFollow chooses the source: an empty list when
 * signed out, the network until the flag is set, then memory, then the database, and the network
 * again if both are empty. Session changes clear memory and reload on refresh or open, and follow
 * events from EventBus add or remove single entries in memory and in the database. init must run
 * first, since it builds the service and DAO and registers both listeners.
 */
package com.brimetro.musicbee.ui.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.weldera.ccomponent.RxNetLife;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.UserFollowDao;
import com.brimetro.musicbee.db.database.CommonDatabase;
import com.brimetro.musicbee.db.entity.UserFollowEntity;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录用户的关注列表：数据库的内容同步到 cacheList 中，数据库更新的时候也直接更新 cacheList
 */
public class ContactManager {

    private static final String TAG = "ContactManager";

    /**
     * 登录用户关注人列表的缓存
     */
    private List<UserFollowEntity> cacheList = Collections.synchronizedList(new ArrayList<>());

    private static ContactManager sInstance;

    private HomeService homeService;

    private UserFollowDao followDao;

    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int changedType) {
            // Memory is cleared on every session change, but only refresh and open fetch again.
            // The fetched result is ignored here because requestContacts stores it in memory and
            // the database on its own.
            cacheList.clear();
            if (changedType == TYPE_REFRESH || changedType == TYPE_OPEN) {
                Observable observable = requestContacts();
                if (observable != null) {
                    observable.subscribe((Consumer<List>) contacts -> {

                    }, (Consumer<Throwable>) Throwable::printStackTrace);
                }
            }
        }

    };

    private ContactManager() {
    }

    public void init(PhotonApplication application) {
        homeService = BuildAPI.INSTANCE.buildAPISevers(HomeService.class);

        // homeService is built before the receiver is registered because a session change calls
        // requestContacts, which uses it.
        mSessionReceiver.registerReceiver(application);

        followDao = CommonDatabase.getDatabase(application).userFollowDao();
        // Registers onFollowChanged with EventBus.
        EventBus.getDefault().register(this);
    }


    public static ContactManager getInstance() {
        if (sInstance == null) {
            //单例模式
            sInstance = new ContactManager();
        }
        return sInstance;
    }

    /**
     * 从网络获取关注列表，并写入内存缓存和数据库；未登录时返回 null
     */
    private Observable<List<? extends FollowDetail>> requestContacts() {
        // Returns null when no session is open, so callers must check for it; otherwise nothing
        // runs until the returned Observable is subscribed.
        if (Session.isSessionOpend()) {
            String account = Session.tryToGetAccount();

            return homeService.obtainUserFollowing(account, "", -1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(following -> {
                        List<UserFollowEntity> followEntities = new ArrayList<>();
                        // A failed or empty response becomes an empty list rather than an error.
                        if (following != null && following.isSuccess() && following.getData() != null) {
                            for (FollowDetail detail : following.getData()) {
                                followEntities.add(new UserFollowEntity(account, detail));
                            }
                        }
                        return followEntities;
                    })
                    .map(followEntities -> {
                        // An empty result leaves memory, the flag and the database unchanged; a
                        // non-empty one replaces memory, sets the flag, then calls deleteAll
                        // before inserting the new rows.
                        if (followDao != null && followEntities.size() > 0) {
                            //清空原有的缓存

                            synchronized (cacheList) {
                                cacheList.clear();
                                cacheList.addAll(followEntities);
                            }

                            setUpdated();

                            //把缓存添加到数据库中
                            followDao.deleteAll();
                            followDao.insertFollow(followEntities);

                            LogUtils.dTag(TAG, "插入关注人数量 = " + followEntities.size());
                        }

                        return followEntities;
                    });
        } else {
            LogUtils.iTag(TAG, "user wasn't login or session was expire.");
        }
        return null;
    }

    /**
     * 关注新用户
     */
    private void followUser(FollowDetail followDetail) {
        UserInfoDetail userInfo = Session.tryToGetUserInfo();
        // Without signed-in user info the change is ignored entirely.
        if (userInfo == null) return;

        // The follow count on the session's user info goes up by one; contains relies on
        // UserFollowEntity.equals to keep a second copy out of memory.
        userInfo.setFollowCount(userInfo.getFollowCount() + 1);
        UserFollowEntity follow = new UserFollowEntity(Session.tryToGetAccount(), followDetail);
        if (!cacheList.contains(follow)) {
            cacheList.add(follow);
        }

        // The database write runs on the io scheduler, and its Disposable is kept in RxNetLife
        // under this class's tag.
        Disposable disposable = Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    followDao.insertFollow(follow);
                });
        RxNetLife.INSTANCE.add(TAG, disposable);

    }


    /**
     * 取消关注用户
     */
    private void unFollowUser(FollowDetail followDetail) {

        UserInfoDetail userInfo = Session.tryToGetUserInfo();
        if (userInfo == null) return;

        // Mirrors followUser: the count goes down by one, the entry leaves memory, and the
        // database row is deleted by account and followed account on the io scheduler.
        userInfo.setFollowCount(userInfo.getFollowCount() - 1);
        UserFollowEntity follow = new UserFollowEntity(Session.tryToGetAccount(), followDetail);
        cacheList.remove(follow);

        Disposable disposable = Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    followDao.delete(follow.getAccount(), follow.getFollowing());
                });
        RxNetLife.INSTANCE.add(TAG, disposable);
    }

    /**
     * 标记用户的账户信息已经刷新
     */
    private void setUpdated() {
        String account = Session.tryToGetAccount();
        if (TextUtils.isEmpty(account)) {
            return;
        }

        // The key is per account, for example account alice gives _updated_contact_alice, so a
        // different account starts unflagged.
        SPUtils.getInstance().put("_updated_contact_" + account, true);

    }

    /**
     * 判断用户的账户信息是否已经刷新
     */
    private boolean hasUpdated() {
        String account = Session.tryToGetAccount();
        if (TextUtils.isEmpty(account)) {
            // No account means no flag, which sends getUserFollow down the network path.
            return false;
        }
        return SPUtils.getInstance().getBoolean("_updated_contact_" + account, false);
    }

    /**
     * 获取用户的关注信息
     * 如果数据库中有缓存优先从数据库中获取
     * 如果没有再从网络中获取
     */
    public Observable<List<? extends FollowDetail>> getUserFollow() {
        // Signed-out users get an empty list and no request is made.
        if (Session.tryToGetUserInfo() == null) {
            //用户没有登录，则不需要获取联系人
            return Observable.just(new ArrayList<>());
        }

        String account = Session.tryToGetAccount();

        // Until a non-empty network load has set the flag, every call goes to the network.
        if (!hasUpdated()) {
            Observable observable = requestContacts();
            if (observable != null) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                return Observable.just(new ArrayList<>());
            }

        } else {

            return Observable.create((ObservableOnSubscribe<List<UserFollowEntity>>) emitter -> {
                // Emits a snapshot of cacheList, once.
                emitter.onNext(new ArrayList<>(cacheList));
            }).map(entities -> {
                // An empty snapshot falls back to a database query for this account, which runs on
                // the io scheduler.
                if (entities.size() > 0) {
                    LogUtils.eTag(TAG, "从内存中获取");
                    return entities;
                } else {
                    LogUtils.eTag(TAG, "读取数据库");
                    return followDao.getUserFollow(account);
                }
            }).flatMap(userFollowEntities -> {
                if (userFollowEntities != null && userFollowEntities.size() > 0) {
                    //加入到内存中
                    if (cacheList.size() == 0) {
                        List<UserFollowEntity> followEntities = new ArrayList<>();
                        for (FollowDetail detail : userFollowEntities) {
                            followEntities.add(new UserFollowEntity(account, detail));
                        }
                        cacheList.addAll(followEntities);
                    }
                    return Observable.just(userFollowEntities);
                }
                //没有联系人
                LogUtils.eTag(TAG, "数据库中无记录，从网络获取");
                // Memory and database are both empty here, so the list is fetched from the
                // network, or an empty list is emitted when signed out.
                Observable<List<? extends FollowDetail>> contacts = requestContacts();
                if (contacts == null) {
                    contacts = Observable.just(new ArrayList<FollowDetail>());
                }
                return contacts;

            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    ;

        }


    }

    /**
     * RefreshUserFollowEvent
     * 关注与取消关注
     */
    @Subscriber
    public void onFollowChanged(RefreshUserFollowEvent followEvent) {
        FollowDetail followDetail = new FollowDetail();
        followDetail.setFollowing(followEvent.getAccount());
        followDetail.setNickName(followEvent.getNickName());
        followDetail.setHeaderUrl(followEvent.getAvatar());

        // A true status means follow and false means unfollow; the FollowDetail carries only the
        // account, nickname and avatar from the event.
        if (followEvent.isStatus()) {
            followUser(followDetail);
        } else {
            unFollowUser(followDetail);
        }
    }

    public void cleanContacts() {
    }
}
