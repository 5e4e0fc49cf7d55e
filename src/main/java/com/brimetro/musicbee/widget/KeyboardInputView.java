/*
 * Combines a mention-aware text field, an emoji panel and the system soft keyboard into one input
 * bar, and reports opening, closing and sending through an IKeyboardCallback. Three fields carry
 * the shared state: isKeyboardShowing (either keyboard is up), isSystemKeyboardShowing (set only
 * by the soft-keyboard watcher) and hideStatus. hideStatus marks a soft keyboard that was hidden
 * just to make room for the emoji panel, so its close event shows the panel instead of closing the
 * bar. Typing '@' or tapping the mention button hides the keyboard and starts MentionUserActivity
 * for a result. The host activity must pass that result to handleMentionResult, which inserts the
 * picked users and reopens the keyboard. getComment turns the current text and mention ranges into
 * a Comment on a post or a reply.
 */
package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.MentionUserActivity;
import com.brimetro.musicbee.utils.SoftKeyboardStateWatcher;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.mentions.model.UserRange;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全屏自定义输入控件，通过键盘事件控制
 */
public class KeyboardInputView extends ConstraintLayout
        implements View.OnClickListener,
        InterceptFrameLayout.InterceptTouchEventDelegate,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiKeyboard.OnEmojiSendClickListener {
    /**
     * Length limit checked before each picked mention is inserted in handleMentionResult; reaching
     * exactly 500 is allowed. Example: with 495 characters, a 6-character mention gives 501, so it
     * is skipped.
     */
    public static final int MAX_LIMIT_LENGTH = 500;


    /**
     * A touch down while either keyboard is up starts a delayed hide and consumes the event. A tap
     * outside the input therefore closes the keyboard without also reaching the view underneath.
     * Every other event passes through.
     */
    @Override
    public boolean shouldIntercept(ViewGroup viewTarget, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isKeyboardShowing()) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Panel backspace and emoji taps edit the mention-aware field through EmojiKeyboard's
        // static helpers.
        EmojiKeyboard.backspace(inputContent);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(inputContent, emojicon);
    }

    @Override
    public void onEmojiSend() {
        // The panel's send button takes the same path as the IME send action, so empty text is
        // ignored here too.
        onSendClick();
    }

    /**
     * onKeyboardOpened fires both when the soft keyboard opens and when the emoji panel is shown,
     * each time with the height of whichever area is up.
     */
    public interface IKeyboardCallback {
        /**
         * 键盘打开事件
         *
         * @param inputView
         * @param height    键盘区域高度
         */
        void onKeyboardOpened(KeyboardInputView inputView, int height);

        /**
         * Called inside the delayed task of internalShowKeyboard, after this view is made visible
         * and before the soft keyboard is requested.
         */
        void onBeginShowKeyboard(KeyboardInputView inputView);

        /**
         * 键盘关闭事件
         *
         * @param inputView
         */
        void onKeyboardClosed(KeyboardInputView inputView);

        /**
         * 点击发送事件
         *
         * @param inputView
         * @param content   输入的文字内容
         * @param params    其他可能带一些的参数，暂时用不上
         */
        void onSendClick(KeyboardInputView inputView, String content, CharSequence params);
    }

    /**
     * Read only by getInputHeight.
     */
    private View inputContainer;
    private CheckBox toggleEmoji;
    private MentionEditText inputContent;
    private ViewGroup emojiLayout;
    /**
     * The panel view is found in the layout once, detached during setup, then added to emojiLayout
     * each time the emoji keyboard opens and removed when it closes.
     */
    private EmojiKeyboard emojiconsView;

    /**
     * isKeyboardShowing covers the soft keyboard or the emoji panel; isSystemKeyboardShowing
     * covers only the soft keyboard, as reported by the watcher.
     */
    private boolean isKeyboardShowing, isSystemKeyboardShowing;
    /**
     * Last soft keyboard height from the watcher, reused to size the emoji panel. It stays 0 until
     * the soft keyboard has opened once; until then showEmojiLayout fills in an estimate.
     */
    private int keyboardHeight;
    //记录上次软键盘的状态（显示）,在系统键盘关闭事件中，切换表情键盘
    private int hideStatus;
    private IKeyboardCallback keyboardCallback;
    /**
     * Kept so resetCheckedStatus can detach and reattach it around setChecked(false).
     */
    private CompoundButton.OnCheckedChangeListener mEmojiToggleChangeListener;

    private ImageView btnMention;
    /**
     * Request code the host activity must route to handleMentionResult.
     */
    public static final int REQUEST_CODE_FOLLOW_START_METION = 100;

    private FragmentActivity mActivity;


    public KeyboardInputView(Context context) {
        this(context, null);
    }

    public KeyboardInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires a FragmentActivity context; any other context throws
        // ClassCastException here.
        mActivity= (FragmentActivity) context;
        setupViews();
    }

    //初始化View
    private void setupViews() {
        // A clickable container consumes taps on its empty areas, so they don't fall through to
        // views behind it.
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_input_view, this);

        emojiconsView = findViewById(R.id.emojicons_view);
        emojiconsView.setOnEmojiClickListener(this);
        emojiconsView.setOnEmojiconBackspaceClickedListener(this);
        emojiconsView.setOnEmojiSendClickListener(this);
        emojiconsView.setPages(Arrays.asList(new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)));

        emojiLayout = findViewById(R.id.emoji_layout);
        // The panel starts detached and its container hidden, so the soft keyboard is the input
        // until the toggle is checked.
        emojiLayout.removeAllViews();
        emojiLayout.setVisibility(GONE);

        inputContainer = findViewById(R.id.input_container);

        toggleEmoji = findViewById(R.id.toggle_keyboard_emoji);
        inputContent = findViewById(R.id.input_content);
        btnMention = findViewById(R.id.btn_mention);
        btnMention.setOnClickListener(this);
        /**
         * 监听emoji键盘按钮的直接操作
         */
        mEmojiToggleChangeListener = (buttonView, isChecked) -> switchKeyboard(isChecked);
        toggleEmoji.setOnCheckedChangeListener(mEmojiToggleChangeListener);
        // Sets the content type the IME sees without changing any other state of the field.
        inputContent.setRawInputType(InputType.TYPE_CLASS_TEXT);

        /**
         *  键盘点击完成事件
         */
        inputContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_SEND is consumed; other editor actions keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSendClick();
                return true;
            }
            return false;
        });
        /**
         * 监听@符号事件
         */
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 limits the check to a single inserted character, so pasted text
                // containing '@' does not open the picker. Example: typing 'a@' fires with start 1
                // and count 1, giving digit '@'. The character just before the cursor, which is
                // that '@', is then deleted, because the picked mention is inserted in its place.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char digit = s.toString().charAt(start);
                    int selection = inputContent.getSelectionStart();
                    if (digit == '@') {
                        inputContent.getText().delete(selection - 1, selection);
                        gotoMention(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        /**
         * 监听输入框点击事件，用来重置选择键盘状态
         */
        inputContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field hides the emoji panel and unchecks the toggle without running
                // switchKeyboard.
                resetCheckedStatus();
            }
        });

        /**
         * 监听系统键盘打开和关闭事件
         */
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(this);
        // These two callbacks are the only places isSystemKeyboardShowing changes.
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {

            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                onSystemKeyboardOpended(keyboardHeight);
            }

            @Override
            public void onSoftKeyboardClosed() {
                onSystemKeyboardClosed();
            }
        });
    }

    /**
     * 切换键盘
     */

    private void switchKeyboard(boolean checked) {
        // Checked: if the soft keyboard is up, it is only hidden and hideStatus is set to 1; the
        // panel appears later from onSystemKeyboardClosed, once the watcher reports the close.
        // Unchecked: the panel is detached and the soft keyboard is requested again.
        if (checked) {
            /**
             * 打开 emoji 键盘时，先检查当前的系统键盘状态，如果是开着的，需要先隐藏再显示
             * 系统隐藏键盘需要时间，所以这里是一个hack，需要在隐藏键盘后再显示出来emoji键盘
             */
            if (isSystemKeyboardShowing) {
                KeyboardUtils.hideSoftInput(inputContent);
                hideStatus = 1;
            } else showEmojiLayout();
        } else {
            emojiLayout.removeAllViews();
            emojiLayout.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(inputContent);
        }
    }

    /**
     * @Desc 重置加载表情键盘的选择状态
     */
    private void resetCheckedStatus() {
        emojiLayout.removeAllViews();
        emojiLayout.setVisibility(View.GONE);
        // The listener is removed around setChecked(false); otherwise unchecking would run
        // switchKeyboard(false) and reopen the soft keyboard.
        toggleEmoji.setOnCheckedChangeListener(null);
        toggleEmoji.setChecked(false);
        toggleEmoji.setOnCheckedChangeListener(mEmojiToggleChangeListener);
    }

    /**
     * @Desc 当系统键盘被打开时
     */
    private void onSystemKeyboardOpended(int keyboardHeight) {
        isSystemKeyboardShowing = true;
        // Opening the soft keyboard always clears the panel and the toggle, so the two never show
        // together.
        resetCheckedStatus();
        this.keyboardHeight = keyboardHeight;
        isKeyboardShowing = true;
        if (keyboardCallback != null) keyboardCallback.onKeyboardOpened(this, this.keyboardHeight);
    }

    /**
     * 当系统键盘被关闭时，需要区别是点击系统自动关闭键盘发生的事件？还是由表情切换时点击发生的关闭事件？
     */
    private void onSystemKeyboardClosed() {
        isSystemKeyboardShowing = false;
        // A checked toggle together with hideStatus 1 marks a close that switchKeyboard asked for,
        // so the panel is shown. Any other close is treated as a real close of the bar.
        if (toggleEmoji.isChecked() && hideStatus == 1) showEmojiLayout();
        else onKeyboardClosed();
    }

    private void onKeyboardClosed() {
        isKeyboardShowing = false;
        resetCheckedStatus();
        if (keyboardCallback != null) keyboardCallback.onKeyboardClosed(this);
        // Cleared last, so a later close is not taken for an emoji switch.
        hideStatus = 0;
    }

    /**
     * 显示emoji表情键盘布局
     */
    private void showEmojiLayout() {
        isKeyboardShowing = true;
        emojiLayout.removeAllViews();
        // With a measured height, the panel gets the soft keyboard height minus the gap between
        // the screen height and the display height. Example: keyboard 900, screen 2340, display
        // 2200 gives a 760 px panel. Without one, the panel keeps its layout height, and
        // keyboardHeight becomes 200dp plus the same gap; that value is what the callback
        // receives.
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            ps.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(ps);
        } else {
            //普通的系统键盘全屏高度估算成200dp
            keyboardHeight = SizeUtils.dp2px(200) + (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
        }
        emojiLayout.setVisibility(View.VISIBLE);
        // Added only after removeAllViews, so the panel has a single parent.
        emojiLayout.addView(emojiconsView);
        if (keyboardCallback != null) {
            keyboardCallback.onKeyboardOpened(this, keyboardHeight);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnMention) {
            gotoMention(false);
        }
    }

    /**
     * 点击@
     */
    private void gotoMention(boolean fromAtInput) {
        // From the button, unchecking the toggle runs its listener, which closes the panel and
        // requests the soft keyboard; the delayed hide below then closes it again.
        if (!fromAtInput) {
            toggleEmoji.setChecked(false);
        }
        //关闭系统输入法
        inputContent.postDelayed(() -> KeyboardUtils.hideSoftInput(inputContent), 50);
        // The picker starts only from SessionHelper.isSessionOpened's callback, and its result
        // returns to the host activity under REQUEST_CODE_FOLLOW_START_METION.
        SessionHelper.isSessionOpened(mActivity,
                () -> {
                    Intent intent = new Intent(mActivity, MentionUserActivity.class);
                    mActivity.startActivityForResult(intent, REQUEST_CODE_FOLLOW_START_METION);
                });
    }

    /**
     * 处理返回的@结果
     */
    @SuppressWarnings("unchecked")
    public boolean handleMentionResult(int requestCode,
                                       int resultCode,
                                       Intent data) {
        // 来自关注的@的匹配结果
        if (requestCode == REQUEST_CODE_FOLLOW_START_METION) {
            // A cancelled result, or one without data, inserts nothing but still reopens the
            // keyboard below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<MentionBean> maps
                        = data.getParcelableArrayListExtra("data");
                // If the "data" extra is missing, the loop throws and the catch prints it. The
                // method still reopens the keyboard and returns true.
                try {
                    for (MentionBean mention: maps) {
                        // Each mention is checked against the length at that moment, so later
                        // mentions see the text grown by earlier ones. One that doesn't fit is
                        // skipped, and the loop goes on.
                        if (inputContent.length() + mention.charSequence().length() <= MAX_LIMIT_LENGTH)
                            inputContent.insert(mention);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //因为之前做了关闭系统键盘hack 所以需要重新打开键盘
            inputContent.post(this::internalShowKeyboard);
            // True for this request code even when nothing was inserted, telling the host the
            // result is handled.
            return true;
        }
        return false;
    }

    /**
     * @Desc 显示键盘
     */
    public void showKeyboard(boolean clearInputContent) {
        // With true, setText(null) empties the field before showing.
        if (clearInputContent) inputContent.setText(null);
        internalShowKeyboard();
    }

    /**
     * @Desc 隐藏键盘
     */
    private void hide() {
        // hideStatus is cleared first, so the coming close is a real close even with the toggle
        // checked. After 50 ms an open soft keyboard is hidden, and the watcher's close event runs
        // onKeyboardClosed. With only the emoji panel up there is no such event, so
        // onKeyboardClosed is called directly.
        hideStatus = 0;
        inputContent.postDelayed(() -> {
            if (isSystemKeyboardShowing) KeyboardUtils.hideSoftInput(inputContent);
            else onKeyboardClosed();
        }, 50);
    }

    /**
     * @Desc 隐藏键盘
     */
    public void hideImmediately() {
        // Same as hide, without the 50 ms delay.
        hideStatus = 0;
        if (isSystemKeyboardShowing) KeyboardUtils.hideSoftInput(inputContent);
        else onKeyboardClosed();
    }

    /**
     * @Desc 清空输入内容并隐藏键盘
     */
    public void hideAndClear() {
        inputContent.setText(null);
        hide();
    }

    /**
     * @Desc 内部真正显示键盘的方法，延迟50毫秒执行
     */
    private void internalShowKeyboard() {
        // After 50 ms this view is made visible, the callback is told, the panel is detached and
        // the soft keyboard is requested; the watcher's open event then sets the showing flags.
        inputContent.postDelayed(() -> {
            setVisibility(View.VISIBLE);
            if (keyboardCallback != null) keyboardCallback.onBeginShowKeyboard(this);
            emojiLayout.removeAllViews();
            emojiLayout.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(inputContent);
        }, 50);
    }

    /**
     * 输入框内容为空判断
     */
    public boolean isEmptyContent() {
        // Only a zero-length string counts as empty, so whitespace-only text is still sent by
        // onSendClick.
        return TextUtils.isEmpty(inputContent.getText().toString());
    }

    /**
     * @Desc 根据输入内容构造一条留言
     */
    public Comment getComment(DiscoverHotspot item) {
        // A top-level comment on the item, with no reply target or parent.
        return getComment(item, null, null);
    }

    /**
     * @Desc 根据输入内容构造一条留言
     */
    public Comment getComment(DiscoverHotspot item, Comment replyComment, Comment parentComment) {
        ArrayList<Mention> list = new ArrayList<>();

        String body = inputContent.getText().toString();
        List<UserRange> mentionList = inputContent.getMentions();
        // Each UserRange becomes a Mention with start from and length to - from; for example, a
        // range from 6 to 12 gives start 6 and length 6. The account is the range's following
        // object turned into a string.
        if (mentionList.size() > 0) {
            for (UserRange m : mentionList) {
                Mention mm = new Mention();
                mm.setStartIndex(m.getFrom());
                mm.setLength(m.getTo() - m.getFrom());
                mm.setAccount(m.getFollowing().toString());
                list.add(mm);
            }
        }

        // 记录越界的@数据
        if (list.size() > 0) {
            // Only the last mention in the list is compared with the body. When its end passes the
            // body length, the error is logged and reported, but the comment is still built with
            // that mention.
            Mention mm = list.get(list.size() - 1);
            if (mm.getStartIndex() + mm.getLength() > body.length()) {
                LogUtils.eTag("KeyboardInputView", "### Comment error -> fuck........" + body + ", metion string:");
                AnalyticsUtils.getInstance().logError("At_User_Error_Comment", item.getPermlink() + ":" + body);
            }
        }

        // One timestamp serves both the permlink and the creation time.
        long now = TimeUtils.getNowMills();
        String permlink;
        String parentAuthor;
        String parentPermlink;
        String parentNickName;
        int type;
        
        String topicAuthor;
        String topicPermlink;

        // A parent makes this a reply: it gets the replies permlink prefix, and the parent fields
        // come from that comment. type is the parent's type plus one, capped at 2, so a reply to
        // type 0 is 1 and deeper replies stay 2. The topic is replyComment when given and
        // different from the parent; otherwise it is the parent.
        if (parentComment != null) {
            permlink = String.format(
                    "pxbee-replies-%1$s-%2$s",
                    Session.tryToGetAccount(), String.valueOf(now));
            parentAuthor = parentComment.getAuthor();
            parentPermlink = parentComment.getPermlink();
            parentNickName = parentComment.getNickName();
            type = Math.min(parentComment.getType() + 1, 2);
            if (replyComment != null && replyComment != parentComment) {
                topicAuthor = replyComment.getAuthor();
                topicPermlink = replyComment.getPermlink();
            }else {
                topicAuthor = parentAuthor;
                topicPermlink = parentPermlink;
            }
        } else {
            // Without a parent, this comments on the item itself with type 0, and both parent and
            // topic point at the item, so item must be non-null here.
            permlink = String.format(
                    "pxbee-comment-%1$s-%2$s",
                    Session.tryToGetAccount(), String.valueOf(now));
            parentAuthor = item.getAuthor();
            parentPermlink = item.getPermlink();
            parentNickName = item.getNickName();
            type = 0;
            topicAuthor = parentAuthor;
            topicPermlink = parentPermlink;
        }

        Comment comment = new Comment();
        // Author name, nickname and avatar come from the active session's user details.
        UserInfoDetail account = Session.getActiveSession().getUserInfoDetail();
        comment.setAuthor(account.getName());
        comment.setNickName(account.getNickname());
        comment.setHeaderUrl(account.getHeaderUrl());
        comment.setPermlink(permlink);
        comment.setBody(body);
        comment.setCreateTime(now);
        comment.setSigns(list);
        comment.setParentAuthor(parentAuthor);
        comment.setParentPermlink(parentPermlink);
        comment.setParentNickName(parentNickName);
        comment.setType(type);
        comment.setStartAnimator(true);

        comment.setTopicAuthor(topicAuthor);
        comment.setTopicPermlink(topicPermlink);

        return comment;
    }

    /**
     * @Desc 点击发送
     */

    private void onSendClick() {
        // Empty text is dropped silently; the callback gets the plain text, and params is always
        // null from here.
        if (isEmptyContent()) return;
        if (keyboardCallback != null) {
            keyboardCallback.onSendClick(this, inputContent.getText().toString(), null);
        }
    }

    public void setKeyboardCallback(IKeyboardCallback callback) {
        keyboardCallback = callback;
    }


    /**
     * @Desc 判断键盘回否打开
     */
    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }

    /**
     * @Desc 更新输入框的提示文字
     */
    public void updateHint(CharSequence content) {
        inputContent.setHint(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public int getInputHeight() {
        // Height of the input row alone, without the emoji panel; it is 0 before the first layout.
        return inputContainer.getHeight();
    }

}
