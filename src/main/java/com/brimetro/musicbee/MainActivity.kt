/*
 * Hosts the app's bottom-tab screen: it starts the player, shows one of four tab fragments in the
 * frame layout through FragmentHelper, and keeps the tab icons and labels in step through
 * switchUi. At startup initData subscribes to RxBus events for token expiry and one-tap login,
 * fetches storage config and update info, and starts a handler loop that refreshes tokens every
 * delayMillis. Login and refresh results write the tokens, account and phone to SPUtils under the
 * same four keys. The token-expiry event signs the user out by blanking those keys and opening
 * LoginActivity.
 */
package com.brimetro.musicbee

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.activity.BindCardActivity
import com.brimetro.musicbee.activity.LoginActivity
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.ForceUpdateBean
import com.brimetro.musicbee.bean.LoginBean
import com.brimetro.musicbee.bean.ObsConfigDto
import com.brimetro.musicbee.bean.Obsconfig
import com.brimetro.musicbee.databinding.ActivityMainBinding
import com.brimetro.musicbee.dialog.UpdateDialog
import com.brimetro.musicbee.fragment.AiFragment
import com.brimetro.musicbee.fragment.AiFragment2
import com.brimetro.musicbee.fragment.HomeFragment
import com.brimetro.musicbee.fragment.PushFragment
import com.brimetro.musicbee.fragment.UserFragment
import com.brimetro.musicbee.player.PlayerManager
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.util.UrlSafeBase64
import com.brimetro.musicbee.util.loginOnIntent
import com.brimetro.musicbee.util.shortAppVersionName
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import java.util.HashMap
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

class MainActivity : BaseActivity<HomeViewModel, ActivityMainBinding>(),
    PlayerToolShowHelper {

    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 means the first
     * press is always more than 2000 ms later, so it only toasts.
     */
    private var clickTime: Long = 0

    /**
     * One instance per tab, built with the activity and reused on every switch. Position 3 in
     * switchUi shows aiFragment2.
     */
    private var homeFragment: HomeFragment = HomeFragment()
    private var pushFragment: PushFragment = PushFragment()
    private var aiFragment: AiFragment = AiFragment()
    private var aiFragment2: AiFragment2 = AiFragment2()
    private var userFragment: UserFragment = UserFragment()

    /**
     * Latest LoginBean posted on OneQuickLOGIN; its accessToken and token form the login request.
     */
    private var loginBean = LoginBean()

    override fun initData() {
        //播放器
        PlayerManager.getInstance()
            .init(com.blankj.utilcode.util.Utils.getApp())
        //加载fragment
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.linear4.setOnClickListener(this)
        mViewBind.linearFlag.setOnClickListener(this)
        // fragmentHelper must be assigned above, or the safe call would skip this and leave the
        // frame empty. Only the fragment is switched here, so the tab icons and labels keep what
        // the layout sets until switchUi runs.
        fragmentHelper?.switchFragment(homeFragment)
        //极光ID
        Log.e("极光ID", JPushInterface.getRegistrationID(this))

        // The posted string is ignored. Any REFRESHTOKEN event blanks the four stored login keys
        // and opens LoginActivity.
        val disposable =
            RxBus.getDefault().toObservable(RxCodeConstants.REFRESHTOKEN, String::class.java).subscribe { _ ->
                SPUtils.getInstance().put("accessToken", "")
                    SPUtils.getInstance().put("refreshToken", "")
                    SPUtils.getInstance().put("account", "")
                    SPUtils.getInstance().put("phone", "")
                    startActivity(Intent(this, LoginActivity::class.java))
            }

        addSubscription(disposable)


        loginCallBack()

        getObsConfig()

        forceUpdate()

        addTime();

        userPathAdd()
        //绑定推送
        addAccountAuroraPushByRegistrationId()

        configList()
    }

    /**
     * Chooses the tab from the int extra "step", which defaults to 1 when absent. Values 1, 2 and
     * 3 select those tabs; any other value, or a null intent, selects tab 4. Unlike a tap, step 2
     * opens the push tab without the login or withdraw check.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.getIntExtra("step", 1) == 1) {
            switchUi(1)
        } else if (intent != null && intent.getIntExtra("step", 1) == 2) {
            switchUi(2)
        } else if (intent != null && intent.getIntExtra("step", 1) == 3) {
            switchUi(3)
        } else {
            switchUi(4)
        }
    }


    override fun onClick(view: View) {
        if (view == mViewBind.linear1) {
            switchUi(1)
        } else if (view == mViewBind.linear2) {
            // Tab 2 is gated twice. loginOnIntent must return true, then the withdraw status is
            // fetched behind a loading dialog. True opens tab 2, false opens BindCardActivity, and
            // null only hides the dialog.
            if (!loginOnIntent(context)) {
                return
            }
            //判断提现信息是否完整
            val model: UserViewModel = UserViewModel(application)
            showDialog()
            model.withdrawStatus().observe(this) { b: Boolean? ->
                hideDialog()
                if (b != null) {
                    if (b) {
                        switchUi(2)
                    } else {
                        startActivity(Intent(context, BindCardActivity::class.java))
                    }
                }
            }
        } else if (view == mViewBind.linear3) {
            switchUi(3)
        } else if (view == mViewBind.linear4) {
            switchUi(4)
        } else if (view == mViewBind.linearFlag) {
        }
    }

    /**
     * Turns a one-tap login into a server login. Each LoginBean posted on OneQuickLOGIN is kept,
     * and its accessToken and token go to onClickLogin. A non-null result is stored and re-posted
     * as LOGIN; a null result shows nothing.
     */
    private fun loginCallBack() {
        val disposable =
            RxBus.getDefault().toObservable(RxCodeConstants.OneQuickLOGIN, LoginBean::class.java)
                .subscribe { data: LoginBean ->
                    loginBean = data
                    val map: HashMap<String, String> = HashMap()
                    // If either field is null, the string template sends the text "null" instead
                    // of leaving the key out.
                    map["accessToken"] = "${loginBean.accessToken}"
                    map["token"] = "${loginBean.token}"
                    viewModel.onClickLogin(
                        map
                    ).observe(this@MainActivity) { loginResult ->
                        if (loginResult != null) {
                            ToastUtils.showShort("登录成功")
                            //本地存取
                            SPUtils.getInstance().put("accessToken", loginResult.accessToken)
                            SPUtils.getInstance().put("refreshToken", loginResult.refreshToken)
                            SPUtils.getInstance().put("account", loginResult.userInfo?.userId)
                            SPUtils.getInstance().put("phone", loginResult.userInfo?.phone)
                            // Posted only after the keys are put, so LOGIN subscribers that read
                            // SPUtils see the new tokens.
                            RxBus.getDefault().post(RxCodeConstants.LOGIN, loginResult)
                        }
                    }
                }

        addSubscription(disposable)

    }

    /**
     * obsConfigStr is decoded with UrlSafeBase64 and the bytes are read as UTF-8 JSON into
     * ObsConfigDto. The DTO is re-serialized before storing, so "obsConfigDto" in SPUtils holds
     * plain JSON that readers parse without decoding. A null result stores nothing and keeps any
     * earlier value.
     */
    private fun getObsConfig() {
        viewModel.getObsConfig()
            .observe(this, Observer { obsconfig: Obsconfig? ->
                if (obsconfig != null) {

                    val obsConfigStr: String = obsconfig.obsConfigStr
                    val decode: ByteArray = UrlSafeBase64.decode(obsConfigStr)
                    val str = String(decode,Charsets.UTF_8)
                    val obsConfigDto: ObsConfigDto = Gson().fromJson(
                        str,
                        object :
                            TypeToken<ObsConfigDto>() {}.getType()
                    )
                    //本地存储
                    SPUtils.getInstance().put("obsConfigDto", Gson().toJson(obsConfigDto))

                }
            })
    }


    /**
     * Sends the short version name. The dialog appears only when isUpdate is true, and any
     * non-zero force makes the update mandatory.
     */
    private fun forceUpdate() {
        viewModel.forceUpdate(shortAppVersionName)
            .observe(this, Observer { forceUpdateBean: ForceUpdateBean? ->
                if (forceUpdateBean != null) {
                    if (forceUpdateBean.isUpdate) {
                        UpdateDialog.Builder(this)
                            .setVersionName("")
                            .setForceUpdate(forceUpdateBean.force != 0)
                            .setUpdateLog(forceUpdateBean.updateContent)
                            .setDownloadUrl(forceUpdateBean.url)
                            .show()
                    }
                }
            })
    }

    private fun userPathAdd() {
        viewModel.userPathAdd(0, null)
    }


    /**
     * Sends the JPush registration ID read on this start; no result is observed here.
     */
    private fun addAccountAuroraPushByRegistrationId() {
        viewModel.addAccountAuroraPushByRegistrationId(JPushInterface.getRegistrationID(this))
    }

    /**
     * Hiding tab 3 means taps cannot reach it, so it opens only through onNewIntent with step 3.
     */
    private fun configList() {
        mViewBind.linear3.visibility = View.GONE
    }

    private fun accountAuroraPush() {
        viewModel.accountAuroraPush(SPUtils.getInstance().getString("account"), 4)
    }

    /**
     * Shows the fragment for position and marks that tab active. Its icon gets the _true image and
     * its label "#1E1E1E", while the other three get _false images and "#9F9F9F". Positions 1 to 3
     * map to home, push and aiFragment2. Every other value, 0 and negatives included, falls to the
     * user tab.
     */
    private fun switchUi(position: Int) {
        when (position) {
            1 -> {
                fragmentHelper?.switchFragment(
                    homeFragment
                )
                mViewBind.ivHome
                    .setImageResource(R.mipmap.iv_main_bg1_true)
                mViewBind.ivSellMusic
                    .setImageResource(R.mipmap.iv_main_bg2_false)
                mViewBind.ivAiMusic
                    .setImageResource(R.mipmap.iv_main_bg3_false)
                mViewBind.ivMy
                    .setImageResource(R.mipmap.iv_main_bg4_false)
                mViewBind.tvHome.setTextColor(Color.parseColor("#1E1E1E"))
                mViewBind.tvSellMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvAiMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvMy.setTextColor(Color.parseColor("#9F9F9F"))
            }
            2 -> {
                fragmentHelper?.switchFragment(
                    pushFragment
                )
                mViewBind.ivHome
                    .setImageResource(R.mipmap.iv_main_bg1_false)
                mViewBind.ivSellMusic
                    .setImageResource(R.mipmap.iv_main_bg2_true)
                mViewBind.ivAiMusic
                    .setImageResource(R.mipmap.iv_main_bg3_false)
                mViewBind.ivMy
                    .setImageResource(R.mipmap.iv_main_bg4_false)
                mViewBind.tvHome.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvSellMusic.setTextColor(Color.parseColor("#1E1E1E"))
                mViewBind.tvAiMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvMy.setTextColor(Color.parseColor("#9F9F9F"))
            }
            3 -> {
                fragmentHelper?.switchFragment(
                    aiFragment2
                )
                mViewBind.ivHome
                    .setImageResource(R.mipmap.iv_main_bg1_false)
                mViewBind.ivSellMusic
                    .setImageResource(R.mipmap.iv_main_bg2_false)
                mViewBind.ivAiMusic
                    .setImageResource(R.mipmap.iv_main_bg3_true)
                mViewBind.ivMy
                    .setImageResource(R.mipmap.iv_main_bg4_false)
                mViewBind.tvHome.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvSellMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvAiMusic.setTextColor(Color.parseColor("#1E1E1E"))
                mViewBind.tvMy.setTextColor(Color.parseColor("#9F9F9F"))
            }
            else -> {
                fragmentHelper?.switchFragment(
                    userFragment
                )
                mViewBind.ivHome
                    .setImageResource(R.mipmap.iv_main_bg1_false)
                mViewBind.ivSellMusic
                    .setImageResource(R.mipmap.iv_main_bg2_false)
                mViewBind.ivAiMusic
                    .setImageResource(R.mipmap.iv_main_bg3_false)
                mViewBind.ivMy
                    .setImageResource(R.mipmap.iv_main_bg4_true)
                mViewBind.tvHome.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvSellMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvAiMusic.setTextColor(Color.parseColor("#9F9F9F"))
                mViewBind.tvMy.setTextColor(Color.parseColor("#1E1E1E"))
            }
        }
    }

    /**
     * Supplies fl_container_mini from this activity's layout as the container PlayerToolShowHelper
     * asks for.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(R.id.fl_container_mini)
    }

    /**
     * super is not called, so back never just finishes this activity; exit decides what happens.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * Two presses within 2000 ms close every activity through ActivityUtils, and a slower press
     * toasts again and restarts the window. Example: a press at 10 000 toasts. A press at 11 500,
     * 1 500 ms later, exits, while one at 12 500 toasts instead.
     */
    private fun exit(): Unit {
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            ToastUtils.showShort("再按一次退出")
            clickTime = System.currentTimeMillis()
        } else {
            ActivityUtils.finishAllActivities()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (networkHandler != null) {
            // Removes the pending refresh so the loop ends with the activity. runnable!! depends
            // on addTime having run from initData.
            networkHandler.removeCallbacks(runnable!!);
        }
    }

    /**
     * Starts a repeating token refresh. post runs the runnable at once, and each run requests
     * refreshToken, stores any non-null result under the login keys, then re-posts itself
     * delayMillis later. 21 600 000 ms / 3 600 000 = 6 hours, so requests go out at start, +6 h,
     * +12 h and so on while the activity lives.
     */
    private fun addTime() {
        delayMillis = 21600000 // 6小时

        runnable = object : Runnable {
            override fun run() {
                viewModel.refreshToken().observe(this@MainActivity) { result ->
                    if (result != null) {
                        //存储最新token
                        SPUtils.getInstance().put("accessToken", result.accessToken)
                        SPUtils.getInstance().put("refreshToken", result.refreshToken)
                        SPUtils.getInstance().put("account", result.userInfo?.userId)
                        SPUtils.getInstance().put("phone", result.userInfo?.phone)
                    }
                }
                // Scheduled right after the request starts, not when its result arrives, so a slow
                // or null response does not shift the next run.
                networkHandler.postDelayed(this, delayMillis);
            }
        }
        networkHandler.post(runnable!!);
    }

    /**
     * Null until initData creates it; before then the safe calls in switchUi do nothing.
     */
    private var fragmentHelper: FragmentHelper? = null
    /**
     * Set by addTime and removed from networkHandler in onDestroy.
     */
    var runnable: Runnable? = null

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread that builds the activity. handleMessage only forwards to super, so the handler is
     * used just to post the refresh runnable.
     */
    private val networkHandler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }

    /**
     * Delay between token refreshes; addTime sets the same 21 600 000 ms again before scheduling.
     */
    var delayMillis: Long = 21600000L
}
