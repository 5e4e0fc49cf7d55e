/*
 * Displays a list of text tags as wrapping rows of inflated chip views inside a RelativeLayout,
 * with an inline edit field after them for typing new tags. Tag data lives in mTags. buildTags
 * turns it into child views kept in tagViews, and drawTags places those views with RelativeLayout
 * rules once the width mWidth is known. Typing a separator, pasting, or pressing Enter in the edit
 * field leads through onTextChanged or onKeyDown into addTag, and Delete with the cursor at the
 * start removes the last tag. Each change rebuilds the views and then redraws them, and registered
 * listeners hear about additions, deletions, edit completion and row overflow.
 */
package com.brimetro.musicbee.widget.tagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.ChineseInputFilter;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the text watcher and the key listener of its own edit field, so typing and key presses
 * come back into this view's tag logic.
 */
public class FOTagEditor extends RelativeLayout implements TextWatcher, FOEditText.IOnKeyDownListener {

    /**
     * Per-tag character cap: pasted text longer than this is discarded, and typed text without a
     * separator is cut to this many characters.
     */
    private static final int MAX_LENGTH_ONE = 20;
    /**
     * Maximum number of tags that addTag accepts. It is set to 30 in initialize, and setMaxCount
     * changes it and also rescales MAX_LENGTH.
     */
    private int maxCount;
    /**
     * Total character budget across all tags, computed as maxCount times MAX_LENGTH_ONE, for
     * example 30 × 20 = 600. It is static, so every instance shares it and each initialize or
     * setMaxCount call overwrites it.
     */
    private static int MAX_LENGTH = 900;


    /**
     * Stores the last result reported by internalUpdateExpandable.
     */
    private boolean expandable;
    /**
     * When false, drawTags stops placing tags at the first row past maxLines while not editing.
     * setExpand sets it.
     */
    private boolean isExpand;

    /**
     * The tag list that all other state follows. tagViews mirrors it by index after each
     * buildTags.
     */
    private List<FOTag> mTags = new ArrayList<>();
    /**
     * One inflated view per tag, in mTags order. drawTags gives them view IDs from 1 upward in
     * this order.
     */
    private List<View> tagViews;

    private LayoutInflater mInflater;

    /**
     * Vertical gap added as the bottom margin of every placed tag.
     */
    int lineMargin;
    /**
     * Horizontal gap between neighbouring tags in a row, also counted when deciding whether a tag
     * still fits.
     */
    int tagMargin;
    int textPaddingLeft;
    int textPaddingTop;
    int textPaddingRight;
    int textPaddingBottom;
    int textHintColor;
    int textHintSize;
    CharSequence textHint;

    private FOEditText mEditText;

    /**
     * Controls whether the edit field is added and whether a click opens the keyboard; drawTags
     * only applies the row limit when it is false.
     */
    private boolean tagEditable;
    /**
     * Gates both the Delete and the Enter handling in onKeyDown.
     */
    private boolean tagDeleteable;
    /**
     * One-shot request: the next buildTags or drawTags that sees it focuses the edit field and
     * clears it.
     */
    private boolean needFocus;
    /**
     * Set by switchMode. While true, entering an empty tag (for example, typing only a separator)
     * leaves edit mode.
     */
    private boolean mKeyDonwMode;
    private boolean mEnableClick;
    /**
     * Row limit for non-editable display; 0 means no limit.
     */
    private int maxLines;

    private OnTagClickListener mClickListener;
    private OnTagChangedListener mChangedListener;
    private OnExpandableListener mExpandableListener;

    /**
     * Last known width in pixels. Layout does nothing until this is positive.
     */
    private int mWidth;
    /**
     * False means drawing is deferred; the global layout listener draws once and sets it, and
     * wrapperDrawTags clears it while the width is unknown.
     */
    private boolean mInitialized = false;

    private static final String TAG = "FOTagEditor";
    /**
     * Kept so a new max-count toast can cancel the one still showing.
     */
    private FotorToast mMaxLengthToast;
    private FotorToast mMaxCountToast;
    private int totalLength;
    private int mSchemaTagNameSize = 0;
    /**
     * 英文逗号, 中文逗号 空格, 换行符等分隔符都可以生成标签
     */
    private String[] filter = new String[]{",", "\n", ";", "，", "；", "#", " "};

    public FOTagEditor(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public FOTagEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public FOTagEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public FOTagEditor(Context context, AttributeSet attrs, int defStyleAttr, int defTheme) {
        super(context, attrs, defStyleAttr, defTheme);
        initialize(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to pixels using the display density and truncates the fraction, for example 5 dp
     * at density 2.0 gives 10 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        maxCount = 30;
        MAX_LENGTH = maxCount * MAX_LENGTH_ONE;
        tagViews = new ArrayList<>();

        // The listener stays registered, but it draws only when mInitialized is false. Drawing
        // therefore happens at the first layout after measurement has set mWidth, and again after
        // wrapperDrawTags has reset the flag.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });

        // Attributes are read by their index in the styleable array. Each dimension falls back to
        // a dp default converted to pixels when it is absent.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FOTagEditor, defStyleAttr, defStyleAttr);
        lineMargin = (int) attributes.getDimension(0, dpToPx(getContext(), 5));
        tagMargin = (int) attributes.getDimension(4, dpToPx(getContext(), 5));
        textPaddingLeft = (int) attributes.getDimension(10, dpToPx(getContext(), 15));
        textPaddingRight = (int) attributes.getDimension(11, dpToPx(getContext(), 15));
        textPaddingTop = (int) attributes.getDimension(12, dpToPx(getContext(), 5));
        textPaddingBottom = (int) attributes.getDimension(9, dpToPx(getContext(), 5));
        // Read as a float and truncated, with 12 as the default. Because setTextSize below takes
        // the value as sp, the hint and the typed text share this size.
        textHintSize = (int) attributes.getFloat(8, 12);
        textHintColor = attributes.getColor(7, Constants.DEFAULT_TAG_EDIT_HINT_COLOR);
        textHint = attributes.getText(6);

        tagEditable = attributes.getBoolean(2, true);
        tagDeleteable = attributes.getBoolean(1, true);
        // A default of 0 turns off the row limit in drawTags.
        maxLines = attributes.getInteger(5, 0);
        mEnableClick = attributes.getBoolean(3, true);
        // Must come after the last read, because a recycled TypedArray can no longer be queried.
        attributes.recycle();

        mInflater = LayoutInflater.from(context);
        mEditText = new FOEditText(context);
        mEditText.setHint(textHint);
        mEditText.setHintTextColor(textHintColor);
        mEditText.setTextSize(textHintSize);

        mEditText.setOnKeyDownListener(this);
        mEditText.setMinWidth(dpToPx(context, 40));
        // Removes the field's own background so it sits flush with the tag chips.
        mEditText.setBackgroundDrawable(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        // Every edit goes to onTextChanged and afterTextChanged in this class, which create tags
        // and relayout.
        mEditText.addTextChangedListener(this);
        mEditText.setMaxLength(5);
        mEditText.setFilters(new InputFilter[]{new ChineseInputFilter()});
        mEditText.setLineSpacing(1f, 1.1f);

        // The listener is attached only when clicks are enabled, and it checks tagEditable at
        // click time, so switchMode can still turn it off later.
        if (mEnableClick) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tagEditable) {
                        showEditInput();
                    }
                }
            });
        }

        // Builds children for the still-empty tag list, which adds the edit field if editable;
        // positioning waits until a width is known.
        buildTags();
    }

    public void setTagDeleteable(boolean tagDeleteable) {
        this.tagDeleteable = tagDeleteable;
    }

    public void setmSchemaTagNameSize(int mSchemaTagNameSize) {
        this.mSchemaTagNameSize = mSchemaTagNameSize;
    }

    public void setTagEditable(boolean tagEditable) {
        this.tagEditable = tagEditable;
    }

    public void setEditEmptyHint() {
        mEditText.setHint("");
    }

    public void setEditHint(String editHint) {
        this.textHint = editHint;
        mEditText.setHint(editHint);
    }

    /**
     * Also rescales the shared character budget, for example a count of 10 gives 10 × 20 = 200
     * characters.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        MAX_LENGTH = maxCount * MAX_LENGTH_ONE;
    }

    /**
     * 切换是否可编辑
     */
    public void switchMode(boolean showDelete) {
        // One flag drives editing, deleting and leaving on an empty entry. The loop also
        // overwrites every existing tag's delete flag, and the rebuild then shows or hides the
        // delete indicators and the edit field to match.
        tagEditable = showDelete;
        tagDeleteable = showDelete;
        mKeyDonwMode = showDelete;
        for (FOTag tag : mTags) {
            tag.isDeletable = showDelete;
        }
        buildTags();
        wrapperDrawTags();
        if (showDelete) {
            showEditInput();
        }
    }

    /**
     * 是否处于编辑状态
     */
    public boolean isEditMode() {
        return tagEditable;
    }

    /**
     * 显示编辑框
     */
    private void showEditInput() {
        // Focus comes first, because showSoftInput works on the view that should receive input.
        mEditText.requestFocus();
        InputMethodManager manager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void addTag(String string) {
        addTag(new FOTag(string));
    }


    /**
     * Checks run in this order: tag count (with a toast), then duplicates via List.contains, which
     * relies on FOTag's equals, then the character budget. For example, with 590 characters
     * already used and a budget of 600, a 15-character tag is rejected because 605 > 600. The
     * method returns true only when the tag was added; per-tag onTagAdded calls come from
     * buildTags.
     */
    public boolean addTag(FOTag tag) {
        // The message quotes maxCount, the limit currently in force.
        if (mTags.size() >= maxCount) {
            // Cancelling the previous toast keeps repeated attempts from queueing up messages.
            if (null != mMaxCountToast) {
                mMaxCountToast.cancel();
            }
            mMaxCountToast = FotorToast.makeText(getContext(), getResources().getString(R.string.contest_photo_tag_max_limit, maxCount), 0);
            mMaxCountToast.setGravity(Gravity.CENTER, 0, 0);
            mMaxCountToast.show();
            return false;
        }
        if (!mTags.contains(tag)) {
            StringBuilder tagBuild = new StringBuilder();
            for (FOTag foTag : mTags) {
                tagBuild.append(foTag.text);
            }
            String tagLength = tagBuild.toString();
            if ((tagLength.length() + tag.text.length()) > MAX_LENGTH) {
                return false;
            }
            // After the rebuild removes and re-adds the edit field, this makes it take focus
            // again.
            needFocus = true;
            mTags.add(tag);
            buildTags();
            wrapperDrawTags();
            return true;
        }
        return false;
    }

    /**
     * Runs no duplicate or character-budget checks. When isText is false the views are not
     * rebuilt, so the new tags appear only at the next rebuild. The listener gets a single
     * onTagAdded(null) for the whole batch.
     */
    public void addTags(String[] array, boolean isText) {
        if ((array != null) && (mTags.size() <= maxCount)) {
            List<FOTag> tags = new ArrayList<FOTag>();
            for (String xx : array) {
                tags.add(new FOTag(xx));
            }
            mTags.addAll(tags);
            if (isText) {
                buildTags();
                wrapperDrawTags();
            }
            if (null != mChangedListener) {
                mChangedListener.onTagAdded(null);
            }
        }
    }

    public void addTags(String[] array) {
        addTags(array, true);
    }

    /**
     * Same as the array version but without the null or count check. The list's FOTag objects are
     * added by reference.
     */
    public void addTags(List<FOTag> tagList, boolean isText) {
        mTags.addAll(tagList);
        if (isText) {
            buildTags();
            wrapperDrawTags();
        }
        if (null != mChangedListener) {
            mChangedListener.onTagAdded(null);
        }
    }

    public void addTags(List<FOTag> tagList) {
        addTags(tagList, true);
    }

    /**
     * 返回标签
     */
    public List<FOTag> getTags() {
        // Returns the live list. Changing it directly skips the view rebuild.
        return mTags;
    }

    /**
     * Appends a comma after every tag, including the last, so ["a", "b"] becomes "a,b,".
     */
    public String getTagString() {
        StringBuilder buffer = new StringBuilder();
        for (FOTag xx : mTags) {
            buffer.append(xx.text).append(",");
        }
        return buffer.toString();
    }

    /**
     * 判断是否存在
     */
    public boolean isContainerTag(FOTag tag) {
        return isContainerTag(tag.text);
    }

    /**
     * Compares exact, case-sensitive text against each tag.
     */
    public boolean isContainerTag(String tagText) {
        for (FOTag foTag : mTags) {
            if (foTag.text.equals(tagText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Negative positions are ignored. A position past the end makes List.remove throw
     * IndexOutOfBoundsException. After removal the views are rebuilt with focus requested.
     */
    public void remove(int position) {
        if (position >= 0) {
            mTags.remove(position);
            calculateTagLength();
            needFocus = true;
            buildTags();
            wrapperDrawTags();
        }
    }

    /**
     * Sums the lengths of the tag texts in UTF-16 chars; this is the figure checked against
     * MAX_LENGTH.
     */
    public int calculateTagLength() {
        int length = 0;
        for (FOTag innerTag : mTags) {
            length += innerTag.text.length();
        }
        return length;
    }

    /**
     * When isNotify is false the old views stay on screen until the next rebuild.
     */
    public void removeAllTags(boolean isNotify) {
        mTags.clear();
        if (isNotify) {
            buildTags();
            wrapperDrawTags();
        }
    }

    private void buildTags() {
        synchronized (mEditText) {
            removeAllViews();
        }
        // Continues only once the edit field has no parent, because addView would throw if the
        // field were still attached elsewhere.
        if (null != mEditText.getParent()) {
            return;
        }
        tagViews.clear();
        int position = 0;
        for (FOTag tag : mTags) {
            position = position + 1;
            // Zero-based index captured by the click and delete handlers. Every removal rebuilds
            // all views, so the captured indices match the list again.
            final int finalPosition = position - 1;
            final FOTag finalTag = tag;
            // Inflated without a parent; layout params are assigned later by addView and drawTags.
            View tagView = mInflater.inflate(R.layout.tagview_item, null);
            tagView.setTag(tag);
            TextView tvTagText = (TextView) tagView.findViewById(R.id.tv_tag_item_contain);

            // The filtered text only decides whether the delete indicator is visible; the label
            // shows the raw tag.text.
            String content = PixgramUtils.stringFilter(tag.text);
            tvTagText.setBackground(getSelector(tag, finalPosition));
            tvTagText.setText(String.format("%s", tag.text));
            tvTagText.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            // Label colour and 12 sp size are fixed here for every tag, whatever the tag's own
            // fields say.
            tvTagText.setTextColor(Color.parseColor("#EE7F34"));
            tvTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            tagView.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onTagClick(finalTag, finalPosition);
                }
            });
            FrameLayout.LayoutParams labelLayoutParams = (FrameLayout.LayoutParams) tvTagText.getLayoutParams();
            final TextView deleteIndicator = (TextView) tagView.findViewById(R.id.tv_tag_item_delete);

            if (tag.isDeletable) {
                if (!TextUtils.isEmpty(content)) {
                    deleteIndicator.setVisibility(VISIBLE);
                } else {
                    deleteIndicator.setVisibility(GONE);
                }
                deleteIndicator.setText(tag.deleteIcon);
                // The pressed state is listed first because state lists pick the first matching
                // entry, and the empty state set matches anything.
                deleteIndicator.setTextColor(new ColorStateList(new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                }, new int[]{
                        tag.deleteIndicatorTextColorPress,
                        tag.deleteIndicatorTextColor
                }));
                deleteIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.deleteIndicatorSize);

                // A tag is deleted only if a listener exists and approves it. remove rebuilds all
                // views before onTagDeleted is called.
                deleteIndicator.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null == mChangedListener) {
                            return;
                        }
                        if (mChangedListener.canDeleteTag(finalTag)) {
                            remove(finalPosition);
                            mChangedListener.onTagDeleted(finalTag, finalPosition);
                        }
                    }
                });
                // Measured unconstrained to get the indicator's natural size. The larger side
                // becomes a square, and half of it offsets the label so the indicator overlaps the
                // label's top-right corner. For example, 20×24 gives a 24 px square, and the label
                // is moved 12 down and 12 in from the right.
                deleteIndicator.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int deleteIndicatorWidth = deleteIndicator.getMeasuredWidth();
                int deleteIndicatorHeight = deleteIndicator.getMeasuredHeight();
                int translate = Math.max(deleteIndicatorWidth, deleteIndicatorHeight);
                int margin = Math.max(deleteIndicatorWidth, deleteIndicatorHeight) / 2;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deleteIndicator.getLayoutParams();
                layoutParams.width = translate;
                layoutParams.height = translate;
                deleteIndicator.setLayoutParams(layoutParams);

                deleteIndicator.setBackground(getDeleteSelector(tag));
                labelLayoutParams.setMargins(0, margin, margin, 0);
                // Raises the edit field's top padding by the same offset so its text lines up with
                // the shifted labels.
                if (tagEditable) {
                    mEditText.setPadding(mEditText.getPaddingLeft(), textPaddingTop + margin, mEditText.getPaddingRight(), mEditText.getPaddingBottom());
                }
            } else {
                // The indicator is sized the same way but left INVISIBLE so it still takes space.
                // Here the offset comes from its height only, and the label's top margin is
                // reduced by half the top padding, for example height 24 and textPaddingTop 10
                // give 12 − 5 = 7.
                deleteIndicator.setText(tag.deleteIcon);
                deleteIndicator.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int deleteIndicatorWidth = deleteIndicator.getMeasuredWidth();
                int deleteIndicatorHeight = deleteIndicator.getMeasuredHeight();

                int translate = Math.max(deleteIndicatorWidth, deleteIndicatorHeight);
                int margin = deleteIndicatorHeight / 2;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deleteIndicator.getLayoutParams();
                layoutParams.width = translate;
                layoutParams.height = translate;
                deleteIndicator.setLayoutParams(layoutParams);
                deleteIndicator.setBackground(getDeleteSelector(tag));
                deleteIndicator.setVisibility(INVISIBLE);

                labelLayoutParams.setMargins(0, (margin - textPaddingTop / 2), margin, 0);
                mEditText.setPadding(mEditText.getPaddingLeft(), textPaddingTop + margin, mEditText.getPaddingRight(), mEditText.getPaddingBottom());
            }
            tvTagText.setLayoutParams(labelLayoutParams);

            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tag stays hidden until drawTags gives it a position, so it never shows at the
            // layout's default spot.
            tagView.setVisibility(INVISIBLE);
            addView(tagView, layoutParams);
            tagViews.add(tagView);
            // Called for every tag on every rebuild, not just for newly added tags.
            if (null != mChangedListener) {
                mChangedListener.onTagAdded(finalTag);
            }
        }

        // The hint changes to the add-more string once any tag exists. The field is added last so
        // it follows the tags, and its text is cleared on every rebuild.
        if (tagEditable) {
            if (mTags.size() > 0) {
                mEditText.setHint(getResources().getString(R.string.string_add_tag_title));
            } else {
                mEditText.setHint(textHint);
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mEditText, layoutParams);
            mEditText.setText("");
            if (needFocus) {
                mEditText.requestFocus();
                needFocus = false;
            }
        }
    }

    /**
     * Without a width, clearing the flag lets the global layout listener draw later instead of
     * placing views now.
     */
    private void wrapperDrawTags() {
        if (mWidth <= 0) {
            mInitialized = false;
        } else {
            drawTags();
        }
    }

    /**
     * x tracks the row width used so far, starting at the summed horizontal padding. A tag wraps
     * when x plus its width plus tagMargin reaches mWidth, except for the very first tag. For
     * example, with mWidth 300, zero padding, tagMargin 10 and widths 120, 120 and 80: the first
     * tag sets x to 120, the second fits (250 < 300) and x becomes 250, and the third wraps (340 ≥
     * 300) to sit below ID 1 with x = 80.
     */
    private void drawTags() { // 排列标签
        if (!mInitialized || mWidth <= 0) {
            return;
        }

        float x = getPaddingLeft() + getPaddingRight();
        FOTag mtag = null;
        int position = 1;
        boolean expandableNotified = false;
        // firstId is the ID of the current row's first tag, used for ALIGN_TOP. bottomId is the
        // tag that the next row is placed BELOW; it moves to a later tag in the row whose
        // tagTextSize is larger than that of the tag before it.
        int firstId = 1;
        int row = 1;
        int bottomId = 1;
        for (View v : tagViews) {
            int prePosition = position - 1;

            FOTag tag = (FOTag) v.getTag();

            v.setId(position);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = lineMargin;

            v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            float measuredWidth = v.getMeasuredWidth();

            if (mWidth <= x + measuredWidth + tagMargin && prePosition > 0) {
                row++;
                // The row limit applies only when maxLines is positive and the view is not
                // editable. The first overflow reports expandable once, and if the view is not
                // expanded the method returns there, leaving the rest of the tags hidden and the
                // edit field unplaced.
                if (maxLines > 0 && row > maxLines && !tagEditable) {
                    if (!expandableNotified) {
                        internalUpdateExpandable(true);
                        expandableNotified = true;
                    }
                    if (!isExpand) {
                        return;
                    }
                }
                // 换行
                layoutParams.addRule(RelativeLayout.BELOW, bottomId);
                // A new row starts: x resets to the padding, and this tag becomes both the
                // alignment anchor and the below-anchor.
                x = getPaddingLeft() + getPaddingRight();
                firstId = position;
                bottomId = firstId;
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, firstId);
                // Every tag after the row's first is placed to the right of the previous ID, and
                // its gap is added to x.
                if (position != firstId) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, prePosition);
                    layoutParams.leftMargin = tagMargin;
                    x += tagMargin;
                    if (mtag != null && mtag.tagTextSize < tag.tagTextSize) {
                        bottomId = position;
                    }
                }
            }
            v.setVisibility(VISIBLE);
            v.setLayoutParams(layoutParams);

            x += measuredWidth;
            position++;
            // Once the last tag has been placed without returning early, reports not expandable,
            // at most once per draw.
            if (position > mTags.size() && !expandableNotified) {
                internalUpdateExpandable(false);
                expandableNotified = true;
            }
            mtag = tag;
        }
        // An empty list also reports not expandable.
        if (mTags.size() <= 0 && !expandableNotified) {
            internalUpdateExpandable(false);
        }
        // The edit field is placed like one more tag, 4 dp wider than its measured size. If it
        // does not fit after x it goes below bottomId; with no tags it takes the full width at the
        // top-left; otherwise it goes right of the last tag, whose ID is position − 1.
        if (tagEditable) {
            mEditText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int textWidth = mEditText.getMeasuredWidth();
            RelativeLayout.LayoutParams Wparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Wparams.width = textWidth + dpToPx(getContext(), 4);

            if (mWidth <= x + textWidth + tagMargin && tagViews.size() > 0) {
                Wparams.addRule(RelativeLayout.BELOW, bottomId);
            } else if (mTags.size() <= 0) {
                Wparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                Wparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                Wparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                Wparams.addRule(RelativeLayout.ALIGN_TOP, firstId);
                if (position != firstId) {
                    Wparams.addRule(RelativeLayout.RIGHT_OF, position - 1);
                    Wparams.leftMargin = tagMargin;
                }
            }
            mEditText.setLayoutParams(Wparams);

            if (needFocus) {
                mEditText.requestFocus();
                needFocus = false;
            }
        }
    }

    /**
     * Stores the flag and forwards it to the expandable listener, if one is set.
     */
    private void internalUpdateExpandable(boolean result) {
        expandable = result;
        if (null != mExpandableListener) {
            mExpandableListener.onExpandable(result);
        }
    }

    /**
     * An explicit background always wins. Otherwise both colours must be non-zero. The default
     * state is a transparent fill with a 2 px stroke in the fixed colour, which a positive
     * layoutBorderSize replaces with a border of that many dp in layoutBorderColor. The pressed
     * state fills with layoutColorPress. Returning null leaves the label with no background.
     */
    private Drawable getSelector(FOTag tag, int position) {
        if (tag.background != null) {
            return tag.background;
        }
        if (tag.layoutColor != 0 && tag.layoutColorPress != 0) {
            StateListDrawable selector = new StateListDrawable();
            GradientDrawable shapeDefault = new GradientDrawable();
            shapeDefault.setColor(0x00000000);
            shapeDefault.setStroke(2, Color.parseColor("#EE7F34"));
            float r = dpToPx(getContext(), tag.radius);
            shapeDefault.setCornerRadius(r);

            if (tag.layoutBorderSize > 0) {
                shapeDefault.setStroke(dpToPx(getContext(), tag.layoutBorderSize), tag.layoutBorderColor);
            }
            GradientDrawable shapeSelected = new GradientDrawable();
            shapeSelected.setColor(tag.layoutColorPress);
            shapeSelected.setCornerRadius(r);
            selector.addState(new int[]{android.R.attr.state_pressed}, shapeSelected);
            selector.addState(new int[]{}, shapeDefault);
            return selector;
        }
        return null;
    }

    /**
     * Follows the same pattern as getSelector, but builds ovals with a 1 px stroke in the
     * indicator's text colour. It needs both indicator colours to be non-zero, or it returns null.
     */
    private Drawable getDeleteSelector(FOTag tag) {
        if (tag.deleteBackground != null) {
            return tag.deleteBackground;
        }
        if (tag.deleteIndicatorColor != 0 && tag.deleteIndicatorColorPress != 0) {
            StateListDrawable selector = new StateListDrawable();
            GradientDrawable shapeDefault = new GradientDrawable();
            shapeDefault.setColor(tag.deleteIndicatorColor);
            shapeDefault.setShape(GradientDrawable.OVAL);
            shapeDefault.setStroke(1, tag.deleteIndicatorTextColor);
            GradientDrawable shapeSelected = new GradientDrawable();
            shapeSelected.setColor(tag.deleteIndicatorColorPress);
            shapeSelected.setShape(GradientDrawable.OVAL);
            shapeSelected.setStroke(1, tag.deleteIndicatorTextColor);
            selector.addState(new int[]{android.R.attr.state_pressed}, shapeSelected);
            selector.addState(new int[]{}, shapeDefault);
            return selector;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw but does nothing until mInitialized is set and the width is positive.
        drawTags();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Ignores non-positive widths, so a width measured earlier is kept.
        if (measuredWidth <= 0) {
            return;
        }
        mWidth = measuredWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Overwrites the width even with 0, which then blocks drawing until a positive size
        // arrives.
        mWidth = w;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String stringTag = s.toString();
        String lastString = s.toString().trim().replaceAll(" +", " ");
        // The paste flag is cleared first because the setText calls below fire this method again.
        // Those nested calls then take the typing branch with empty text, find no separator, and
        // do nothing.
        if (mEditText.isPasteContent()) {
            // 粘贴则生成标签
            mEditText.setPasteContent(false);

            //复制的内容超过20个字符
            if (stringTag.length() > MAX_LENGTH_ONE) {
                mEditText.setText("");
                return;
            }
            // If a listener is set, the field is cleared and the listener is told whether the
            // pasted text contains a separator character. Only text without one is split on
            // whitespace runs and added part by part, skipping existing tags.
            boolean hasGenerateChar = PixgramUtils.hasGenerateChar(stringTag);
            if (mChangedListener != null) {
                mEditText.setText("");
                // 有关键词需要提示
                mChangedListener.hasGenerateChar(hasGenerateChar);
            }
            if (!hasGenerateChar) {
                String[] split = stringTag.split("\\s+");
                for (int i = 0; i < split.length; i++) {
                    if (!isContainerTag(split[i])) {
                        addTag(new FOTag(split[i]));
                    }
                }
            }
        } else {
            // Typing branch: the text before the earliest separator becomes the tag. Clearing the
            // field afterwards drops anything typed after that separator, for example "rock, pop"
            // adds "rock" and discards ", pop".
            int index = hasGenerateTagChar(stringTag);
            // 非常规标志字符
            if (index >= 0) {
                String result = stringTag.substring(0, index).trim().replaceAll(" +", " ");
                // 保证生成tag不超过限制值
                if (result.length() + calculateTagLength() > MAX_LENGTH) {
                    int maxSubScrit = Math.max(MAX_LENGTH - calculateTagLength(), 0);
                    result = result.substring(0, maxSubScrit);
                }

                if (TextUtils.isEmpty(result)) {
                    // An empty entry, such as typing a lone comma, leaves edit mode and reports
                    // completion, but only in the key-down mode set by switchMode.
                    if (mKeyDonwMode) {
                        // 退出编辑模式
                        switchMode(false);
                        if (mChangedListener != null) {
                            mChangedListener.onTagEditComplete(mTags);
                        }
                    }
                } else {
                    // 保证生成tag不超过限制值
                    if (result.length() + calculateTagLength() > MAX_LENGTH) {
                        int maxSubScrit = Math.max(0, MAX_LENGTH - calculateTagLength());
                        result = result.substring(0, maxSubScrit);
                    }
                    if (!TextUtils.isEmpty(result) && !isContainerTag(result)) {
                        needFocus = true;
                        // Turns Delete and Enter handling back on before the tag is added.
                        setTagDeleteable(true);
                        addTag(new FOTag(result));
                    }
                }
                // 更新editText
                mEditText.setText("");
            } else {
                // Counts the trimmed text with space runs collapsed, so "  a   b " counts as "a
                // b". The shortened text fires this method again, but at 20 characters or fewer it
                // takes no further action, and the cursor moves to the end.
                if (lastString.length() > MAX_LENGTH_ONE) {
                    String s1 = lastString.substring(0, MAX_LENGTH_ONE);
                    mEditText.setText(s1);
                    mEditText.setSelection(s1.length());
                }
            }
        }
    }

    /**
     * Returns true when any separator from filter appears anywhere in the string.
     */
    private boolean hasGenerateChar(String string) {
        List<Integer> intList = new ArrayList<Integer>();
        for (int i = 0; i < filter.length; i++) {
            int index = string.indexOf(filter[i]);
            if (index >= 0) {
                intList.add(index);
            }
        }
        return intList.size() > 0;
    }

    /**
     * 返回分隔符所在位置，没有则返回-1
     */
    private int hasGenerateTagChar(String string) {
        // Takes the smallest index found over all separators, for example "a b,c" gives 1 for the
        // space rather than 3 for the comma.
        List<Integer> intList = new ArrayList<Integer>();
        for (int i = 0; i < filter.length; i++) {
            int index = string.indexOf(filter[i]);
            if (index >= 0) {
                intList.add(index);
            }
        }
        int result = -1;
        for (int i : intList) {
            if (result >= 0) {
                result = Math.min(i, result);
            } else {
                result = i;
            }
        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit triggers a relayout with focus, because the field's width changes as its text
        // grows or shrinks.
        updateEditLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mClickListener = listener;
    }

    public void setOnTagChangedListener(OnTagChangedListener listener) {
        mChangedListener = listener;
    }

    public void setOnExpandableListener(OnExpandableListener listener) {
        mExpandableListener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(FOTag tag, int position);
    }

    public interface OnTagChangedListener {
        /**
         * 是否可以删除
         */
        boolean canDeleteTag(FOTag tag);

        /**
         * 删除
         */
        void onTagDeleted(FOTag tag, int position);

        /**
         * 标签加载
         */
        void onTagAdded(FOTag tag);

        /**
         * 关键字
         */
        void hasGenerateChar(boolean generateChar);

        /**
         * 按下返回键
         */
        void onKeyDown();

        /**
         * 标签编辑完成
         */
        void onTagEditComplete(List<FOTag> tags);

        /**
         * 标签长度发生变化
         */
        void onTagLengthChanged(int length);
    }

    public interface OnExpandableListener {
        /**
         * 是否可以扩展
         */
        void onExpandable(boolean expandable);
    }

    private void updateEditLayout() {
        needFocus = true;
        wrapperDrawTags();
    }

    public void setExpand(boolean expand) {
        // All tag views are hidden first. drawTags makes visible only the views it places, so rows
        // cut off by maxLines stay GONE when collapsed.
        this.isExpand = expand;
        for (View v : tagViews) {
            v.setVisibility(View.GONE);
        }
        wrapperDrawTags();
    }

    @Override
    public void onKeyDown(FOEditText editText, int keyCode) {
        // Delete only acts with the cursor at the start of the field. It removes the last tag when
        // no listener exists or the listener approves, and reports the deletion afterwards.
        if (keyCode == KeyEvent.KEYCODE_DEL && tagDeleteable) {
            if (mEditText.getSelectionStart() == 0) {
                if (mTags.size() > 0) {
                    int position = mTags.size() - 1;
                    FOTag tag = mTags.get(position);
                    /**
                     * 是否可以删除
                     */
                    if (mChangedListener == null || mChangedListener.canDeleteTag(tag)) {
                        remove(position);
                        if (mChangedListener != null) {
                            mChangedListener.onTagDeleted(tag, position);
                        }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            /**
             * 回车键生成标签
             */
            if (tagDeleteable && mEditText.getText().toString().length() <= MAX_LENGTH) {
                buildTagContent();
            }
        }
    }

    /**
     * 将当前内容生成一个标签
     */
    public void buildTagContent() {
        // Cuts the text at the first separator, trimmed and with space runs collapsed. A duplicate
        // leaves the text in the field. Otherwise the field is cleared even if addTag rejects the
        // tag for count or length.
        String s = mEditText.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            int index = hasGenerateTagChar(s);
            if (index >= 0) {
                s = s.substring(0, index).trim().replaceAll(" +", " ");
            }
            if (!isContainerTag(s)) {
                addTag(new FOTag(s));
                mEditText.setText("");
            }
        }
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        // The listener receives the live list before switchMode rebuilds the views in non-editable
        // mode.
        if (tagEditable) {
            if (mChangedListener != null) {
                mChangedListener.onTagEditComplete(mTags);
            }
            mEditText.setText("");
            switchMode(false);
        }
    }

    /**
     * Collapses double spaces one pair per call, in place, recursing until none are left. For
     * example, "a    b" becomes "a   b", then "a  b", then "a b", with one call per extra space.
     */
    public static Editable format(Editable e) {
        String tagContent = e.toString();
        int index = tagContent.indexOf("  ");
        if (index < 0) {
            return e;
        }
        e.replace(index, index + 2, " ");
        return format(e);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Reacts to Back on key release before the keyboard consumes it. The event still goes on
        // to the default dispatch, so normal handling continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mChangedListener != null) {
                mChangedListener.onKeyDown();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnEditTextFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Sets the edit field's only focus-change listener, replacing any set before.
        mEditText.setOnFocusChangeListener(onFocusChangeListener);
    }


    /**
     * 给mEdit添加文字变化监输入事件
     */
    public void addTextChangeWatcher(TextWatcher textWatcher) {
        // Adds another watcher alongside this view's own, so both see every change.
        mEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 获取输入框中的文字
     */
    public String getEditorText() {
        return mEditText.getText().toString();
    }

    /**
     * 移动光标
     */
    public void requestEditorFocus() {
        mEditText.requestFocus();
        // Puts the cursor at the start, where a Delete press removes the last tag through
        // onKeyDown.
        mEditText.setSelection(0);
    }
}
