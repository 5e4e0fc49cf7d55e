/*
 * Drives the account step of registration: the user types a nickname, may pick one of two genders,
 * and may pick up to three identity labels from a twelve-item tag grid. initData wires the
 * widgets, prefills the nickname and gender from the hosting SetAccountListener, and builds the
 * label adapter, whose getView stores each label's icon in imageViews. onSelected and unSelected
 * then use those icons to swap between the unselected (…2) and selected (…3) drawables and keep
 * stringSet in step. Gender state lives in mGenderItemList and is copied onto the rows by
 * GenderSelectorHelper instances through notifyGenderCheckChanged. The done button or the
 * keyboard's done action runs verifyAccountName, which validates the nickname and passes it, with
 * the gender, to the listener.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SetAccountFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.set_account_input)
    XEditText mAccountInput;
    @BindView(R.id.gender_selector_container)
    LinearLayout mGenderContainer;
    @BindView(R.id.account_down_btn)
    Button mDownBtn;
    @BindView(R.id.tv_regist_back)
    TextView mBack;
    @BindView(R.id.regist_label)
    TagFlowLayout mTagFlowLayout;
    /**
     * Indexed by adapter position 0 to 11. getView fills a slot when it creates that position's
     * view, and the selection callbacks read the slot back, so a slot stays null until its view
     * exists.
     */
    ImageView[] imageViews = new ImageView[12];

    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Width and height of the empty spacer views placed between gender rows. initData reads both
     * from the same 18dp dimension.
     */
    private int mSpaceWidth;
    private int mSpaceHeight;

    /**
     * Set only when the hosting context implements SetAccountListener, and cleared on detach.
     * Every use is null-checked, so without a host the field starts empty, no gender is
     * preselected and completion is not reported.
     */
    private SetAccountListener mSetAccountListener;
    /**
     * Parallel to mGenderItemList: helper i always shows item i, which notifyGenderCheckChanged
     * relies on when it pairs the two lists by index.
     */
    private List<GenderSelectorHelper> mHelperList;
    private List<GenderItem> mGenderItemList;
    /**
     * Label keys in display order. A key's index here is the position that getView, onSelected and
     * unSelected switch on.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Keys of the labels currently selected. onSelected adds them and unSelected removes them, and
     * the size of the set drives the three-label guard.
     */
    Set<String> stringSet = new HashSet<>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is ignored rather than rejected, and the
        // fragment carries on without a listener.
        if (context instanceof SetAccountListener) {
            mSetAccountListener = (SetAccountListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSetAccountListener = null;
    }

    /**
     * Empties the nickname field. The TextWatcher then sees blank text and disables the done
     * button.
     */
    public void clearText()
    {
        mAccountInput.setText("");
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_set_account_layout, viewGroup, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mSpaceWidth = getResources().getDimensionPixelSize(R.dimen.design_18dp);
        mSpaceHeight = getResources().getDimensionPixelSize(R.dimen.design_18dp);
        // The text back link requires the host activity to be a RegisterControllerActivity, since
        // it casts to it. It steps the host back to the password step and then empties the
        // nickname field.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((RegisterControllerActivity)getActivity()).backSetPassword();
               clearText();
            }
        });
        mDownBtn.setOnClickListener(this);
        // Starts disabled; the TextWatcher below enables it once the field holds non-blank text.
        mDownBtn.setEnabled(false);
        // Twelve keys, one per slot of imageViews. Their order must match the position checks in
        // getView, onSelected and unSelected.
        mVals.add("lyricist");
        mVals.add("music_author");
        mVals.add("independent");
        mVals.add("musician");
        mVals.add("singer");
        mVals.add("music_jury");
        mVals.add("dj");
        mVals.add("artist");
        mVals.add("producer");
        mVals.add("company");
        mVals.add("agency");
        mVals.add("music_fan");
        // Captured by the adapter's anonymous class. Inflating with mTagFlowLayout as the parent,
        // but not attaching, gives each item that layout's params without adding it twice.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mTagFlowLayout.setMaxSelectCount(3);
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Every label starts with its unselected (…2) icon. The icon is also remembered at
                // its position so that selection changes can swap it later.
                View item = mInflater.inflate(R.layout.adapter_user_center_lable, mTagFlowLayout, false);
                ImageView imageView = (ImageView) item.findViewById(R.id.adapter_user_center_lable_image_view);
                if (position == 0){
                    imageView.setImageResource(R.drawable.user_identity_lyricist2);
                    imageViews[0] = imageView;
                }
                else if (position == 1){
                    imageView.setImageResource(R.drawable.user_identity_music_author2);
                    imageViews[1] = imageView;
                }
                else if (position == 2){
                    imageView.setImageResource(R.drawable.user_identity_independent2);
                    imageViews[2] = imageView;
                }
                else if (position == 3){
                    imageView.setImageResource(R.drawable.user_identity_musician2);
                    imageViews[3] = imageView;
                }
                else if (position == 4){
                    imageView.setImageResource(R.drawable.user_identity_singer2);
                    imageViews[4] = imageView;
                }
                else if (position == 5){
                    imageView.setImageResource(R.drawable.user_identity_music_jury2);
                    imageViews[5] = imageView;
                }
                else if (position == 6){
                    imageView.setImageResource(R.drawable.user_identity_dj2);
                    imageViews[6] = imageView;
                }
                else if (position == 7){
                    imageView.setImageResource(R.drawable.user_identity_artist2);
                    imageViews[7] = imageView;
                }
                else if (position == 8){
                    imageView.setImageResource(R.drawable.user_identity_producer2);
                    imageViews[8] = imageView;
                }
                else if (position == 9){
                    imageView.setImageResource(R.drawable.user_identity_company2);
                    imageViews[9] = imageView;
                }
                else if (position == 10){
                    imageView.setImageResource(R.drawable.user_identity_agency2);
                    imageViews[10] = imageView;
                }
                else if (position == 11){
                    imageView.setImageResource(R.drawable.user_identity_music_fan2);
                    imageViews[11] = imageView;
                }
                return item;
            }

            // Called by the flow layout when a label becomes selected. It dereferences
            // imageViews[position] directly, so it depends on getView having already created that
            // position's view. For example, tapping position 6 sets imageViews[6] to the dj3
            // drawable and adds "dj" to stringSet.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // setMaxSelectCount(3) keeps the flow layout from selecting a fourth label, so this
                // guard is not reached from a tap; the set and the icons are left as they are.
                if (stringSet.size() == 3){
                    ToastUtils.showShort("最多选择3类标签");
                    return;
                }
                if (position == 0){
                    imageViews[0].setImageResource(R.drawable.user_identity_lyricist3);
                    stringSet.add("lyricist");
                }
                else if (position == 1){
                    imageViews[1].setImageResource(R.drawable.user_identity_music_author3);
                    stringSet.add("music_author");
                }
                else if (position == 2){
                    imageViews[2].setImageResource(R.drawable.user_identity_independent3);
                    stringSet.add("independent");
                }
                else if (position == 3){
                    imageViews[3].setImageResource(R.drawable.user_identity_musician3);
                    stringSet.add("musician");
                }
                else if (position == 4){
                    imageViews[4].setImageResource(R.drawable.user_identity_singer3);
                    stringSet.add("singer");
                }
                else if (position == 5){
                    imageViews[5].setImageResource(R.drawable.user_identity_music_jury3);
                    stringSet.add("music_jury");
                }
                else if (position == 6){
                    imageViews[6].setImageResource(R.drawable.user_identity_dj3);
                    stringSet.add("dj");
                }
                else if (position == 7){
                    imageViews[7].setImageResource(R.drawable.user_identity_artist3);
                    stringSet.add("artist");
                }
                else if (position == 8){
                    imageViews[8].setImageResource(R.drawable.user_identity_producer3);
                    stringSet.add("producer");
                }
                else if (position == 9){
                    imageViews[9].setImageResource(R.drawable.user_identity_company3);
                    stringSet.add("company");
                }
                else if (position == 10){
                    imageViews[10].setImageResource(R.drawable.user_identity_agency3);
                    stringSet.add("agency");
                }
                else if (position == 11){
                    imageViews[11].setImageResource(R.drawable.user_identity_music_fan3);
                    stringSet.add("fan");
                }
            }

            // Mirrors onSelected: it restores the …2 drawable and removes the key. Removing a key
            // that is absent leaves the set unchanged.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (position == 0){
                    imageViews[0].setImageResource(R.drawable.user_identity_lyricist2);
                    stringSet.remove("lyricist");
                }
                else if (position == 1){
                    imageViews[1].setImageResource(R.drawable.user_identity_music_author2);
                    stringSet.remove("music_author");
                }
                else if (position == 2){
                    imageViews[2].setImageResource(R.drawable.user_identity_independent2);
                    stringSet.remove("independent");
                }
                else if (position == 3){
                    imageViews[3].setImageResource(R.drawable.user_identity_musician2);
                    stringSet.remove("musician");
                }
                else if (position == 4){
                    imageViews[4].setImageResource(R.drawable.user_identity_singer2);
                    stringSet.remove("singer");
                }
                else if (position == 5){
                    imageViews[5].setImageResource(R.drawable.user_identity_music_jury2);
                    stringSet.remove("music_jury");
                }
                else if (position == 6){
                    imageViews[6].setImageResource(R.drawable.user_identity_dj2);
                    stringSet.remove("dj");
                }
                else if (position == 7){
                    imageViews[7].setImageResource(R.drawable.user_identity_artist2);
                    stringSet.remove("artist");
                }
                else if (position == 8){
                    imageViews[8].setImageResource(R.drawable.user_identity_producer2);
                    stringSet.remove("producer");
                }
                else if (position == 9){
                    imageViews[9].setImageResource(R.drawable.user_identity_company2);
                    stringSet.remove("company");
                }
                else if (position == 10){
                    imageViews[10].setImageResource(R.drawable.user_identity_agency2);
                    stringSet.remove("agency");
                }
                else if (position == 11){
                    imageViews[11].setImageResource(R.drawable.user_identity_music_fan2);
                    stringSet.remove("fan");
                }
            }
        });
        mAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank means null, empty or whitespace only, matching the trim in
                // verifyAccountName. For example, "  " keeps the button disabled, while " a"
                // enables it.
                mDownBtn.setEnabled(s != null && !s.toString().trim().isEmpty());
                // The text colour follows the enabled state: white when the button can be pressed,
                // the divider colour when it cannot.
                if (mDownBtn.isEnabled())
                {
                    mDownBtn.setTextColor(getResources().getColor(R.color.white));
                }else {
                    mDownBtn.setTextColor(getResources().getColor(R.color.dividerColor2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false does not consume the action, so the editor's default handling for it
        // still runs after validation.
        mAccountInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyAccountName();
            }
            return false;
        });
        // This runs after the watcher is attached, so a prefilled nickname enables the done button
        // straight away.
        mAccountInput.setText(mSetAccountListener != null ? mSetAccountListener.getNickName() : "");
        mAccountInput.requestFocus();
        mAccountInput.setFocusableInTouchMode(true);

        initGenderList();

        // The image back button finishes the whole activity, unlike the text back link above,
        // which only steps back to the password page.
        backBtn.setOnClickListener(new MyOnClickListener(){
            @Override
            public void doClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Always builds two items, male then female. With a stored gender from the host, each is
     * checked through GenderEnum.isMale or isFeMale; otherwise both start unchecked. Each item
     * gets a GenderSelectorHelper whose row is appended to mGenderContainer, and then every helper
     * is bound.
     */
    private void initGenderList() {
        mGenderItemList = new ArrayList<>();

        if(mSetAccountListener != null && mSetAccountListener.getGender() != null){
            GenderEnum genderEnum = mSetAccountListener.getGender();
            mGenderItemList.add(new GenderItem(GenderEnum.MALE, GenderEnum.isMale(genderEnum), R.drawable.gender_male_icon));
            mGenderItemList.add(new GenderItem(GenderEnum.FEMALE, GenderEnum.isFeMale(genderEnum), R.drawable.gender_female_icon));
        }else {
            mGenderItemList.add(new GenderItem(GenderEnum.MALE, false, R.drawable.gender_male_icon));
            mGenderItemList.add(new GenderItem(GenderEnum.FEMALE, false, R.drawable.gender_female_icon));
        }

        mHelperList = new ArrayList<>();
        for (int i = 0; i < mGenderItemList.size(); i++) {
            GenderSelectorHelper helper = new GenderSelectorHelper(getContext(), mGenderContainer);
            mGenderContainer.addView(helper.getView());
            mHelperList.add(helper);
            // Adds a spacer only between rows, never after the last one: with two items, i == 0
            // gets a spacer and i == 1 does not.
            if (i != mGenderItemList.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mSpaceWidth, mSpaceHeight);
                View view = new View(getContext());
                mGenderContainer.addView(view, params);
            }
        }
        // Must run before any row is clicked, because GenderSelectorHelper.onClick reads the item
        // that bindView sets.
        notifyGenderCheckChanged();
    }

    @Override
    public void onClick(View view) {
        // initData registers this fragment as the listener only on mDownBtn, and the id check
        // ignores any other view.
        if (view.getId() == R.id.account_down_btn) {
            verifyAccountName();
        }
    }

    /**
     * Stops at the first failed check and shows its hint as a toast: first the required-field
     * check on the trimmed text, then the nickname rules from VerifyTextUtils. On success it takes
     * the checked gender, or OTHER when none is checked, and reports both to the host if there is
     * one.
     */
    private void verifyAccountName() {
        String nickName = mAccountInput.getText().toString().trim();
        // verifyRequiredField's outcome is read back from the object passed in, whereas
        // verifyNickName's result comes from its return value, hence the reassignment below.
        VerifyTextUtils.VerifyResult result = new VerifyTextUtils.VerifyResult();
        VerifyTextUtils.verifyRequiredField(result, nickName);
        if (!result.isValid) {
            ToastUtils.showShort(result.hintResId);
            return;
        }
        result = VerifyTextUtils.verifyNickName(nickName, 0);
        if (!result.isValid) {
            ToastUtils.showShort(result.hintResId);
            return;
        }

        GenderItem genderItem = getSelectedGender();
        // No selection is not an error, because the user can clear both genders. This placeholder
        // item only carries OTHER; its checked flag and icon are never shown.
        if (genderItem == null) genderItem = new GenderItem(GenderEnum.OTHER, true, R.drawable.gender_male_icon);

        if (mSetAccountListener != null) {
            mSetAccountListener.onSetAccountCompleted(nickName, genderItem.genderEnum);
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /**
     * Rebinds helper i to item i for each index. It is called after any change to isChecked so
     * that icons, check marks and text colours match the list.
     */
    private void notifyGenderCheckChanged() {
        for (int i = 0; i < mHelperList.size(); i++) {
            mHelperList.get(i).bindView(mGenderItemList.get(i));
        }
    }

    /**
     * Returns the first checked item, or null when none is checked.
     */
    private GenderItem getSelectedGender() {
        for (GenderItem item : mGenderItemList) {
            if (item.isChecked) {
                return item;
            }
        }
        return null;
    }

    /**
     * Implemented by the hosting context. It supplies the initial nickname and gender and receives
     * the validated result. getGender may return null, which leaves both genders unchecked.
     */
    public interface SetAccountListener {
        void onSetAccountCompleted(String nickName, GenderEnum genderEnum);

        String getNickName();

        GenderEnum getGender();
    }

    /**
     * Holds the state of one gender option. isChecked is what the helpers display and what
     * GenderSelectorHelper.onClick rewrites.
     */
    private class GenderItem {
        GenderEnum genderEnum;
        boolean isChecked;
        public int genderResId;

        public GenderItem(GenderEnum gender, boolean isChecked, int genderResId) {
            this.genderEnum = gender;
            this.isChecked = isChecked;
            this.genderResId = genderResId;
        }
    }

    /**
     * Owns one inflated gender row and the item it currently shows. As an inner class it reads the
     * fragment's mGenderItemList and calls notifyGenderCheckChanged.
     */
    private class GenderSelectorHelper implements View.OnClickListener {
        private View mView;
        private ImageView mImageView, mCkb;
        private TextView mTxt;
        private Context mContext;
        private GenderItem mGenderItem;

        GenderSelectorHelper(Context context, ViewGroup parent) {
            mContext = context;
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_gender_set_layout, parent, false);
            mView.setOnClickListener(this);
            mImageView = mView.findViewById(R.id.gender_selector_view);
            mCkb = mView.findViewById(R.id.gender_selector_ckb);
            mTxt = mView.findViewById(R.id.gender_selector_text);
        }

        View getView() {
            return mView;
        }

        void bindView(GenderItem item) {
            mGenderItem = item;
            mImageView.setImageResource(item.genderResId);
            // The same checked flag sets the selected state of both the icon and the check image,
            // so any selector drawables on them switch together.
            mImageView.setSelected(mGenderItem.isChecked);
            mCkb.setSelected(mGenderItem.isChecked);
            mTxt.setText(item.genderEnum.getGenderResId());

            if(mGenderItem.isChecked){
                mTxt.setTextColor(getResources().getColor(R.color.color_1e1e1e));
            }else {
                mTxt.setTextColor(getResources().getColor(R.color.secProgress_color));
            }
        }


        /**
         * Works as a toggle within a single-choice group. Clicking the checked option clears every
         * option, and clicking an unchecked one clears all of them and then checks it. For
         * example, with male checked, tapping female leaves only female checked, and tapping
         * female again leaves none checked.
         */
        @Override
        public void onClick(View v) {
            if (mGenderItem.isChecked) {
                for (GenderItem item : mGenderItemList) {
                    item.isChecked = false;
                }
            } else {
                for (GenderItem item : mGenderItemList) {
                    item.isChecked = false;
                }
                mGenderItem.isChecked = true;
            }

            notifyGenderCheckChanged();
        }
    }
}
