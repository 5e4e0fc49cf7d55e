/*
 * Shows the user's decrypted private key with a trusteeship switch, followed by a question section
 * and a FAQ button, all in one RecyclerView. The encrypted key and password arrive as intent
 * extras; initData reads them, decrypts the key and builds a fixed list whose first entry is the
 * switch row, which is why row 0 is the one refreshed after a toggle. Toggling opens a confirm
 * dialog and then an AccountService call. Success flips the item and the cached user info, while
 * cancel or failure rebinds row 0 to put the switch back.
 */
package com.brimetro.musicbee.ui.account.keystore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.DontCaptureFragment;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeystoreManagerActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startKeystoreActivity, which writes them, and parseIntent, which
     * reads them.
     */
    private static final String PARAMS_PRIVATE_KEY_AES = "private_key_aes";
    private static final String PARAMS_PASSWORD = "password";

    /**
     * Help page addresses; FAQItemHolder picks one from the device's default country.
     */
    private static final String ZH_URL_LINK = "https://www.sample-vendor.example/agreement/private_key";
    private static final String OTHER_URL_LINK = "https://www.sample-vendor.example/agreement/private_key";
    private String mPrivateKeyAes;
    private String mPassword;
    private KeystoreAdapter mAdapter;
    private MaterialDialog mLoadingDialog;
    private AccountService mAccountService;

    /**
     * Filled in by KeystoreManagerActivity_ViewBinding; package-visible so the binder can assign
     * them, and set back to null by its unbind.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;

    RecyclerView mRecyclerView;

    /**
     * Puts the AES-encrypted private key and the password into the intent as extras; both are
     * needed later to decrypt the key when the list is built.
     */
    public static void startKeystoreActivity(Context context, String privateKeyAes, String password) {
        Intent intent = new Intent(context, KeystoreManagerActivity.class);
        intent.putExtra(PARAMS_PRIVATE_KEY_AES, privateKeyAes);
        intent.putExtra(PARAMS_PASSWORD, password);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and blank on non-secure displays
        // while the screen shows the private key in plain text.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Retrofit service used by getObservable; it must be set before any toggle request is
        // built.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);

    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A missing extra leaves its field null, and the value is passed on as is to the
        // decryption and the service calls.
        mPrivateKeyAes = intent.getStringExtra(PARAMS_PRIVATE_KEY_AES);
        mPassword = intent.getStringExtra(PARAMS_PASSWORD);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The toolbar's own title is blanked so only toolbarTitle shows text; the back arrow
        // simply finishes the activity.
        toolbarTitle.setText(R.string.user_setting_keystore);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(item -> finish());
        // Must run before genKeystoreItem, which decrypts the key from these two fields.
        parseIntent();

        // Indeterminate progress dialog that cannot be dismissed by the user; it stays up while a
        // trusteeship request runs.
        mLoadingDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mAdapter = new KeystoreAdapter(this);
        mAdapter.setList(genKeystoreItem());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        DontCaptureFragment.showDialog(getSupportFragmentManager());
    }

    private List<IKeystoreItem> genKeystoreItem() {
        List<IKeystoreItem> dataList = new ArrayList<>();
        // The switch row starts in the trusted state (true) and holds the decrypted key; it is
        // added first, which the notifyItemChanged(0) calls rely on.
        KeystoreStateItem keystoreStateItem = new KeystoreStateItem(true, genPrivateKey());
        dataList.add(keystoreStateItem);
        ItemCategory itemCategory = new ItemCategory(R.string.account_keystore_question_title);
        dataList.add(itemCategory);
        ItemNormal itemNormal1 = new ItemNormal(R.string.account_keystore_question_title_1, R.string.account_keystore_question_des_1);
        dataList.add(itemNormal1);
        ItemNormal itemNormal2 = new ItemNormal(R.string.account_keystore_question_title_2, R.string.account_keystore_question_des_2);
        dataList.add(itemNormal2);
        ItemFAQ itemFAQ = new ItemFAQ();
        dataList.add(itemFAQ);
        return dataList;
    }

    /**
     * Decrypts mPrivateKeyAes with mPassword through AesEncryptionUtils; the result is the text
     * the switch row displays.
     */
    private String genPrivateKey() {
        return AesEncryptionUtils.decryptPrivateKeyByAes(mPrivateKeyAes, mPassword);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_keystore_manager_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is passed to SessionHelper along with the request and result codes and
        // no callback.
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, null);
    }

    private void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The switch has already moved on screen when this runs. The prompt depends on the current
     * item value: trusted shows the close notice, not trusted the open notice. Confirm sends the
     * request; "set later" rebinds row 0 so the switch returns to the item's unchanged state.
     */
    private void switchTrustStatus(final KeystoreStateItem item) {
        MaterialDialog confirmDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(item.isTrusteeship() ? R.string.string_close_kept_notice : R.string.string_open_kept_notice)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    switchServiceTrustStatus(item);
                }).negativeText(R.string.string_set_later)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    notifyItemChanged(0);
                }).build();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @SuppressLint("CheckResult")
    private void switchServiceTrustStatus(final KeystoreStateItem keystoreStateItem) {
        // The request is built inside the callback given to SessionHelper.isSessionOpened; it runs
        // on the io scheduler, delivers results on the main thread and is disposed when the
        // activity is destroyed.
        SessionHelper.isSessionOpened(this, () -> {
            mLoadingDialog.show();
            getObservable(keystoreStateItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            mLoadingDialog.dismiss();
                            switchStatusSuccess(keystoreStateItem);
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            mLoadingDialog.dismiss();
                            notifyItemChanged(0);
                            if (ResponseCode.isInValidToken(errorCode)) {
                                SessionHelper.tokenExpired(KeystoreManagerActivity.this, null);
                            } else {
                                PixbeToastUtils.showShort(getString(R.string.string_failed_kept));
                            }
                        }
                    });
        });

    }

    /**
     * Runs before the item is flipped, so isTrusteeship() still gives the old state. For example,
     * if it was true, the cached user info is set to false, the encrypted key is saved under
     * "privateKeystore" in SPUtils and the un-kept toast shows; the item then becomes false and
     * row 0 is rebound.
     */
    private void switchStatusSuccess(KeystoreStateItem item) {
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            userInfoDetail.setTrusteeship(!item.isTrusteeship());
            Session.setUserInfoDetail(this, userInfoDetail);
        }
        if (item.isTrusteeship()) {
            SPUtils.getInstance().put("privateKeystore", mPrivateKeyAes);
            PixbeToastUtils.showShort(getString(R.string.string_un_kept_successfully));
        } else {
            PixbeToastUtils.showShort(getString(R.string.string_kept_successfully));
        }
        item.setTrusteeship(!item.isTrusteeship());
        notifyItemChanged(0);
    }

    @SuppressLint("CheckResult")
    private Observable<BaseResponseBean<String>> getObservable(KeystoreStateItem item) {
        if (item.isTrusteeship()) {
            String escrowPasswordMD5 = EncryptUtils.encryptMD5ToString(mPassword + mPassword);
            return mAccountService.cancelTrusteeship(escrowPasswordMD5);
        } else {
            return mAccountService.trusteeshipAccount(mPrivateKeyAes);
        }
    }

    /**
     * Shared holder type so the adapter can bind any row through bindView, passing the item and
     * its adapter position.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View view) {
            super(view);
        }

        abstract void bindView(IKeystoreItem item, int position);
    }

    private class FAQItemHolder extends BaseViewHolder {
        private View mFAQBtn;

        public FAQItemHolder(View view) {
            super(view);
            mFAQBtn = view.findViewById(R.id.faq_btn);
        }

        @Override
        void bindView(IKeystoreItem item, int position) {
            // Country code "CN" selects ZH_URL_LINK and any other country OTHER_URL_LINK; the
            // chosen link goes to WebViewActivity as the extra_link_url extra.
            mFAQBtn.setOnClickListener((v) -> {
                String locale = Locale.getDefault().getCountry();
                Intent intent = new Intent(KeystoreManagerActivity.this, WebViewActivity.class);
                if (TextUtils.equals("CN", locale)) {
                    intent.putExtra("extra_link_url", ZH_URL_LINK);
                } else {
                    intent.putExtra("extra_link_url", OTHER_URL_LINK);
                }
                startActivity(intent);
            });
        }
    }

    private class NormalItemHolder extends BaseViewHolder {
        private ImageView mArrowView;

        private TextView mTitleView;
        private TextView mDesView;

        public NormalItemHolder(View view) {
            super(view);
            mArrowView = view.findViewById(R.id.arrow_view);
            mTitleView = view.findViewById(R.id.title_view);
            mDesView = view.findViewById(R.id.des_view);
        }

        @Override
        void bindView(IKeystoreItem item, int position) {
            // The cast holds because onCreateViewHolder creates this holder only for ITEM_NORMAL
            // rows.
            ItemNormal itemNormal = (ItemNormal) item;
            mArrowView.setImageResource(itemNormal.isExpand() ? R.drawable.arrow_up : R.drawable.arrow_down);
            mTitleView.setText(itemNormal.getTitleResId());
            mDesView.setText(itemNormal.getDesResId());
            mDesView.setVisibility(itemNormal.isExpand() ? View.VISIBLE : View.GONE);
            // Clicking flips the expand flag on the item itself and rebinds this row, so the arrow
            // and the description's visibility are redrawn from it; the position used is the one
            // captured at bind time.
            itemView.setOnClickListener((v) -> {
                itemNormal.setExpand(!itemNormal.isExpand());
                notifyItemChanged(position);
            });
        }
    }

    private class CategoryHolder extends BaseViewHolder {
        private TextView mTextView;

        public CategoryHolder(View view) {
            super(view);
            // The inflated category layout's root must itself be a TextView, or this cast throws.
            mTextView = (TextView) view;
        }

        @Override
        void bindView(IKeystoreItem item, int position) {
            ItemCategory itemCategory = (ItemCategory) item;
            mTextView.setText(itemCategory.getResId());
        }
    }

    private class KeystoreStateHolder extends BaseViewHolder {
        /**
         * Kept in a field so the click listener acts on whichever item was bound last.
         */
        private KeystoreStateItem mItem;

        private SwitchCompat mSwitchCompat;
        private TextView mPrivateKeyView;

        KeystoreStateHolder(View view) {
            super(view);
            mSwitchCompat = view.findViewById(R.id.switch_btn);
            mPrivateKeyView = view.findViewById(R.id.keystore_text_view);
        }

        @Override
        void bindView(IKeystoreItem item, int position) {
            mItem = (KeystoreStateItem) item;

            mSwitchCompat.setChecked(mItem.isTrusteeship());
            if (mItem.isTrusteeship()) {
                mSwitchCompat.setText(getString(R.string.account_keystore_state_open_text));
            } else {
                mSwitchCompat.setText(getString(R.string.account_keystore_state_close_text));
            }
            // The listener only relabels the switch to match the state it now shows; the item
            // itself changes only in switchStatusSuccess, after confirmation and a successful
            // request.
            mSwitchCompat.setOnClickListener((v) -> {
                if (mItem.isTrusteeship()) {
                    mSwitchCompat.setText(getString(R.string.account_keystore_state_close_text));
                } else {
                    mSwitchCompat.setText(getString(R.string.account_keystore_state_open_text));
                }
                switchTrustStatus(mItem);
            });
            mPrivateKeyView.setText(mItem.getPrivateKey());
        }
    }

    /**
     * Keeps its own list of rows; each row's view type comes from its getItemType.
     */
    private class KeystoreAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<IKeystoreItem> mList;

        KeystoreAdapter(Context context) {
            mContext = context;
            mList = new ArrayList<>();
        }

        /**
         * Replaces the contents by copying the given list's entries, so later changes to the
         * caller's list are not seen until setList is called again.
         */
        void setList(List<IKeystoreItem> itemList) {
            mList.clear();
            mList.addAll(itemList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ItemType.ITEM_KEYSTORE_STATE) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.keystore_state_item_layout, parent, false);
                return new KeystoreStateHolder(inflate);
            } else if (viewType == ItemType.ITEM_CATEGORY) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.keystore_category_item, parent, false);
                return new CategoryHolder(inflate);
            } else if (viewType == ItemType.ITEM_NORMAL) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.keystore_normal_item, parent, false);
                return new NormalItemHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.keystore_faq_item, parent, false);
                return new FAQItemHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            IKeystoreItem item = mList.get(position);
            viewHolder.bindView(item, position);
        }

        @Override
        public int getItemViewType(int position) {
            IKeystoreItem item = mList.get(position);
            return item.getItemType();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
