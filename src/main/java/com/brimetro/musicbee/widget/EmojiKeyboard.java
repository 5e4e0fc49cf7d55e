/*
 * An emoji keyboard view: a ViewPager of emoji grid fragments above a row of tab icons and a send
 * button. setPages builds one tab icon, one divider and one fragment per page, with page type 0
 * becoming the recents fragment, and the pager adapter attaches the click listener when the pager
 * requests a fragment. Page selection highlights the matching tab and stores the page in
 * EmojiconRecentsManager, so the next setPages reopens it. The static input and backspace helpers
 * edit an EditText, inserting at the cursor and selecting a whole mention before deleting it. The
 * click listener should be set before setPages so that fragments receive it.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.mentions.model.Range;

import io.github.rockerhieu.emojicon.EmojiconFragments;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.EmojiconRecents;
import io.github.rockerhieu.emojicon.EmojiconRecentsGridFragment;
import io.github.rockerhieu.emojicon.EmojiconRecentsManager;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiKeyboard extends FrameLayout implements ViewPager.OnPageChangeListener, EmojiconRecents {


    private List<EmojiconPage> mPages;
    private View[] mTabs;
    private View mLastTab;
    ViewPager mViewPager;
    private ViewGroup mTabsContainer;
    private PagerAdapter mEmojisAdapter;
    private EmojiconRecentsManager mRecentsManager;
    private View mSendView;
    private EmojiconGridFragment.OnEmojiconClickedListener onEmojiClickListener;
    private EmojiconsFragment.OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;
    public EmojiKeyboard(Context context) {
        this(context, null);
    }

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.emoji_keyboard_view, this);
        mViewPager = findViewById(R.id.emojis_pager);
        mTabsContainer = findViewById(R.id.emojis_tab);
        mSendView = findViewById(R.id.emojis_send);
        mSendView.setOnClickListener(v -> {
            if (onEmojiSendClickListener != null) {
                onEmojiSendClickListener.onEmojiSend();
            }
        });
    }

    public void setOnEmojiconBackspaceClickedListener(EmojiconsFragment.OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener) {
        this.mOnEmojiconBackspaceClickedListener = onEmojiconBackspaceClickedListener;
    }

    public void setOnEmojiClickListener(EmojiconGridFragment.OnEmojiconClickedListener emojiClickListener) {
        this.onEmojiClickListener = emojiClickListener;
    }

    /**
     * A negative selection start means there is no cursor, so the emoji is appended. Otherwise min
     * and max normalise a reversed selection, and the selected range is replaced; a collapsed
     * cursor in "ab" at 1 puts the emoji between a and b.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if(editText == null || emojicon == null){
            return;
        }

        final int start = editText.getSelectionStart();
        final int end = editText.getSelectionEnd();

        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end),
                    Math.max(start, end),
                    emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }
    /**
     * With a collapsed cursor, the mention range near the character before the cursor is looked
     * up; if one is found, the whole mention is selected and nothing is deleted, so the next
     * backspace removes it in one step.
     */
    public static void backspace(MentionEditText mentionEditText) {
        if (mentionEditText.getSelectionStart() == mentionEditText.getSelectionEnd()) {
            Range closetRange = mentionEditText.getRangeManager().getRangeOfClosestMentionString(mentionEditText.getSelectionStart() - 1, mentionEditText.getSelectionEnd());
            if (closetRange != null) {
                mentionEditText.setSelection(closetRange.getFrom(), closetRange.getTo());
                return;
            }
        }

        // Sends a soft-keyboard DEL key event, so the editor deletes the selection or the previous
        // character as a real key press would.
        mentionEditText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The page listener is registered only while attached and removed on detach, so
        // reattaching never adds it twice.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mViewPager.removeOnPageChangeListener(this);
    }

    public void setPages(List<EmojiconPage> pages) {
        mPages = pages;
        // The tab array is reused when the page count is unchanged, but it is cleared so that
        // stale tab views are not kept.
        if (mTabs == null || mTabs.length != pages.size()) {
            mTabs = new View[pages.size()];
        } else {
            Arrays.fill(mTabs, null);
        }
        for (int i = mTabsContainer.getChildCount() - 2; i > 0; i--) {
            mTabsContainer.removeViewAt(0);
        }
        int i = 0;
        List<EmojiconGridFragment> fragments = new ArrayList<>();
        for (EmojiconPage page : pages) {
            addTabIcon(page, i);
            addTabDivider();
            // Each grid fragment receives this view as its EmojiconRecents, so emoji picked there
            // reach addRecentEmoji.
            fragments.add(page.getType() == 0?EmojiconFragments.recents(false):EmojiconFragments.grid(page.getType(), this, false));
            i++;
        }
        // The context must be a FragmentActivity, or the cast throws.
        mEmojisAdapter = new EmojiconGridFragmentPagerAdapter(
                ((FragmentActivity)getContext()).getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mEmojisAdapter);
        // The recents manager must be assigned before onPageSelected runs, because that method
        // writes the page back to it.
        mRecentsManager = EmojiconRecentsManager.getInstance(getContext());
        int position = mRecentsManager.getRecentPage();
        // A stored recents page with no recent emoji falls back to page 1; on a fresh install,
        // page 0 with size 0 gives 1.
        position = position == 0 && mRecentsManager.size() == 0 ? 1 : position;
        // Called directly because setCurrentItem is skipped for page 0, so the tab highlight and
        // the stored page are still set.
        onPageSelected(position);
        if (position != 0) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    private void addTabDivider() {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
        // Dividers are inserted just before the container's last two children, and icons just
        // before its last child.
        mTabsContainer.addView(view, mTabsContainer.getChildCount() - 2, params);
    }

    private void addTabIcon(EmojiconPage page, final int indexToMove) {
        ImageButton iv = new ImageButton(getContext());
        // Zero width with weight 1 makes all tab icons share the free width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        iv.setBackgroundResource(R.drawable.emoji_keyboard_tab_background);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        // Context.getDrawable exists only from Lollipop on, so older versions go through
        // Resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            iv.setImageDrawable(getContext().getResources().getDrawable(page.getIcon()));
        } else {
            iv.setImageDrawable(getContext().getDrawable(page.getIcon()));
        }
        mTabsContainer.addView(iv, mTabsContainer.getChildCount() - 1, params);

        mTabs[indexToMove] = iv;
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexToMove is captured per tab, so each icon animates the pager to its own
                // page.
                mViewPager.setCurrentItem(indexToMove, true);
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Ignores selections before setPages or beyond the tab count, such as the fallback to page
        // 1 when there is only one page.
        if (mTabs != null && i < mTabs.length) {
            if (mLastTab != null) {
                mLastTab.setSelected(false);
            }
            mLastTab = mTabs[i];
            mLastTab.setSelected(true);
            mRecentsManager.setRecentPage(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * instantiateItem returns the fragment already held for position 0 or creates it; that
     * fragment is then cast to the recents grid to record the emoji.
     */
    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        ((EmojiconRecentsGridFragment)mEmojisAdapter
                        .instantiateItem(mViewPager,0))
                        .addRecentEmoji(context, emojicon);

    }

    private OnEmojiSendClickListener onEmojiSendClickListener;

    public void setOnEmojiSendClickListener(OnEmojiSendClickListener onEmojiSendClickListener) {
        this.onEmojiSendClickListener = onEmojiSendClickListener;
    }

    public void hideSend(){
        // GONE also removes the send button's space from the layout.
        mSendView.setVisibility(GONE);
    }

    public interface OnEmojiSendClickListener {
        void onEmojiSend();
    }

    /**
     * Serves the fragments prebuilt by setPages, so each position always returns the same
     * instance. The click listener is read when getItem runs, so a listener set later reaches only
     * fragments requested after that.
     */
    private class EmojiconGridFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<EmojiconGridFragment> fragments;

        public EmojiconGridFragmentPagerAdapter(FragmentManager fm, List<EmojiconGridFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            EmojiconGridFragment fragment = fragments.get(i);
            // the click listener is attached each time a page fragment is handed to the pager
            EmojiconFragments.setOnEmojiconClickedListener(fragment, onEmojiClickListener);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
