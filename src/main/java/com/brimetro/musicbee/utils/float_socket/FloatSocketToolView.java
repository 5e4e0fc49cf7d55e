/*
 * Shows short pushed messages as up to two tappable banners that slide in from the right edge,
 * pause, then slide out to the left. addSocket puts a message into whichever of the two containers
 * is hidden, or appends it to the titleS queue when both are showing. playAnim runs the slide
 * sequence, and when it ends or is cancelled it hides the container, removes its click listener
 * and calls getRepeatAnimString, which sends the oldest queued message back through addSocket. A
 * tap either starts playback by the message's goods id or opens a FloatSocketDialog with the
 * message's details.
 */
package com.brimetro.musicbee.utils.float_socket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class FloatSocketToolView extends FrameLayout {
    FrameLayout flContainer1;
    ImageView ivImageIcon1;
    TextView tvTitle1;

    FrameLayout flContainer2;
    ImageView ivImageIcon2;
    TextView tvTitle2;

    /**
     * Messages waiting for a free container, oldest first; the list is created on first overflow
     * and drained from index 0 by getRepeatAnimString.
     */
    public List<FloatSocketBean> titleS;

    public FloatSocketToolView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_socket_tool_view, this);
        // The container lookups must run after inflation, because findViewById only searches the
        // children just added.
        initFpsLayout();
    }

    public void initFpsLayout() {
        flContainer1 = findViewById(R.id.fl_container1);
        ivImageIcon1 = findViewById(R.id.iv_image_icon_1);
        tvTitle1 = findViewById(R.id.tv_title_1);
        flContainer2 = findViewById(R.id.fl_container2);
        ivImageIcon2 = findViewById(R.id.iv_image_icon_2);
        tvTitle2 = findViewById(R.id.tv_title_2);
        // Both containers start GONE, and addSocket treats GONE as the only sign that a slot is
        // free.
        flContainer1.setVisibility(View.GONE);
        flContainer2.setVisibility(View.GONE);
    }

    public void addSocket(FloatSocketBean floatSocketBean) {
        // Null beans and beans with an empty message are dropped without being queued.
        if (floatSocketBean != null && !TextUtils.isEmpty(floatSocketBean.message)) {
            // For example, while both banners are on screen a third message waits in titleS until
            // one banner's animation finishes.
            if (flContainer1.getVisibility() == View.VISIBLE && flContainer2.getVisibility() == View.VISIBLE) {
                if (titleS == null) titleS = new ArrayList<>();
                titleS.add(floatSocketBean);
                return;
            }
            // Slot 1 is preferred, and slot 2 is used only while slot 1 is showing.
            if (flContainer1.getVisibility() == View.GONE) {
                tvTitle1.setText(floatSocketBean.message);
                playAnim(flContainer1);
                // The listener captures this bean, so each banner opens its own message; playAnim
                // clears the listener once the banner is hidden.
                flContainer1.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        // Type 43 goes to playback by goodsId, and every other type opens the
                        // detail dialog.
                        if (floatSocketBean.type == 43) {
                            toClickPlay(String.valueOf(floatSocketBean.goodsId));
                        } else {
                            toClick(floatSocketBean.url, floatSocketBean.name, floatSocketBean.price, floatSocketBean.sellNickName, floatSocketBean.czh);
                        }

                    }
                });
            } else if (flContainer2.getVisibility() == View.GONE) {
                tvTitle2.setText(floatSocketBean.message);
                playAnim(flContainer2);
                flContainer2.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        if (floatSocketBean.type == 43) {
                            toClickPlay(String.valueOf(floatSocketBean.goodsId));
                        } else {
                            toClick(floatSocketBean.url, floatSocketBean.name, floatSocketBean.price, floatSocketBean.sellNickName, floatSocketBean.czh);
                        }

                    }
                });
            }
        }
    }

    public static void toClickPlay(String id) {
        // An id of "0" is also rejected, which is what String.valueOf produces for a zero goodsId.
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) {
            return;
        }
        // The progress dialog needs a live window, so a missing or finishing top activity ends the
        // call before anything is shown.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        UploadProgressDialog progressDialog = new UploadProgressDialog(topActivity);
        progressDialog.show();
        // The progress dialog is cancelled in both callbacks so it does not outlive the request;
        // the player opens on whichever activity is on top when the response arrives.
        PlayMusiceUtlis.toPlayMall(String.valueOf(id), new PlayMusiceUtlis.MusicRequestCallBack() {
            @Override
            public void onNo() {
                progressDialog.cancel();
            }

            @Override
            public void onYes2(DiscoverHotspot data) {
                progressDialog.cancel();
                PlayMusicUtil.openPlayerActivity(ActivityUtils.getTopActivity(),1);
                Utils.addTagEvent(9);
            }
        });
    }

    public static void toClick(String url, String name, String price, String sellNickName,String czh) {
        FloatSocketDialog floatSocketDialog = new FloatSocketDialog(ActivityUtils.getTopActivity(), url, name, price, sellNickName,czh);
        floatSocketDialog.show();
    }

    /**
     * Timeline: a 500 ms accelerating slide from translationX equal to the screen width to 20 dp,
     * a 3000 ms hold at 20 dp, then a 400 ms slide to minus the screen width, about 3.9 s per
     * message.
     */
    private void playAnim(View tv) {
        tv.clearAnimation();
        tv.setVisibility(View.VISIBLE);
        int width = ScreenUtils.getScreenWidth();
        int dp20 = SizeUtils.dp2px(20);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator transitionR = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, width, dp20);
        transitionR.setDuration(500);
        transitionR.setRepeatCount(0);
        transitionR.setInterpolator(new AccelerateInterpolator());

        // Animating from 20 dp to 20 dp only fills time in the sequence and keeps the banner
        // still.
        ObjectAnimator keep = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, dp20, dp20);
        keep.setRepeatCount(0);
        keep.setDuration(3000);

        ObjectAnimator transitionL = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, dp20, -width);
        transitionL.setDuration(400);
        transitionL.setRepeatCount(0);
        transitionL.setInterpolator(new AccelerateInterpolator());

        // Chaining with after() makes the three phases run strictly one after another.
        animatorSet.play(transitionR);
        animatorSet.play(keep).after(transitionR);
        animatorSet.play(transitionL).after(keep);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the container here is what frees the slot for addSocket, so the next
                // queued message can take it straight away.
                tv.clearAnimation();
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                getRepeatAnimString();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel takes the same path as end, so a cancelled banner still frees its slot
                // and the queue keeps moving.
                tv.clearAnimation();
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                getRepeatAnimString();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void getRepeatAnimString() {
        // Only one message is taken per finished animation, which keeps at most two banners on
        // screen.
        if (titleS != null && !titleS.isEmpty()) {
            FloatSocketBean floatSocketBean = titleS.remove(0);
            addSocket(floatSocketBean);
        }
    }

    /**
     * Drops the view references and discards any messages still waiting in the queue.
     */
    public void releaseLayout() {
        flContainer1 = null;
        ivImageIcon1 = null;
        tvTitle1 = null;
        flContainer2 = null;
        ivImageIcon2 = null;
        tvTitle2 = null;
        if (titleS != null){
            titleS.clear();
        }
        titleS = null;
    }


}
