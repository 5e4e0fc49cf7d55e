/*
 * Shows the items of a user-built song list as a paged, swipeable list with a blurred header, and
 * switches between a normal mode and a multi-select mode. SongListViewModel drives the screen
 * through LiveData: one stream for the item pages, one for header info, one for the select-all
 * flag and one for the mode flag. The intent extras id, title and account, together with the
 * session, decide whether the list can be edited. When editing is not allowed, swiping is disabled
 * and the delete bar is hidden. Rename, add-to-list and removal each post "updateHomeMusicList" on
 * EventBus. The static sPlayingId, shared by every instance, decides whether "play all" pauses the
 * music or starts it again.
 */
package com.brimetro.musicbee.ui.song_list.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.ui.song_list.viewmodel.ShareInfoViewModel;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.AddSongListDialog;
import com.brimetro.musicbee.widget.dialog.SongListDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.simple.eventbus.EventBus;

/**
 * 自建歌单详情页面
 */
public class SongListDetailActivity extends BaseListActivity<Shop> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * id keys every ViewModel call and share link, title fills the header and rename dialog, and
     * account is set only by startFromShare.
     */
    private String id, title, account;
    private TextView tvDoubleLine;
    private View cl_bg;
    private MarketNewAdapter adapter;
    private PlayerAnimUtils playerAnimUtils;
    private TextView tv_play_all;
    /**
     * Once set to true, setSwipeItemMenuEnabled ignores every later call, so swipe cannot be
     * turned back on for this screen.
     */
    private boolean isFromShare = false;//是否为分享歌单
    // Id of the song list this screen last handed to the player as list 15.
    private static String sPlayingId;

    public View rl_bg;
    public LinearLayout ll_del_songlist;
    public ViewGroup container;
    public ViewGroup container2;

    public TextView tv_select_all;
    public View tv_success;

    /**
     * Passes no account, so a logged-in user gets an editable list and a logged-out user gets the
     * read-only state.
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, SongListDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The account is compared with the session account in initData, and only a match keeps the
     * list editable.
     */
    public static void startFromShare(Context context, String id, String title, String account) {
        Intent intent = new Intent(context, SongListDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_song_list_detail;
    }

    @Override
    protected android.support.v7.widget.RecyclerView.Adapter getAdapter() {
        adapter = new MarketNewAdapter(this, mList);
        adapter.setOnItemClickListener(this);
        adapter.setShowMore(true);
        adapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void setColloctionShop(Shop shop, int position, View view, boolean isCancel) {
                if (!isCancel) {
                    mList.get(position).setShoppingCartFlag(false);
                } else {
                    if (playerAnimUtils != null)
                        playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), view, null);
                    mList.get(position).setShoppingCartFlag(true);
                }
            }

            @Override
            public void delSongList(int position) {
                // Uses the same confirm-then-itemDel path as the swipe menu's delete item.
                showConfirmDialog("确认是否移除?", (dialog, which) -> itemDel(position));
            }

            @Override
            public void showRestart(Shop shop, int position) {

            }
        });
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        playerAnimUtils = new PlayerAnimUtils(this);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        account = getIntent().getStringExtra("account");

        songListViewModel = ViewModelProviders
                .of(this)
                .get(SongListViewModel.class);

        shareInfoViewModel = ViewModelProviders.of(this).get(ShareInfoViewModel.class);

        // Swipe creator and menu listener are attached before the base class initData runs.
        initRecyclerSwipe();
        super.initData(savedInstanceState);

        // Logged out gives read-only. Logged in with a non-empty account that differs from the
        // session account also gives read-only. Logged in with no account stays editable.
        if (!Session.isSessionOpend()) {
            setDefaultState();
        } else {
            //登录态且传入account 不为空，设置页面为分享歌单，滑动不可删除
            if (!TextUtils.isEmpty(account)) {
                //是自己的歌单，就可以编辑
                if (!TextUtils.equals(Session.tryToGetAccount(), account)) {
                    setDefaultState();
                }
            }
        }

        // initViewId must run before setDefaultData, which writes to tvDoubleLine, cl_bg and
        // tv_play_all. The header first shows the intent title, no cover and "播放全部 (0)" until
        // detail info arrives.
        initViewId();
        setDefaultData(title, null, 0);
        initFristData();
        initListenerView();
    }

    /**
     * 设置为分享歌单 不需要滑动，以及顶部菜单不显示
     */
    private void setDefaultState() {
        setSwipeItemMenuEnabled(false);
        ll_del_songlist.setVisibility(View.GONE);
        isFromShare = true;
    }


    private void initListenerView() {
        // Every page that arrives is stamped with the current select-all flag, so rows loaded
        // after "select all" come in already checked; pull-to-refresh is then disabled on the main
        // thread after each delivery.
        songListViewModel.getSongListDetail().observe(this, shopList -> {
            if (shopList != null && !shopList.isEmpty()) {
                //若选择了全选，再次加载数据 单选默认显示全选
                for (Shop shop : shopList) {
                    shop.isCheckout = songListViewModel.isAllSelected();
                }
            }
            refreshData(shopList);
            HandlerUtils.getInstance().postMain(() -> mRefreshView.setEnableRefresh(false));
        });

        songListViewModel.getDetailInfo().observe(this, songListDetailBean -> {
            // Header info for a different groupId is dropped, so a stale response cannot overwrite
            // this list's header.
            if (songListDetailBean != null && TextUtils.equals(songListDetailBean.groupId, id)) {
                setDefaultData(songListDetailBean.groupTitle, songListDetailBean.getGroupCoverLink(), songListDetailBean.detailsNum);
            }
        });

        //全选监听
        songListViewModel.getAllSelectedLiveData().observe(this, aBoolean -> {
            // A null value leaves every row's check state as it is.
            if (aBoolean == null) {
                return;
            }
            for (Shop shop : mList) {
                shop.isCheckout = aBoolean;
            }
            adapter.notifyDataSetChanged();
        });

        //单选监听
        songListViewModel.getSingleLiveData().observe(this, isSingle -> upStatusViewSingle(isSingle));
        // Requests header info (title, cover, count); the item pages come through loadData.
        songListViewModel.loadDataDetail(id);
    }

    /**
     * Called with null cover and 0 at start, then again with server values whenever matching
     * detail info arrives.
     */
    private void setDefaultData(String title, Object cover, int size) {
        BlurUtil.blurViewBackGround(this, cover, cl_bg, 80, R.drawable.song_list_detail_default_bg);
        tvDoubleLine.setText(title);
        tv_play_all.setText("播放全部 (" + size + ")");
    }


    /**
     * The rename hint icon shows only on the first open ever: the stored flag is read, then saved
     * as true. For example, the first open reads false and shows the icon, and later opens read
     * true and hide it.
     */
    private void initFristData() {
        boolean fristRename = SharePreferenceUtils.getSongListRename(this);
        findViewById(R.id.iv_rename).setVisibility(fristRename ? View.GONE : View.VISIBLE);
        SharePreferenceUtils.saveSongListRename(this, true);
    }


    private void initViewId() {
        tvDoubleLine = findViewById(R.id.tv_doubleLine);
        cl_bg = findViewById(R.id.cl_bg);
        tv_play_all = findViewById(R.id.tv_play_all);
        tvDoubleLine.setText(title);
        // A long press on the header title is the only entry point to renaming.
        tvDoubleLine.setOnLongClickListener(v -> {
            showRenameDialog();
            return true;
        });
    }

    /**
     * Kept as fields so onDestroy can cancel any dialog still open.
     */
    AddSongListDialog addSongListDialog;
    SongListDialog songListDialog;

    @Override
    protected void loadData(int pageable, int size) {
        // Page numbers start at 0 (see getPageDefault).
        songListViewModel.loadDataSongListDetail(id, pageable, size);
    }

    @Override
    public void onBackPressed() {
        // In multi-select mode, back returns to normal mode instead of closing the screen.
        if (songListViewModel.isSingle()) {
            super.onBackPressed();
        } else {
            songListViewModel.setSingleStatus(true);
        }
    }

    /**
     * 修改歌单名称对话框
     */
    private void showRenameDialog() {
        addSongListDialog = new AddSongListDialog(this);
        addSongListDialog.setInputText(title);
        // A non-empty result string is an error message; an empty or null result means success. On
        // success the local title is updated so the next rename dialog is pre-filled with the new
        // name.
        addSongListDialog.setSongInputListener(songListName -> {
            showProgress();
            songListViewModel.updateSongGroup(id, songListName).observe(this, result -> {
                hideProgress();
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(result);
                } else {
                    ToastUtils.showShort("修改歌单名称成功");
                    title = songListName;
                    tvDoubleLine.setText(songListName);
                    EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
                }
            });
        });
        addSongListDialog.show();
    }

/*================================================= 菜单操作  start===========================================================*/

    @SingleClick
    public void playAll(View view) {
        // An empty list shows a toast and never reaches the player.
        if (mList.size() <= 0) {
            ToastUtils.showShort(R.string.app_no_songs_available);
            return;
        }

        //当前歌单正在播放时，点击只暂停
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && SPUtils.getInstance().getInt("play_music_list", 0) == 15
                && TextUtils.equals(sPlayingId, id)) {
            // Reached only when a permlink exists, the saved play_music_list type is 15 and
            // sPlayingId equals this id. Then a playing track is paused. If it is not playing,
            // control falls through and restarts the list from index 0.
            if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                EventBus.getDefault().post(new MusicPauseEvent(false));
                return;
            }
        }

        // sPlayingId is recorded even when setPlayMusicList returns false; the tag event fires
        // only on true.
        if (playerAnimUtils != null) {
            if (playerAnimUtils.setPlayMusicList(15, 0, null, mList)) {
                Utils.addTagEvent(11);
            }
            sPlayingId = id;
        }
    }

    @SingleClick
    public void multiple(View view) {
        songListViewModel.singleChange();
    }

    @SingleClick
    public void share(View view) {
        loadShareData();
    }

    @SingleClick
    public void successClick(View view) {
        songListViewModel.setSingleStatus(true);
    }

    @CheckLogin
    @SingleClick
    public void addSonglist(View view) {
        // Joins the goods ids of checked rows. For example, checked ids 12 and 34 build "12,34,",
        // and the trailing comma is cut to give "12,34". With nothing checked, the method returns
        // without opening the dialog.
        StringBuilder goodsIds = new StringBuilder();
        for (Shop shop : mList) {
            if (shop.isCheckout) {
                goodsIds.append(shop.getGoodsId());
                goodsIds.append(",");
            }
        }
        if (goodsIds.length() == 0) {
            return;
        }
        if (goodsIds.length() > 0) {
            goodsIds.replace(goodsIds.length() - 1, goodsIds.length(), "");
        }

        songListDialog = new SongListDialog(this, songListViewModel, goodsIds.toString());
        // The dialog's callback goes through onBackPressed, which in multi-select mode switches
        // back to normal mode.
        songListDialog.setSongListListener(() -> onBackPressed());
        songListDialog.show();
        // Posted as soon as the dialog opens, not when an item is actually added.
        EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
    }

    @SingleClick
    public void delSonglist(View view) {
        // Builds the same comma-joined id string as addSonglist from the checked rows.
        StringBuilder ids = new StringBuilder();
        for (Shop shop : mList) {
            if (shop.isCheckout) {
                ids.append(shop.getGoodsId());
                ids.append(",");
            }
        }
        if (ids.length() == 0) {
            return;
        }

        if (ids.length() > 0) {
            ids.replace(ids.length() - 1, ids.length(), "");
        }

        // Captured before the confirm dialog, so later check changes do not alter what gets
        // removed.
        String resultId = ids.toString();
        showConfirmDialog("是否确认移除?", (dialog, which) -> {
            showProgress();
            // On success: back to normal mode, reload the list from the start, notify the home
            // screen, and refresh the header count.
            songListViewModel.removeCollection(resultId, id).observe(this, result -> {
                hideProgress();
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(result);
                } else {
                    ToastUtils.showShort("移除成功");
                    songListViewModel.setSingleStatus(true);
                    //刷新页面
                    mRefreshView.autoRefresh();
                    EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
                    songListViewModel.loadDataDetail(id);
                }
            });
        });
    }

/*================================================= 菜单操作  end===========================================================*/

    public void selectAll(View view) {
        // Only flips the ViewModel flag; the select-all observer updates the rows.
        songListViewModel.allSelectChange();
    }


    /**
     * Item的侧滑菜单创建器。
     */
    SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // The delete image is added only if the item has sellFlag 1 or belongs to the logged-in
        // account. Otherwise a white item with no image is added, and mItemMenuClickListener does
        // not check which branch built it.
        if (mList.get(position).getSellFlag() == 1 || (Session.tryToGetAccount() != null && TextUtils.equals(mList.get(position).getAccount(), Session.tryToGetAccount()))) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(SongListDetailActivity.this);
            deleteItem.setBackgroundColorResource(R.color.white);
            deleteItem.setImage(R.drawable.item_song_list_del);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(SizeUtils.dp2px(70));
            rightMenu.addMenuItem(deleteItem);
        } else {
            SwipeMenuItem deleteItem = new SwipeMenuItem(SongListDetailActivity.this);
            deleteItem.setBackgroundColorResource(R.color.white);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Item的Menu点击。
     */
    OnItemMenuClickListener mItemMenuClickListener = (swipeMenuBridge, position) -> {
        // The menu is closed first, so the row slides back before the confirm dialog appears.
        swipeMenuBridge.closeMenu();
        showConfirmDialog("确认是否移除?", (dialog, which) -> itemDel(position));
    };


    private void initRecyclerSwipe() {
        // When the recycler is not a SwipeRecyclerView, no swipe menu is attached.
        if (mRecyclerView instanceof SwipeRecyclerView) {
            ((SwipeRecyclerView) mRecyclerView).setSwipeMenuCreator(mSwipeMenuCreator);
            ((SwipeRecyclerView) mRecyclerView).setOnItemMenuClickListener(mItemMenuClickListener);
        }
    }

    /**
     * 分享歌单不能滑动
     *
     * @param state
     */
    private void setSwipeItemMenuEnabled(boolean state) {
        // isFromShare is still false when setDefaultState calls this, so that call does disable
        // swiping; every call after that does nothing.
        if (!isFromShare) {
            if (mRecyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView) mRecyclerView).setSwipeItemMenuEnabled(state);
            }
        }
    }

    /**
     * position is the index captured when the dialog opened. On success that row is removed
     * locally and the header count is reloaded from the server.
     */
    private void itemDel(int position) {
        showProgress();
        songListViewModel.removeCollection(mList.get(position).getGoodsId() + "", id).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                hideProgress();
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(result);
                } else {
                    ToastUtils.showShort("移除成功");
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                    stateViewRefresh();
                    EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
                    songListViewModel.loadDataDetail(id);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    //单选/多选状态切换
    private void upStatusViewSingle(boolean isSingle) {
        // Normal mode shows cl_bg, moves the list view into container and re-enables swipe.
        // Multi-select mode shows rl_bg, moves the list view into container2 and disables swipe.
        // The list view must be detached from its current parent before it is added to the other
        // one.
        if (isSingle) {
            //正常状态
            cl_bg.setVisibility(View.VISIBLE);
            rl_bg.setVisibility(View.GONE);
            ((ViewGroup) mRefreshView.getParent()).removeView(mRefreshView);
            container.addView(mRefreshView);
            setSwipeItemMenuEnabled(true);
        } else {
            //多选状态
            cl_bg.setVisibility(View.GONE);
            rl_bg.setVisibility(View.VISIBLE);
            ((ViewGroup) mRefreshView.getParent()).removeView(mRefreshView);
            container2.addView(mRefreshView);
            setSwipeItemMenuEnabled(false);
        }
        // Check boxes are shown only in multi-select mode.
        adapter.setShowSelectAll(!isSingle);
        adapter.notifyDataSetChanged();
    }

    SongListViewModel songListViewModel;
    ShareInfoViewModel shareInfoViewModel;

    /**
     * 加载分享数据
     */
    public void loadShareData() {
        // Share type 1 is requested for this id. A missing bitmap or item shows errorMsg, and a
        // null response is ignored without a message.
        showProgress();
        shareInfoViewModel.loadShareData(1, id).observe(this, shareInfo -> {
            hideProgress();
            if (shareInfo != null && (shareInfo.bitmap == null || shareInfo.item == null)) {
                ToastUtils.showShort(shareInfo.errorMsg);
            } else if (shareInfo != null) {
                showShardDialog(shareInfo.item, shareInfo.bitmap);
            }
        });
    }

    private void showShardDialog(ShardBean item, Bitmap coverBitmap) {
        WeChatShardDialog weChatShardDialog = new WeChatShardDialog(this);
        weChatShardDialog.setValuePoint("歌单 id:" + this.id);
        weChatShardDialog.setShardType(1);
        weChatShardDialog.setTitleString(item.getTitle());
        // groupId is appended to the share URL so the link carries this list's id.
        weChatShardDialog.setWebpageUrl(Utils.addUrlParameter(item.getShareUrl(), "groupId", this.id));
        weChatShardDialog.setDescription(item.getContent());
        weChatShardDialog.setBitmap(coverBitmap);
        weChatShardDialog.show();
    }


    @Override
    protected int getEmptyRes() {
        return R.drawable.wwdsc;
    }

    @Override
    protected String getEmptyText() {
        // Empty-state text points the user to the market to add works.
        return "暂无内容\n请前往市集添加作品";
    }


    @Override
    protected int getPageDefault() {
        return 0;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In multi-select mode a tap toggles that row's check. In normal mode it plays list type
        // 15 from the tapped position and records this id in sPlayingId.
        if (!songListViewModel.isSingle()) {
            mList.get(position).isCheckout = !mList.get(position).isCheckout;
            adapter.notifyItemChanged(position);
        } else {
            if (playerAnimUtils != null) {
                //适配单个、多个播放，需要榜单类型和榜单id
                if (playerAnimUtils.playerClick(15, position, view, mList)) {
                    Utils.addTagEvent(11);
                }
                sPlayingId = id;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels open dialogs, releases the animation helper and detaches the adapter listener,
        // which holds a reference to this activity.
        super.onDestroy();
        if (addSongListDialog != null) {
            addSongListDialog.cancel();
            addSongListDialog = null;
        }

        if (songListDialog != null) {
            songListDialog.cancel();
            songListDialog = null;
        }


        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }

        if (adapter != null) {
            adapter.setMarketClickListener(null);
            adapter = null;
        }
    }
}
