/*
 * Shows the top three entries of a ranking as a header, with the first entry's avatar blurred into
 * the background. The constructor inflates view_bang_dan_top into this layout and caches its
 * children. setData then fills up to three slots, each an avatar, a name and a score, from a
 * BangDanInfo list. setType picks the label shown under each score. Both setters use views cached
 * by initView, so they work only after construction, and setData can be called again to refill the
 * slots.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.CircleImageView;

public class BangDanTopView extends RelativeLayout {

    /**
     * Views for the first-place slot plus the background container; the fields for slots 2 and 3
     * follow with the suffixes 2 and 3.
     */
    RelativeLayout rl_bg;
    CircleImageView iv_avatar;
    TextView tv_name;
    TextView tv_num;
    TextView tv_zhishu1;

    CircleImageView iv_avatar2;
    TextView tv_name2;
    TextView tv_num2;
    TextView tv_zhishu2;

    CircleImageView iv_avatar3;
    TextView tv_name3;
    TextView tv_num3;
    TextView tv_zhishu3;

    public BangDanTopView(Context context) {
        this(context, null);
    }

    public BangDanTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here; the layout is inflated with this view as root before initView
     * looks up the children, so findViewById can find them.
     */
    public BangDanTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bang_dan_top, this);
        initView();
    }

    private void initView() {
        rl_bg = findViewById(R.id.rl_bg);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        tv_zhishu1 = findViewById(R.id.tv_zhishu1);

        iv_avatar2 = findViewById(R.id.iv_avatar2);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_num2 = findViewById(R.id.tv_num2);
        tv_zhishu2 = findViewById(R.id.tv_zhishu2);

        iv_avatar3 = findViewById(R.id.iv_avatar3);
        tv_name3 = findViewById(R.id.tv_name3);
        tv_num3 = findViewById(R.id.tv_num3);
        tv_zhishu3 = findViewById(R.id.tv_zhishu3);
    }

    /**
     * If Utils.formatNumDecimals, called with a 10000 divisor, returns the input unchanged, the
     * text is shown as is. Any other result is taken as a count of ten thousands and gets the 万
     * (ten thousand) suffix.
     */
    private void setData(TextView textView, String string) {

        String bumberStr = Utils.formatNumDecimals(string, 10000);

        if (TextUtils.equals(bumberStr, string)) {
            textView.setText(bumberStr);
        } else {
            textView.setText(bumberStr + "万");
        }
    }

    public void setData(BangDanInfo bangDanInfo) {
        // A null info, a null list or an empty list leaves every slot and the background as they
        // were.
        if (bangDanInfo == null
                || bangDanInfo.getList() == null || bangDanInfo.getList().isEmpty()) {
            return;
        }
        // The background always comes from entry 0, passing 80 and a default drawable to BlurUtil.
        BlurUtil.blurViewBackGround(getContext(), bangDanInfo.getList().get(0).getHeaderUrl(),
                rl_bg, 80, R.drawable.song_list_detail_default_bg);
        // Index i fills slot i+1, and the break at i == 2 stops after three entries. Example: a
        // list of 5 fills all three slots; a list of 2 fills slots 1 and 2 and leaves slot 3
        // showing whatever it had before.
        for (int i = 0; i < bangDanInfo.getList().size(); i++) {
            if (i == 0) {
                Glide.with(getContext()).asBitmap()
                        .apply(Utils.defaultOptions)
                        .load(bangDanInfo.getList().get(i).getHeaderUrl()).into(iv_avatar);
                tv_name.setText(bangDanInfo.getList().get(i).getNickName());
                setData(tv_num, "" + bangDanInfo.getList().get(i).getScore());
            } else if (i == 1) {
                Glide.with(getContext()).asBitmap()
                        .apply(Utils.defaultOptions)
                        .load(bangDanInfo.getList().get(i).getHeaderUrl()).into(iv_avatar2);
                tv_name2.setText(bangDanInfo.getList().get(i).getNickName());
                setData(tv_num2, "" + bangDanInfo.getList().get(i).getScore());
            } else if (i == 2) {
                Glide.with(getContext()).asBitmap()
                        .apply(Utils.defaultOptions)
                        .load(bangDanInfo.getList().get(i).getHeaderUrl()).into(iv_avatar3);
                tv_name3.setText(bangDanInfo.getList().get(i).getNickName());
                setData(tv_num3, "" + bangDanInfo.getList().get(i).getScore());
                break;
            }
        }
        iv_avatar.setOnClickListener(new OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
            }
        });
        iv_avatar2.setOnClickListener(new OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
            }
        });
        iv_avatar3.setOnClickListener(new OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Opens a user's home page from the current top activity. If the account matches the session
     * owner, the owner's own page opens; otherwise the guest page opens with the account, avatar
     * and nickname. An empty or null account does nothing.
     */
    private void toUser(BangDan.VOList vo) {
        if (TextUtils.isEmpty(vo.getAccount())) {
            return;
        }
        if (Session.isOwnerUser(vo.getAccount())) {
            //主页
            ActivityHelper.launchHomePage(ActivityUtils.getTopActivity());
        } else {
            //主页
            ActivityHelper.launchGuestHomePage(ActivityUtils.getTopActivity(),
                    vo.getAccount(), vo.getHeaderUrl(), vo.getNickName());
        }
    }

    /**
     * Type 1 sets all three labels to 交易指数 (trading index) and type 2 sets them to 活跃指数 (activity
     * index); any other value leaves the labels as they are.
     */
    public void setType(int type) {
        if (type == 1) {
            tv_zhishu1.setText("交易指数");
            tv_zhishu2.setText("交易指数");
            tv_zhishu3.setText("交易指数");
        } else if (type == 2) {
            tv_zhishu1.setText("活跃指数");
            tv_zhishu2.setText("活跃指数");
            tv_zhishu3.setText("活跃指数");
        }
    }

}
