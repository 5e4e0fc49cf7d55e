/*
 * A dialog that asks for an invitation code, checks it with the account service, and on success
 * hands the trimmed code to the host's InviteCodeListener and closes. The confirm button, or the
 * keyboard's done action, starts verifyInviteCode, which shows a non-cancellable progress dialog
 * for the length of the request. The request is tied to the BehaviorSubject this class exposes as
 * its lifecycle subject. Touches on the content frame are routed through shouldIntercept, so a tap
 * while the soft keyboard is open only hides the keyboard.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.InvitationCode;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class InvitationCodeDialogFragment extends BaseDialogFragment implements  View.OnClickListener, FragmentLifecycleable
    , InterceptFrameLayout.InterceptTouchEventDelegate {

    private MaterialDialog mDialog;
    private InviteCodeListener mListener;

    private AccountService mAccountService;
    /**
     * Returned by provideLifecycleSubject. bindToLifecycle in verifyInviteCode takes the fragment
     * events from this subject.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private XEditText xEditText;

    @Override
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InviteCodeListener) {
            mListener = (InviteCodeListener) context;
        }
        // The service and the progress dialog are built on attach, so both exist before any click
        // can call verifyInviteCode.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(getContext());
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is cleared on destroy, and onSuccess checks for null before notifying it.
        mListener = null;

    }

    public interface InviteCodeListener {
        void verifySuccess(String inviteCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_immediately:
                verifyInviteCode();
                break;
            case R.id.iv_invitation_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void verifyInviteCode() {
        String inviteCode = xEditText.getText().toString().trim();
        // Empty or whitespace-only input returns without a dialog or request. The button is
        // disabled then, but the keyboard's done action can still reach this method.
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }

        mDialog.show();
        mAccountService.verifyInviteCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ModelSubscriber<InvitationCode>() {
                    @Override
                    public void onSuccess(InvitationCode invitationCode) {
                        // Order: close the progress dialog, notify the listener with the trimmed
                        // code, then close this dialog, allowing state loss in case state was
                        // already saved.
                        mDialog.dismiss();
                        if (mListener != null) {
                            mListener.verifySuccess(inviteCode);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(String message) {
                        mDialog.dismiss();
                        // The failure message is passed to showToastByCode along with the context.
                        PixbeToastUtils.showToastByCode(getContext(), message);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Width is 85% of the screen with the int cast truncating, e.g. 1080 px gives 918 px.
            // Height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View initView() {
        View contentView;
        // Inflated without a parent, so the root's layout params are not applied; onStart sets the
        // window size instead.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invited_code, null);
        Button inviteBtn = contentView.findViewById(R.id.btn_go_immediately);
        inviteBtn.setOnClickListener(this);
        // Starts disabled. The watcher enables it once the trimmed text is non-empty.
        inviteBtn.setEnabled(false);
        View iv_invited = contentView.findViewById(R.id.iv_invitation_close);
        iv_invited.setOnClickListener(this);
        InterceptFrameLayout frameLayout = contentView.findViewById(R.id.intercept_invited);
        // Makes the frame layout ask shouldIntercept before its children receive each touch.
        frameLayout.setInterceptTouchEventDelegate(this);
        xEditText = contentView.findViewById(R.id.et_invitation_code);
        xEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inviteBtn.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        xEditText.setFocusable(true);
        xEditText.setFocusableInTouchMode(true);
        xEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyInviteCode();
            }
            return false;
        });
        return contentView;
    }

    @Override
    public boolean shouldIntercept(ViewGroup viewGroup, MotionEvent motionEvent) {
        // A finger-down while the keyboard is visible hides it and returns true, so the touch is
        // taken from the children. Later touches, with the keyboard hidden, pass through.
        if (KeyboardUtils.isSoftInputVisible(getActivity()) && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(xEditText);
            return true;
        }
        return false;
    }
}
