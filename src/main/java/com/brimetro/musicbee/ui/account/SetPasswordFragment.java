/*
 * A screen fragment that collects a new password twice and hands the trimmed password to its host
 * once it passes VerifyTextUtils.verifyPassword. Its view fields are package-private so
 * SetPasswordFragment_ViewBinding can assign them, and initData dereferences all of them, so they
 * must be bound before it runs. Both text watchers call checkNextBtnEnable, which shows the active
 * next button only when both entries reach 8 characters. The next button and the keyboard's done
 * action both lead to nextStep. The host is also cast to RegisterControllerActivity for the two
 * back controls.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.VerifyTextUtils;

public class SetPasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores a string resource id, read back in initData as
     * the next button's label.
     */
    private static final String PARAMS_NEXT_RESID = "next_resid";

    EditText mSetPasswordView;

    ImageView backBtn;

    EditText mConfirmPasswordView;

    Button mPasswordNextBtn;

    Button mPasswordNextBtn2;

    TextView mBack;

    CheckBox iv_eye1;

    CheckBox iv_eye2;

    /**
     * String resource id shown on mPasswordNextBtn; R.string.string_done_text when the argument
     * key is absent.
     */
    private int mResId;

    /**
     * Non-null only while attached to a host that implements SetPasswordListener; when null, a
     * valid password in nextStep goes nowhere.
     */
    private SetPasswordListener mSetPasswordListener;

    /**
     * Implemented by the host activity to receive the validated, trimmed password.
     */
    public interface SetPasswordListener {

        void onSetPasswordCompleted(String password);
    }

    public SetPasswordFragment() {

    }

    /**
     * Stores the label id in the arguments bundle, which Android keeps across fragment recreation,
     * unlike a constructor parameter.
     */
    public static SetPasswordFragment newInstance(int nextResId) {

        Bundle args = new Bundle();

        args.putInt(PARAMS_NEXT_RESID, nextResId);

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener is accepted, and the listener just stays
        // null.
        if (context instanceof SetPasswordListener) {
            mSetPasswordListener = (SetPasswordListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that nextStep cannot call back into an activity the fragment has left.
        mSetPasswordListener = null;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //返回一个用于显示视图的视图实例
        return inflater.inflate(R.layout.fragment_set_password_layout, container, false);
    }

    /**
     * Each setText fires the text watchers, so clearing both fields also hides and disables the
     * active next button through checkNextBtnEnable.
     */
    public void setText() {
        mSetPasswordView.setText("");
        mConfirmPasswordView.setText("");
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The default applies when the arguments have no such key, for example if the bundle was
        // built without newInstance.
        mResId = getArguments().getInt(PARAMS_NEXT_RESID, R.string.string_done_text);
        mPasswordNextBtn.setText(mResId);
        mPasswordNextBtn.setOnClickListener(this);
        // Starts disabled; only checkNextBtnEnable turns it on, once both fields are long enough.
        mPasswordNextBtn.setEnabled(false);

        mSetPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button state always follows the current text of both
                // fields.
                checkNextBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSetPasswordView.requestFocus();
        mSetPasswordView.setFocusableInTouchMode(true);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: the host must be a RegisterControllerActivity, or this cast throws
                // ClassCastException.
                RegisterControllerActivity a = (RegisterControllerActivity) getActivity();
                a.onBackPressed();
            }
        });

        mConfirmPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkNextBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done on the keyboard runs the full validation even while the next button is disabled, so
        // short input gets a toast here. Returning false lets Android's default done handling
        // still happen.
        mConfirmPasswordView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nextStep();
            }
            return false;
        });

        backBtn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View view) {
                // If the host's oneClickLogin flag is set, HomeActivity is opened before the host
                // finishes; otherwise the host just closes.
                if (((RegisterControllerActivity) getActivity()).oneClickLogin) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                }
                getActivity().finish();

            }
        });

        // A checked box shows the first field in plain text, and an unchecked one masks it again;
        // the eye icon changes with it.
        iv_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    iv_eye1.setBackgroundResource(R.drawable.login_password_show_eye);
                    mSetPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_eye1.setBackgroundResource(R.drawable.login_password_hide_eye);
                    mSetPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });


        // Same toggle as iv_eye1, applied to the confirmation field.
        iv_eye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    iv_eye2.setBackgroundResource(R.drawable.login_password_show_eye);
                    mConfirmPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_eye2.setBackgroundResource(R.drawable.login_password_hide_eye);
                    mConfirmPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Checks only the trimmed lengths, not whether the two entries match. For example "abcdefg "
     * trims to 7, so the button stays off. mPasswordNextBtn2 is shown in place of the active
     * button, and only one of the two is visible at a time.
     */
    private void checkNextBtnEnable() {
        String password = mSetPasswordView.getText().toString().trim();
        String confirmPassword = mConfirmPasswordView.getText().toString().trim();
        if (password.length() >= 8 && confirmPassword.length() >= 8) {
            mPasswordNextBtn.setVisibility(View.VISIBLE);
            mPasswordNextBtn.setEnabled(true);
            mPasswordNextBtn2.setVisibility(View.INVISIBLE);
        } else {
            mPasswordNextBtn.setVisibility(View.INVISIBLE);
            mPasswordNextBtn.setEnabled(false);
            mPasswordNextBtn2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onClick(View v) {
        // Only mPasswordNextBtn has this fragment as its click listener, so this id check is the
        // one path here.
        if (v.getId() == R.id.password_next_btn) {
            nextStep();
        }

    }

    /**
     * Trims both entries the same way checkNextBtnEnable does, so both methods judge the same
     * strings.
     */
    private void nextStep() {
        String password = mSetPasswordView.getText().toString().trim();
        String confirmPassword = mConfirmPasswordView.getText().toString().trim();

        // The result object is filled in by verifyPassword, which sets isValid and hintResId.
        VerifyTextUtils.VerifyResult result = new VerifyTextUtils.VerifyResult();
        VerifyTextUtils.verifyPassword(result, password, confirmPassword);
        if (!result.isValid) {
            // On failure, the hint resource set by the verifier is shown and nothing is passed on.
            ToastUtils.showShort(result.hintResId);
            return;
        }

        if (mSetPasswordListener != null) {
            mSetPasswordListener.onSetPasswordCompleted(password);
        }
    }
}
