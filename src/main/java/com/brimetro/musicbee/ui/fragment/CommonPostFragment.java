/*
 * Base list fragment that applies the results of post actions (follow, forward, collect, report,
 * delete, comment) and upload progress to the rows of a list adapter, and keeps several lists
 * consistent through EventBus. Subclasses supply the adapter, RecyclerView and keyboard view.
 * initView builds the dialogs, wires the keyboard and item-click callbacks and registers on the
 * bus, and onDestroy unregisters. A presenter result updates the item in place, redraws its row
 * and posts an event. Every registered fragment, the sender included, then patches its matching
 * items in the @Subscriber methods, matching by author and permlink and, for deletes, blog.
 * Commenting runs from AdapterListener.onCommentClick, which stores the target post, to
 * onSendClick, then commentPicture, then CommentManager.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldera.ccomponent.ApiException;
import com.weldera.ccomponent.BasePresenter;
import com.weldera.ccomponent.TokenException;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.contract.PostActionContract;
import com.brimetro.musicbee.event.CommentEvent;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.presenter.IPostActionBasePresenter;
import com.brimetro.musicbee.ui.PBaseFragment;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.ListUploadPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.SimplePostsListActionsListener;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.UploadManager;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoView;
import com.brimetro.musicbee.widget.video.VideoHelper;
import com.brimetro.musicbee.widget.video.VideoPresenter;

import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * P is the presenter type handed through to PBaseFragment. The abstract getters at the end of the
 * class are the only way this code reaches the subclass's list, RecyclerView and keyboard.
 */
public abstract class CommonPostFragment<P extends BasePresenter> extends PBaseFragment<P>
	implements PostActionContract.View, KeyboardInputView.IKeyboardCallback,
	ReUploadListener, UploadManager.UploadCallBack, BaseQuickAdapter.OnItemClickListener {

	private static final String TAG = "CommonPostFragment";
	/**
	 * Post that the next sent comment is attached to. null means no target. It is set by
	 * AdapterListener.onCommentClick and cleared by commentPicture after sending.
	 */
	protected DiscoverHotspot comment;
	/**
	 * Adapter position of the comment target. It starts at -1. It is compared with a newly tapped
	 * position to decide whether the keyboard is shown or hidden.
	 */
	protected int commentPosition = -1;
	/**
	 * Assigned outside this class. onDeletePostDone, onItemClick, onComplete and onDescribeClick
	 * call it without a null check, so it must be set before any of them run.
	 */
	protected VideoPresenter mVideoPresenter;
	/**
	 * Optional host listener that hides and shows a floating button as the keyboard opens and
	 * closes. It is set through setHideFBtn.
	 */
	protected HideFBtnListener btnListener;
	/**
	 * Cached from getKeyboradView in initView. It may be null, and every use checks for that.
	 */
	KeyboardInputView mKeyboardInputView;
	RecyclerView mRecyclerView;
	/**
	 * Non-cancelable dialog shown when the server reports an illegal work. It is built in
	 * initView, so every handler that shows it assumes initView has already run.
	 */
	protected MaterialDialog illegalWorkDialog;
	/**
	 * Indeterminate progress dialog. showLoading shows it and dismissLoading dismisses it; it
	 * cannot be cancelled by touch or back.
	 */
	private MaterialDialog mLoadingDialog;
	/**
	 * Values sent as the "fromtype" extra to the detail screen. getFromType returns
	 * FROMTYPE_UNKNOW unless a subclass overrides it.
	 */
	public static final int FROMTYPE_GROUPWORKDETAIL = 1;
	public static final int FROMTYPE_UNKNOW = -1;

	@Override
	public void initView() {
		// The view is inflated without a parent because the dialog adopts it as its custom view.
		View contentView = getLayoutInflater().inflate(R.layout.fragment_violation_picture, null, false);
		// The close button is the only way out of the non-cancelable dialog. It also redraws the
		// whole list, so items changed while the dialog was up, such as filtration set in
		// onCommentChanged, are rebound.
		contentView.findViewById(R.id.close).setOnClickListener(v -> {
			illegalWorkDialog.dismiss();
			if (getListAdapter() != null) {
				getListAdapter().notifyDataSetChanged();
			}
		});
		TextView violationTitle = (TextView) contentView.findViewById(R.id.title);
		violationTitle.setText(R.string.picture_detail_violation_not_work);
		illegalWorkDialog = new MaterialDialog.Builder(getViewContext())
			.cancelable(false)
			.customView(contentView, false)
			.build();
		mLoadingDialog = new MaterialDialog.Builder(getViewContext())
			.progress(true, 0).build();

		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.setCancelable(false);
		// The keyboard callback is registered only when the subclass provides a keyboard view.
		mKeyboardInputView = getKeyboradView();

		if (mKeyboardInputView != null) {
			mKeyboardInputView.setKeyboardCallback(this);
		}
		mRecyclerView = getRecyclerView();
		if (getListAdapter() != null) {
			getListAdapter().setOnItemClickListener(this);
		}
		// Registration comes last so that subscribers fire only after the dialogs and cached views
		// exist.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPostForwardUIStatusChanged(DiscoverHotspot post, int position, boolean isTransmit) {
		// Only the flag changes here. The row is redrawn so that the forward button reflects the
		// pending state, and onItemClick ignores taps while this flag is set.
		post.setClickTransmit(isTransmit);
		if (getListAdapter() != null) {
			getListAdapter().notifyItemChanged(position);
		}
	}

	@Override
	public void onFollowDone(IPhotoItem post, int position, boolean status, String errorCode) {
		// Only DiscoverHotspot items carry follow state. Any other IPhotoItem, and any non-empty
		// errorCode, is ignored without feedback.
		if (post instanceof DiscoverHotspot) {
			DiscoverHotspot discoverHotspot = (DiscoverHotspot) post;
			if (TextUtils.isEmpty(errorCode)) {
				ToastUtils.showShort(getString(status ? R.string.string_follow_success : R.string.string_follow_cancel));
				// When the post carries a blog account, the follow applies to that account and its
				// header and nickname go into the event. Otherwise it applies to the author.
				// refreshUserFollow uses the same split to match rows.
				if (!TextUtils.isEmpty(discoverHotspot.getBlog())) {
					discoverHotspot.setBlog_follow(status);
					EventBus.getDefault().post(new RefreshUserFollowEvent(discoverHotspot.getBlog(), discoverHotspot.getBlog_headerUrl(), discoverHotspot.getBlog_nickname(), status));
				} else {
					discoverHotspot.setFollow(status);
					EventBus.getDefault().post(new RefreshUserFollowEvent(discoverHotspot.getAuthor(), discoverHotspot.getHeaderUrl(), discoverHotspot.getNickName(), status));
				}
				discoverHotspot.setFollowed(status);
				if (getListAdapter() != null) {
					// The payload true asks for a partial rebind of that one row rather than a
					// full bind.
					getListAdapter().notifyItemRangeChanged(position, 1, true);
				}

			}
		}
	}

	@Override
	public void onForwardDone(DiscoverHotspot post, int position, boolean isAdd, String errorCode) {
		// A repeat-forward or repeat-unforward code means the server already holds the requested
		// state, so it is handled like success. For example, transmitNum 5 becomes 6 when isAdd is
		// true and 4 when it is false.
		if (TextUtils.isEmpty(errorCode) || ResponseCode.isRepeatForwardCode(errorCode) || ResponseCode.isRepeatUnForwardCode(errorCode)) {
			post.setTransmit(isAdd);
			post.setTransmitNum(post.getTransmitNum() + (isAdd ? 1 : -1));
			if (getListAdapter() != null) {
				getListAdapter().notifyItemChanged(position);
			}
			// refreshDetailResult in each registered list replaces the item with the same author
			// and permlink with this object.
			EventBus.getDefault().post(new RefreshDetailEvent(post));
			if (isAdd) {
				ToastUtils.showShort(getString(R.string.transmit_success));
			} else {
				ToastUtils.showShort(getString(R.string.repeal_transmit_success));
			}
		} else {
			// Failure order: an invalid token ends the session, an illegal work shows the dialog,
			// and any other code is shown raw as a toast.
			if (ResponseCode.isInValidToken(errorCode)) {   //token验证非法
				SessionHelper.tokenExpired(getActivity(), null);
			} else if (ResponseCode.isIllegalWork(errorCode)) { //创作违规
				illegalWorkDialog.show();
			} else {
				ToastUtils.showShort(errorCode);
			}
		}
	}

	@Override
	public void onReportDone(DiscoverHotspot post, int position, ReportPicture object, String errorCode) {
		// Only success gives feedback; a failed report is dropped silently.
		if (TextUtils.isEmpty(errorCode)) {
			showMessage(getString(R.string.follow_report_success));
		}
	}

	@Override
	public void onDeletePostDone(DiscoverHotspot post, int position, String errorCode) {
		Log.d(TAG, "onDeletePostDone() called with: post = [" + post + "], position = [" + position + "], errorCode = [" + errorCode + "]");
		if (TextUtils.isEmpty(errorCode)) {
			// position is an adapter position that includes headers, while remove takes a data
			// index, so the header count is subtracted. With 1 header, position 3 removes index 2.
			// A negative position skips removal, but the delete event is still posted.
			if (position >= 0 && getListAdapter() != null) {
				getListAdapter().remove(position - getListAdapter().getHeaderLayoutCount());
				//删除item时需要重新计算播放状态
				mVideoPresenter.stop();
				PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
			}
			// The event carries author, permlink, blog and post type. deletePicture removes
			// matching entries in every registered list, this one included.
			DeletePictureEvent pictureEvent = new DeletePictureEvent(post.getAuthor(), post.getPermlink(), post.getBlog());
			pictureEvent.setPostType(post.getPostsType());
			EventBus.getDefault().post(pictureEvent);
		}
	}

	@Override
	public void onCollectDone(DiscoverHotspot post, int position, boolean isCollected, String errorMsg) {
		// An empty errorMsg means success. The post's flag is flipped locally and then broadcast,
		// so other lists showing the same post follow.
		if (TextUtils.isEmpty(errorMsg)) {
			showMessage(getString(isCollected ? R.string.string_collection_succeed : R.string.string_cancel_collection_succeed));
			post.setCollection(isCollected);
			EventBus.getDefault().post(new RefreshCollectionEvent(post));
			if (getListAdapter() != null) {
				getListAdapter().notifyItemChanged(position);
			}
		} else {
			if (ResponseCode.isIllegalWork(errorMsg)) {
				illegalWorkDialog.show();
			} else {
				ToastUtils.showShort(errorMsg);
			}
		}
	}

	/**
	 * 刷新收藏的结果
	 */
	@Subscriber
	public void refreshCollectionResult(final RefreshCollectionEvent collectionEvent) {
		// Only the first item with the same author and permlink is updated. The whole list is
		// redrawn even when nothing matched.
		if (getListAdapter() == null) {
			return;
		}
		DiscoverHotspot post = collectionEvent.getDiscoverHotspot();
		for (int i = 0; i < getListAdapter().getData().size(); i++) {
			Object item = getListAdapter().getData().get(i);
			if (item instanceof DiscoverHotspot) {
				DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
				if (TextUtils.equals(discoverHotspot.getAuthor(), post.getAuthor()) && TextUtils.equals(discoverHotspot.getPermlink(), post.getPermlink())) {
					discoverHotspot.setCollection(post.isCollection());
					break;
				}
			}
		}
		getListAdapter().notifyDataSetChanged();
	}

	/**
	 * 点击进入详情页
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// position is a data index. The header count is added back below to find the row's view
		// holder, which is null if the row is not laid out.
		if (getListAdapter() == null) {
			return;
		}
		IPhotoItem item = (IPhotoItem) getListAdapter().getItem(position);
		if (item instanceof DiscoverHotspot) {
			DiscoverHotspot postPic = (DiscoverHotspot) item;
			// Detail opens only when the item is not flagged clickTransmit and is not illegal.
			// Other item types do nothing.
			if (!postPic.isClickTransmit() && !postPic.isIllegal()) {
				Intent intent = new Intent(getViewContext(), RecordDetailActivity.class);
				intent.putExtra("posts", postPic);
				// "continue" carries the group browse-mode preference. When that preference is
				// false, playback is stopped and its state recorded before the detail screen
				// starts.
				intent.putExtra("continue", SharePreferenceUtils.groupBrowseModeList(getActivity()));
				intent.putExtra("fromtype",getFromType());
				RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
				mVideoPresenter.goDetail(holder);
				if (!SharePreferenceUtils.groupBrowseModeList(getActivity())) {
					//停止正在播放的视频
					PIxVideoPlayer.getInstance().stop();
					// 记录当前视频播放状态
					boolean playState = VideoHelper.getInstance().checkCanPlay();
					PIxVideoPlayer.getInstance().recordPlayState(playState);
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * 评论改变
	 *
	 * @param event 包含发送评论事件
	 */
	@Subscriber
	public void onCommentChanged(CommentEvent event) {
		//数据空判断
		if (TextUtils.isEmpty(event.getPostAuthor()) ||
			TextUtils.isEmpty(event.getPostPermlink())) {
			// An event without author or permlink cannot be matched to a row.
			return;
		}

		BaseQuickAdapter adapter = getListAdapter();

		if (adapter == null) {
			return;
		}

		if (adapter.getData() == null || adapter.getData().size() == 0) {
			return;
		}

		// The target is the first item with the same author and permlink. Blog is not compared
		// here, unlike in deletePicture.
		DiscoverHotspot disItem = null;
		for (int i = 0; i < adapter.getData().size(); i++) {
			IPhotoItem item = (IPhotoItem) adapter.getItem(i);
			if (item instanceof DiscoverHotspot) {
				DiscoverHotspot tempHotspot = (DiscoverHotspot) item;
				if (event.getPostAuthor().equals(tempHotspot.getAuthor())
					&& event.getPostPermlink().equals(tempHotspot.getPermlink())) {
					disItem = tempHotspot;
					break;
				}
			}
		}

		if (disItem != null) {
			// 类型4：评论失败
			if (event.getType() == 4) {
				// Only the fragment whose activity is currently in front marks the post with
				// filtration 1 and shows the dialog. Other fragments that hold the same post just
				// redraw.
				if (ResponseCode.isIllegalWork(event.getErrorCode())) {
					//违规创作，仅在当前页面显示违规弹窗
					if (PhotonApplication.mInstance.getAppComponent().appManager().getCurrentActivity() == getActivity()) {
						disItem.setFiltration(1);
						illegalWorkDialog.show();
					}
					else {
						adapter.notifyDataSetChanged();
					}
					return;
				}
				//评论失败，刷新列表
				adapter.notifyDataSetChanged();
			}
			else {
				// Every event type except 4 is handed to CommentManager, which receives a
				// full-list refresh as its callback.
				CommentManager.getInstance().handleCommentChanged(event, disItem, adapter::notifyDataSetChanged);
			}
		}
		else {
			LogUtils.iTag("commonPostFragment", "we can't found the post with current comment change:" + event.getPostPermlink());
		}
	}

	/**
	 * 删除帖子事件，从列表中移除对应的帖子
	 */
	@Subscriber
	public void deletePicture(DeletePictureEvent deletePictureEvent) {
		// Matching needs author, permlink and blog all equal. TextUtils.equals treats two nulls as
		// equal, so posts without a blog match an event without one.
		Log.d(TAG, "deletePicture() called with: event = [" + deletePictureEvent + "]");
		BaseQuickAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}
		List temp = adapter.getData();
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (!(adapter.getData().get(i) instanceof DiscoverHotspot)) {
				continue;
			}
			DiscoverHotspot post = (DiscoverHotspot) adapter.getData().get(i);
			if (TextUtils.equals(post.getAuthor(), deletePictureEvent.getAuthor())
				&& TextUtils.equals(post.getPermlink(), deletePictureEvent.getPermlink())
				&& TextUtils.equals(post.getBlog(), deletePictureEvent.getBlog())) {
				adapter.remove(i);
				//删除item时需要重新计算播放状态
				PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
			}
		}
		// A second pass walks the list obtained before the index loop and removes the first
		// remaining match through its iterator. Each removal is followed by a recalculation of
		// video playback.
		if (temp != null && temp.size() > 0) {
			for (Iterator iterator = temp.iterator(); iterator.hasNext(); ) {
				Object item = iterator.next();
				if (!(item instanceof DiscoverHotspot)) {
					continue;
				}
				DiscoverHotspot post = (DiscoverHotspot) item;
				if (TextUtils.equals(post.getPermlink(), deletePictureEvent.getPermlink())
					&& TextUtils.equals(post.getAuthor(), deletePictureEvent.getAuthor())
					&& TextUtils.equals(post.getBlog(), deletePictureEvent.getBlog())) {
					iterator.remove();
					//删除item时需要重新计算播放状态
					PIxVideoPlayer.getInstance().deletePost(mRecyclerView);
					break;
				}
			}
		}
	}

	/**
	 * Default "fromtype" for the detail screen. Subclasses override it, for example with
	 * FROMTYPE_GROUPWORKDETAIL.
	 */
	public int getFromType() {
		return FROMTYPE_UNKNOW;
	}

	/**
	 * 刷新用户关注事件
	 *
	 * @param event 用户关注状态变更
	 */
	@Subscriber
	public void refreshUserFollow(RefreshUserFollowEvent event) {
		LogUtils.e("收到关注事件");
		BaseQuickAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getData().size(); i++) {
			// Pending upload entries are skipped; only posts carry follow state.
			if (!(adapter.getData().get(i) instanceof DiscoverHotspot)) {
				continue;
			}
			DiscoverHotspot hotSpot = (DiscoverHotspot) adapter.getData().get(i);
			// Rows with a blog account are matched on the blog and update blog_follow. Other rows
			// are matched on the author and update follow, mirroring onFollowDone. Each match
			// redraws the whole list.
			if (!TextUtils.isEmpty(hotSpot.getBlog())) {
				if (hotSpot.getBlog().equals(event.getAccount())) {
					hotSpot.setBlog_follow(event.isStatus());
					adapter.notifyDataSetChanged();
				}
			} else {
				if (hotSpot.getAuthor().equals(event.getAccount())) {
					hotSpot.setFollow(event.isStatus());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 更新详情
	 */
	@Subscriber
	public void refreshDetailResult(final RefreshDetailEvent refreshDetailEvent) {
		BaseQuickAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}
		DiscoverHotspot pictureDetail = refreshDetailEvent.getDiscoverHotspot();
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (!(adapter.getData().get(i) instanceof DiscoverHotspot)) {
				continue;
			}
			DiscoverHotspot data = (DiscoverHotspot) adapter.getData().get(i);
			// Same author and permlink means the same post, so the item is replaced with the
			// event's object. Same author with another permlink means another post by that author,
			// so only the follow flag is copied, and only when it differs.
			if (data.getAuthor().equals(pictureDetail.getAuthor())) {
				if (data.getPermlink().equals(pictureDetail.getPermlink())) {
					adapter.setData(i, pictureDetail);
					adapter.notifyItemRangeChanged(i, 1, true);
				} else if (data.isFollow() != pictureDetail.isFollow()) {
					data.setFollow(pictureDetail.isFollow());
					adapter.notifyItemRangeChanged(i, 1, true);
				}
			}
		}
	}

	@Subscriber
	public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
		BaseQuickAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}
		List hotspots = adapter.getData();
		for (Object item : hotspots) {
			if (!(item instanceof DiscoverHotspot)) {
				continue;
			}
			DiscoverHotspot hotspot = (DiscoverHotspot) item;
			// The remark is applied to posts written by the account and to every reply it wrote
			// under any post. The list is then redrawn once.
			if (hotspot.getAuthor().equals(remakeNameEvent.getAccountName())) {
				hotspot.setFollowingRemark(remakeNameEvent.getRemakeName());
			}
			List<Comment> comments = hotspot.getReplies();
			if (comments != null && comments.size() > 0) {
				for (Comment comment : comments) {
					if (comment.getAuthor().equals(remakeNameEvent.getAccountName())) {
						comment.setFollowingRemark(remakeNameEvent.getRemakeName());
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Routes row actions from the adapter into this fragment's comment target, keyboard and video
	 * state. It reads mRecyclerView at construction, so it must be created after initView.
	 */
	protected class AdapterListener extends SimplePostsListActionsListener {

		public AdapterListener(IPostActionBasePresenter presenter, FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, boolean isUpload) {
			super(presenter, fragmentActivity, adapter, CommonPostFragment.this.mRecyclerView, isUpload);
		}

		@Override
		public void onCommentClick(final DiscoverHotspot post, final int position) {
			LogUtils.e("评论 position = " + position);
			SessionHelper.isSessionOpened(CommonPostFragment.this.getActivity(), () -> {
				boolean showKeybord;
				// A second tap on the same position while a target is pending hides the keyboard
				// and keeps the target. Example: tapping post 2 shows the keyboard, and tapping
				// post 2 again hides it. Tapping any other position retargets and shows. This runs
				// only once the session check passes.
				if (commentPosition == position && comment != null) {
					showKeybord = false;
				} else {
					comment = post;
					commentPosition = position;
					showKeybord = true;
				}

				if (mKeyboardInputView != null) {
					mKeyboardInputView.showKeyboard(showKeybord);
				}
			});
		}

		@Override
		public void onGroupTagClick(DiscoverHotspot post, int position) {
			// Marks the group tags as expanded and rebinds the row with a payload, for a partial
			// update.
			post.setExpand(true);
			if (getListAdapter() != null) {
				getListAdapter().notifyItemChanged(position, true);
			}
		}

		/**
		 * 进入详情页
		 */
		@Override
		public void onDescribeClick(ListPostsViewHolder holder) {
			// Unlike onItemClick, this path always sends continue=true and does not check the
			// clickTransmit or illegal flags.
			mVideoPresenter.goDetail(holder);
			Intent intent = new Intent(CommonPostFragment.this.getActivity(), RecordDetailActivity.class);
			intent.putExtra("posts", holder.mData);
			intent.putExtra("continue", true);
			CommonPostFragment.this.getActivity().startActivity(intent);
		}

	}

	@Override
	public void onKeyboardOpened(KeyboardInputView view, int height) {
		// Several fragments can share a host listener, so only the visible fragment that owns this
		// keyboard reacts. The button is hidden 30 ms later through the view's queue.
		if (btnListener != null && view == mKeyboardInputView&&isVisible()&&getUserVisibleHint()) {
			LogUtils.e("键盘打开事件" + getClass().getSimpleName());
			view.postDelayed(() -> btnListener.hideFBtn(), 30);
		}
	}

	@Override
	public void onKeyboardClosed(KeyboardInputView view) {
		// Closing also hides the input view itself before the floating button is restored.
		if (btnListener != null && view == mKeyboardInputView&&isVisible()&&getUserVisibleHint()) {
			view.setVisibility(View.GONE);
			LogUtils.e("键盘关闭事件" + getClass().getSimpleName());
			btnListener.showFBtn();
		}
	}

	@Override
	public void onBeginShowKeyboard(KeyboardInputView view) {

	}

	/**
	 * 评论发送点击事件
	 */
	private void commentPicture() {
		// A comment target is required, and the user power check with level 1 must pass.
		if (comment == null) {
			return;
		}
		if (!VerifyPowerUtils.verifyUserPower(getActivity(), 1).isValid(getActivity())) {
			return;
		}
		if (mKeyboardInputView != null) {
			// The text comes from the keyboard view's own state, not from onSendClick's argument.
			// Afterwards the target is cleared, so the next tap on any post, the same one
			// included, shows the keyboard again.
			Comment inputex = mKeyboardInputView.getComment(comment);

			CommentEvent commentEvent = new CommentEvent(comment.getAuthor()
				, comment.getPermlink()
				, comment.getBlog()
				, inputex
				, null
				, 0
				, this);
			//本地发送评论
			CommentManager.getInstance().comment(inputex, commentEvent, comment.getMasterPermlik());
			comment = null;
			commentPosition = 0;
			mKeyboardInputView.hideAndClear();
		}
	}

	@Override
	public void onSendClick(KeyboardInputView view, String comment, CharSequence commentUm) {
		// Text made only of spaces and newlines is ignored; tabs and other whitespace are not
		// stripped. For example, "  \n " becomes "" and returns.
		if (TextUtils.isEmpty(comment.replaceAll(" ", "").replaceAll("\n", ""))) {    //去除空格和回车
			return;
		}
		SessionHelper.isSessionOpened(getActivity(), this::commentPicture);
	}

	@Override
	public void reUpload(UploadWorkInfo model) {
		UploadManager1.INSTANCE.retryUpload(model);
	}

	@Override
	public void onCancel(IPhotoItem t) {
		// The caller must pass an UploadWorkInfo, or the cast fails.
		cancel((UploadWorkInfo) t);
	}

	@Override
	public void cancel(UploadWorkInfo work) {
		// Entries with the given upload id are removed both from the upload manager's local list
		// and from the adapter's data. Adapter items with view type 3 are treated as
		// UploadWorkInfo.
		if (getListAdapter() == null || getRecyclerView() == null) {
			return;
		}
		UploadManager1.INSTANCE.cancelUpload(work);
		List<IPhotoItem> uploadData = UploadManager1.INSTANCE.getLocalUploadInfos();
		if (uploadData != null && uploadData.size() > 0) {
			//从本地上传列表中移除
			for (Iterator<IPhotoItem> infoIterator = uploadData.iterator(); infoIterator.hasNext(); ) {
				UploadWorkInfo info = (UploadWorkInfo) infoIterator.next();
				if (TextUtils.equals(work.getUploadId(), info.getUploadId())) {
					infoIterator.remove();
				}
			}
		}
		List data = getListAdapter().getData();
		//从列表数据中移除
		if (data.size() > 0) {
			for (Iterator dataIterator = data.iterator(); dataIterator.hasNext(); ) {
				IPhotoItem postPics = (IPhotoItem) dataIterator.next();
				if (3 == postPics.getViewType()) {
					UploadWorkInfo info = (UploadWorkInfo) postPics;
					if (TextUtils.equals(work.getUploadId(), info.getUploadId())) {
						dataIterator.remove();
					}
				}
			}
		}
		getListAdapter().notifyDataSetChanged();
	}

	@Override
	public void onComplete(String id, IPhotoItem localPost) {
		//上传对象为空时，直接退出
		if (localPost == null || getListAdapter() == null || getRecyclerView() == null) {
			return;
		}

		// View.post runs the block on the UI thread. The row's holder is looked up before
		// replaceData(post) and is told onComplete only if it is on screen. The list then scrolls
		// to the top and video playback is re-evaluated for any adapter type.
		getRecyclerView().post(() -> {
			if (getListAdapter() instanceof PostsListAdapter) {
				DiscoverHotspot post = (DiscoverHotspot) localPost;
				PostsListAdapter adapter = (PostsListAdapter) getListAdapter();
				ListUploadPostsViewHolder holder = adapter.findUploadHolderByUploadId(id);
				adapter.replaceData(post);
				if (holder != null) {
					holder.onComplete();
				}
			}
			getRecyclerView().scrollToPosition(0);
			//刷新已发送成功post是否该执行视频播放动作
			mVideoPresenter.loadOrRefresh(mRecyclerView);
		});
	}

	@Override
	public void onFailed(IPhotoItem localPost, String message) {
		//上传对象为空时，直接退出
		if (localPost == null || getListAdapter() == null || getRecyclerView() == null) {
			return;
		}

		getRecyclerView().post(() -> {
			final UploadWorkInfo work = (UploadWorkInfo) localPost;
			// A duplicate-upload message goes to the refreshByError hook. Otherwise an invalid
			// token is handled first and then the row shows the error. The toast below is shown
			// immediately in every case, outside the posted block.
			if (ResponseCode.isUploadRepet(message)) { // id重复,则刷新界面
				refreshByError();
			} else {
				if (ResponseCode.isInValidToken(message)) {
					handleTokenExp(new TokenException(message));
				}

				if (getListAdapter() instanceof PostsListAdapter) {
					PostsListAdapter adapter = (PostsListAdapter) getListAdapter();
					ListUploadPostsViewHolder holder = adapter.findUploadHolderByUploadId(work.getUploadId());
					if (holder != null) {
						holder.onError(work, message);
					}
				}
			}
		});

		ToastUtils.showShort(message);
	}

	/**
	 * Sets status 3 on every local upload entry of view type 3 whose upload id matches.
	 */
	private void changeStateByUploadId(String uploadId) {
		List<IPhotoItem> uploadData = UploadManager1.INSTANCE.getLocalUploadInfos();
		if (uploadData != null && uploadData.size() > 0) {
			//更新对应上传任务的状态
			for (Iterator<IPhotoItem> infoIterator = uploadData.iterator(); infoIterator.hasNext(); ) {
				IPhotoItem baseItem = infoIterator.next();
				if (3 == baseItem.getViewType()) {
					UploadWorkInfo info = (UploadWorkInfo) baseItem;
					if (TextUtils.equals(uploadId, info.getUploadId())) {
						info.setUploadStatus(3);
					}
				}
			}
		}
	}

	@Override
	public void onProgressChanged(IPhotoItem pictureDetail, int percent) {
		if (getListAdapter() == null || pictureDetail == null || getRecyclerView() == null) {
			return;
		}
		// The percent reaches the progress bar only when the upload row's holder exists; otherwise
		// the update is dropped.
		getRecyclerView().post(() -> {
			final UploadWorkInfo info = (UploadWorkInfo) pictureDetail;
			if (getListAdapter() instanceof PostsListAdapter) {
				PostsListAdapter adapter = (PostsListAdapter) getListAdapter();
				ListUploadPostsViewHolder holder = adapter.findUploadHolderByUploadId(info.getUploadId());
				if (holder != null) {
					holder.updateProgressBar(percent);
				}
			}
		});
	}

	@Override
	public void onUploadDataChanged(List<IPhotoItem> postPictures) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Mention-picker results are passed to the keyboard only in the visible fragment, while
		// sign-in results are always passed on. Both sign-in callbacks do nothing.
		if (mKeyboardInputView != null&&isVisible()&&getUserVisibleHint()) {
			LogUtils.e("onActivityResult " + getClass().getSimpleName());
			mKeyboardInputView.handleMentionResult(requestCode, resultCode, intent);
		}
		SessionHelper.handleSignInOnActivityResult(getActivity(), requestCode, resultCode, intent, new SessionHelper.LoginResultCallback() {
			@Override
			public void onResultOk() {

			}

			@Override
			public void onResultCancel() {

			}
		});
	}

	@Override
	public void launchActivity(Intent intent) {

	}

	@Override
	public void killMyself() {

	}

	@Override
	public void showMessage(String message) {
		showTipMessage(message);
	}

	@Override
	public void handleApiExp(ApiException e) {
		// Codes are checked in order: expired post dialog, invalid token, isDeldeteNoPIXT dialog,
		// and otherwise a raw toast.
		if (ResponseCode.postHasExpired(e.getCode())) {
		    PixbeToastUtils.showPostHasExpiredDialog(getActivity());
		} else if (ResponseCode.isInValidToken(e.getCode())) {
			handleTokenExp(new TokenException(e.getCode()));
		} else if (ResponseCode.isDeldeteNoPIXT(e.getCode())) {
			PixgramUtils.showDeleteNoPIXT(getActivity());
		} else {
			ToastUtils.showShort(e.getCode());
		}
	}

	@Override
	public void onShowDialogLoading() {

	}

	@Override
	public void onHideDialogLoading() {

	}

	@Override
	public void showLoading() {
		// The loading dialog exists only after initView, hence the null checks here and in
		// dismissLoading.
		if (mLoadingDialog != null) {
			mLoadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void dismissLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * May return null; every handler in this class checks it before use.
	 */
	protected abstract BaseQuickAdapter getListAdapter();

	protected abstract RecyclerView getRecyclerView();

	protected abstract KeyboardInputView getKeyboradView();

	protected abstract PixVideoView getPixVideoView();

	/**
	 * Called from onFailed on a duplicate-upload message. The default does nothing.
	 */
	protected void refreshByError() {
	}

	/**
	 * Defaults to 0 here.
	 */
	protected int getKeyboardOffset() {
		return 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView, so that no bus event reaches a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	public void setHideFBtn(HideFBtnListener btnListener) {
		this.btnListener = btnListener;
	}

	/**
	 * Implemented by the host to hide and show its floating button around keyboard use.
	 */
	public interface HideFBtnListener {
		void hideFBtn();

		void showFBtn();
	}
}
