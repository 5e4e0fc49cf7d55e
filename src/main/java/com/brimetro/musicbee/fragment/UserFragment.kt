/*
 * Renders the account screen: profile header, follow/fan/collect/browse counts, badge counters and
 * a banner that depends on whether a bank card is bound, and routes every tap to another screen.
 * Setup in onActivityCreated registers this fragment as click listener on each tappable view,
 * subscribes to login and logout bus events, then either draws the guest state or loads profile
 * details. Badge counters are fetched in onResume and on pull-to-refresh, and only while logged
 * in. The status flag, userDetailBean and reputationPointsBean are filled by those fetches and
 * read later by onClick and openitStatus.
 */
package com.brimetro.musicbee.fragment

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.BindCardActivity
import com.brimetro.musicbee.activity.Business1Activity
import com.brimetro.musicbee.activity.Business2Activity
import com.brimetro.musicbee.activity.Business3Activity
import com.brimetro.musicbee.activity.BusinessIdentificationActivity
import com.brimetro.musicbee.activity.BusinessSuccessActivity
import com.brimetro.musicbee.activity.CopyrightActivity
import com.brimetro.musicbee.activity.CreditValueActivity
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.activity.MessageActivity
import com.brimetro.musicbee.activity.MyBuyActivity
import com.brimetro.musicbee.activity.MyCollectActivity
import com.brimetro.musicbee.activity.MyFansActivity
import com.brimetro.musicbee.activity.MyFollowActivity
import com.brimetro.musicbee.activity.MyIncomeActivity
import com.brimetro.musicbee.activity.MyLookActivity
import com.brimetro.musicbee.activity.MyProfileActivity
import com.brimetro.musicbee.activity.MyPushActivity
import com.brimetro.musicbee.activity.MySellActivity
import com.brimetro.musicbee.activity.MyWorkActivity
import com.brimetro.musicbee.activity.PendingContractActivity
import com.brimetro.musicbee.activity.SettingActivity
import com.brimetro.musicbee.activity.SignedByManageActivity
import com.brimetro.musicbee.activity.WebViewActivity
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.LoginBean
import com.brimetro.musicbee.bean.ReputationPointsBean
import com.brimetro.musicbee.bean.UserDetailBean
import com.brimetro.musicbee.databinding.FragmentUserBinding
import com.brimetro.musicbee.dialog.ContactServiceDialog
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.loginOn
import com.brimetro.musicbee.util.loginOnIntent
import com.brimetro.musicbee.viewmodel.BankWalletViewModel
import com.brimetro.musicbee.viewmodel.BusinessViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import java.io.Serializable
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

class UserFragment : BaseFragment<UserViewModel, FragmentUserBinding>() {

    /**
     * Rebuilt from scratch on every tap of tvFriend, so no share settings carry over between taps.
     */
    private var shareBuilder: ShareDialog.Builder? = null
    /**
     * Card-bound flag from withdrawStatus; it stays false until that call returns true, so until
     * then tvMePush4 and linearSm both open BindCardActivity.
     */
    private var status = false
    /**
     * Starts as an empty bean and is replaced only by a non-null userDetails result; openitStatus
     * (step "5") and the tvValue click read it, and loginOut does not reset it.
     */
    private var userDetailBean = UserDetailBean()
    /**
     * Replaced by each non-null reputationPoints result and passed as a Serializable extra when
     * tvValue is tapped.
     */
    private var reputationPointsBean = ReputationPointsBean()

    /**
     * 钱包信息
     */
    private var bankWalletViewModel: BankWalletViewModel? = null

    override fun setContent(): Int {
        return R.layout.fragment_user
    }

    /**
     * 联系客服弹框
     */
    private val contactServiceDialog by lazy { ContactServiceDialog.Builder(requireActivity()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.tvMePush1.setOnClickListener(this)
        mViewBind.tvMePush2.setOnClickListener(this)
        mViewBind.tvMePush3.setOnClickListener(this)
        mViewBind.tvMePush4.setOnClickListener(this)
        mViewBind.tvVote.setOnClickListener(this)
        mViewBind.relativeLogin.setOnClickListener(this)
        mViewBind.tvWorkManage.setOnClickListener(this)
        mViewBind.tvSet.setOnClickListener(this)
        mViewBind.tvService.setOnClickListener(this)
        mViewBind.tvMsg.setOnClickListener(this)
        mViewBind.tvSignedBy.setOnClickListener(this)
        mViewBind.tvCreateManage.setOnClickListener(this)
        mViewBind.tvFriend.setOnClickListener(this)
        mViewBind.tvBusiness.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.linear4.setOnClickListener(this)
        mViewBind.tvDes.setOnClickListener(this)
        mViewBind.tvValue.setOnClickListener(this)
        mViewBind.tvCopyright.setOnClickListener(this)
        mViewBind.tvSign.setOnClickListener(this)
        mViewBind.linearSm.setOnClickListener(this)


        // Built directly here rather than obtained from a provider, so this fragment holds its own
        // instance; it is only used by getAmountInfo.
        bankWalletViewModel = BankWalletViewModel(Application())
        // Only pull-down refresh is used on this screen; load-more is turned off.
        mViewBind.refreshLayout.setEnableLoadMore(false)
        // Subscribed before the login branch so that a later LOGIN or LOGINOUT event still updates
        // this screen even if it was created in guest state.
        loginCallBack()
        // The refresh listener is attached when the user is logged in at creation, or later by
        // the LOGIN event.
        if (!loginOn()) {
            loginOut()
        } else {
            // Only profile details are loaded here because onResume, which follows creation,
            // already fetches the counters.
            setRefreshListener()
            userDetails()
        }
    }

    /**
     * Each call sets the refresh listener again, which happens at creation when logged in and on
     * every LOGIN event. Of the seven calls, only userDetails calls finishRefresh, so the spinner
     * stops when the profile request answers, whatever the other requests do.
     */
    private fun setRefreshListener() {
        mViewBind.refreshLayout.setOnRefreshListener {
            userDetails()
            messageCount()
            musicOfferSum()
            sellerRemind()
            buyerRemind()
            withdrawStatus()
            reputationPoints()
        }
    }

    /**
     * Counters are refreshed on each return to the screen, but profile details are not; those
     * reload only at creation, on LOGIN and on pull-to-refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!loginOn()) {
            return
        }
        messageCount()
        musicOfferSum()
        sellerRemind()
        buyerRemind()
        withdrawStatus()
        reputationPoints()
    }

    /**
     * 登录后回调
     */
    private fun loginCallBack() {
        // After a LOGIN event, pull-to-refresh is enabled and the profile is loaded; the counters
        // wait for the next onResume or refresh.
        val subscription = RxBus.getDefault().toObservable(RxCodeConstants.LOGIN, LoginBean::class.java)
                .subscribe {
                    setRefreshListener()
                    userDetails()
                }
        addSubscription(subscription)

        // On LOGINOUT the views are reset first, then both stored tokens are overwritten with
        // empty strings. The refresh listener stays attached and status is left unchanged.
        val subscription2 = RxBus.getDefault().toObservable(RxCodeConstants.LOGINOUT, String::class.java)
                .subscribe {
                    loginOut()
                    ToastUtils.showShort("退出登录成功")
                    SPUtils.getInstance().put("accessToken", "")
                    SPUtils.getInstance().put("refreshToken", "")
                }
        addSubscription(subscription2)
    }

    /**
     * 获取用户信息
     */
    private fun userDetails() {
        // The account saved in SPUtils identifies the user. The observer is tied to the host
        // activity rather than the fragment view. finishRefresh runs even on a null result, so a
        // failed load still ends the refresh animation.
        viewModel.userDetails(SPUtils.getInstance().getString("account")).observe(requireActivity()) {
            if (it != null) {
                userDetailBean = it
                activity?.apply {
                    Glide.with(this).load(it.header).into(mViewBind.img)
                    mViewBind.tvM.text = it.userId
                    mViewBind.tvName.text = it.nickname
                    mViewBind.tvDes.text = it.brief
                    mViewBind.tvFollow.text = it.followCount.toString()
                    mViewBind.tvFans.text = it.fansCount.toString()
                    mViewBind.tvCollect.text = it.collect.toString()
                    mViewBind.tvLook.text = it.browse.toString()
                    mViewBind.tvValue.visibility = View.VISIBLE
                    mViewBind.tvDes.visibility = View.VISIBLE
                }
            }
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * 获取联系客服二维码
     */
    private fun selectQrCode() {
        // Asks for the QR image with argument 1 and shows the lazily built, reused dialog only
        // when a non-null image arrives; a null result shows nothing.
        OrderPayViewModel(Application()).selectQrCode(1).observe(this) {
            if (it != null) {
                contactServiceDialog.setImage(it)
                contactServiceDialog.show()
            }
        }
    }

    /**
     * 获取累计收入
     */
    private fun getAmountInfo() {
        // Called only from withdrawStatus when the card is bound, so tvMoeny keeps its previous
        // text (for example the guest "0.00") otherwise.
        bankWalletViewModel?.getAmountInfo()?.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBind.tvMoeny.text = "在音蜜赚了${it.totalAmount}元"

            }
        }
    }

    /**
     * 报价数量角标
     */
    private fun musicOfferSum() {
        viewModel.musicOfferSum().observe(viewLifecycleOwner) {
            if (it != null) {
                // The result is compared through its string form, so a count of 0 hides tvNum2 and
                // a count of 5 shows "5".
                if (it.toString() == "0") {
                    mViewBind.tvNum2.visibility = View.GONE
                } else {
                    mViewBind.tvNum2.visibility = View.VISIBLE
                    mViewBind.tvNum2.text = it.toString()
                }
            }
        }
    }

    /**
     * 未完成合同
     */
    private fun sellerRemind() {
        viewModel.sellerRemind().observe(viewLifecycleOwner) {
            if (it != null) {
                // Only the contract count drives the seller badge tvNum3; it is hidden at 0.
                if (it.contract == 0) {
                    mViewBind.tvNum3.visibility = View.GONE
                } else {
                    mViewBind.tvNum3.visibility = View.VISIBLE
                    mViewBind.tvNum3.text = it.contract.toString()
                }
            }
        }
    }

    /**
     * 买家待处理数量（合同、付款、发货）
     */
    private fun buyerRemind() {
        viewModel.buyerRemind().observe(viewLifecycleOwner) {
            if (it != null) {
                // The badge hides only when all three counts are 0. Otherwise it shows MathUtils'
                // string sum of them; for contract 1, payment 2 and sendGoods 0 the call is
                // add(add("1", "2"), "0").
                if (it.contract == 0 && it.payment == 0 && it.sendGoods == 0) {
                    mViewBind.tvNum4.visibility = View.GONE
                } else {
                    mViewBind.tvNum4.visibility = View.VISIBLE
                    mViewBind.tvNum4.text = MathUtils.add(MathUtils.add(it.contract.toString(), it.payment.toString()),
                            it.sendGoods.toString())
                }
            }
        }
    }

    /**
     * 用户未读消息数量
     */
    private fun messageCount() {
        viewModel.messageCount().observe(viewLifecycleOwner) {
            if (it != null) {
                // Same zero test by string as the offer badge: "0" hides tvNum, any other value is
                // shown as text.
                if (it.toString() == "0") {
                    mViewBind.tvNum.visibility = View.GONE
                } else {
                    mViewBind.tvNum.visibility = View.VISIBLE
                    mViewBind.tvNum.text = it.toString()
                }
            }
        }
    }

    /**
     * 是否已经绑卡了
     * 回调结果：true为已经绑卡，false为未绑卡
     */
    private fun withdrawStatus() {
        viewModel.withdrawStatus().observe(viewLifecycleOwner) {
            if (it != null) {
                // The result is cached for onClick. True loads accumulated income and shows the
                // selling banner; false shows the real-name prompt and leaves the income text
                // alone.
                status = it
                if (status) {
                    getAmountInfo()
                    mViewBind.linearSm.setBackgroundResource(R.mipmap.iv_user_bg7)
                    mViewBind.tvSm1.text = "最快1天售出"
                    mViewBind.tvSm2.text = "先存证，再上架，交易无忧。邀你轻松卖歌"
                } else {
                    mViewBind.linearSm.setBackgroundResource(R.mipmap.iv_user_bg29)
                    mViewBind.tvSm1.text = "实名认证"
                    mViewBind.tvSm2.text = "完成实名认证，和他人的交易更安全喔"
                }
            }
        }
    }

    /**
     * 获取企业申请状态
     */
    private fun openitStatus() {
        // The loading dialog is shown before the request and hidden on any result, including null.
        showDialog()
        BusinessViewModel(Application()).openitStatus().observe(this) {
            hideDialog()
            // The status string selects the step of the business application: "0" or "1" opens
            // identification, "2" reopens step one in edit mode, "3" and "4" open the next steps,
            // and "5" opens the success page with name and number from userDetailBean. Any other
            // value opens nothing.
            if (it != null) {
                //按申请状态跳转到对应步骤
                when (it) {
                    "0", "1" -> startActivity(Intent(context, BusinessIdentificationActivity::class.java))
                    "2" -> startActivity(Intent(context, Business1Activity::class.java).putExtra("isEdit", true))
                    "3" -> startActivity(Intent(context, Business2Activity::class.java))
                    "4" -> startActivity(Intent(context, Business3Activity::class.java))
                    "5" -> startActivity(Intent(context, BusinessSuccessActivity::class.java)
                            .putExtra("name", userDetailBean.name)
                            .putExtra("card", userDetailBean.number))
                }
            }
        }
    }

    /**
     * 获取 用户信用值
     */
    private fun reputationPoints() {
        // Stores the bean for the tvValue click and writes its points into the label with a
        // trailing ">".
        viewModel.reputationPoints().observe(viewLifecycleOwner) {
            if (it != null) {
                reputationPointsBean = it
                mViewBind.tvValue.text = "蜂力值 ${reputationPointsBean.points} >"
            }
        }
    }

    /**
     * Puts only the views into guest state: default avatar, "点击登录", zero counts, hidden badges and
     * zero income. status, userDetailBean and reputationPointsBean keep their last values.
     */
    private fun loginOut() {
        //游客状态
        mViewBind.img.setImageResource(R.mipmap.iv_head)
        mViewBind.tvName.text = "点击登录"
        mViewBind.tvM.text = ""
        mViewBind.tvValue.visibility = View.GONE
        mViewBind.tvDes.visibility = View.GONE
        mViewBind.tvNum.visibility = View.GONE
        mViewBind.tvNum2.visibility = View.GONE
        mViewBind.tvNum3.visibility = View.GONE
        mViewBind.tvNum4.visibility = View.GONE
        mViewBind.tvFollow.text = "0"
        mViewBind.tvCollect.text = "0"
        mViewBind.tvLook.text = "0"
        mViewBind.tvFans.text = "0"
        mViewBind.tvMoeny.text = "在音蜜赚了0.00元"
    }

    override fun onClick(v: View) {
        // Every tap first passes through loginOnIntent; when it returns false, no branch below
        // runs, so guests cannot reach any of these screens.
        if (!loginOnIntent(context)) {
            return
        }
        when (v) {
            //待挂售
            mViewBind.tvMePush1 -> {
                startActivity(Intent(context, MyPushActivity::class.java))
            }
            //销售中
            mViewBind.tvMePush2 -> {
                startActivity(Intent(context, MySellActivity::class.java))
            }
            mViewBind.tvMePush3 -> {
                startActivity(Intent(context, MyBuyActivity::class.java)
                        .putExtra("refresh", true))
            }
            mViewBind.tvMePush4 -> {
                // Uses the cached status: with a bound card the income screen opens, otherwise
                // card binding.
                if (status) {
                    startActivity(Intent(context, MyIncomeActivity::class.java))
                } else {
                    startActivity(Intent(context, BindCardActivity::class.java))
                }
            }
            //个人主页
            mViewBind.relativeLogin -> {
                // The user's own home page is opened with the account read from SPUtils, the same
                // key userDetails uses.
                startActivity(Intent(context, HimHomePageActivity::class.java)
                        .putExtra("account", SPUtils.getInstance().getString("account")))
            }
            //我的作品
            mViewBind.tvWorkManage -> {
                startActivity(Intent(context, MyWorkActivity::class.java))
            }
            //设置
            mViewBind.tvSet -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            //联系客服
            mViewBind.tvService -> {
                selectQrCode()
            }
            //消息
            mViewBind.tvMsg -> {
                startActivity(Intent(context, MessageActivity::class.java))
            }
            //签约合同管理
            mViewBind.tvSignedBy -> {
                startActivity(Intent(context, SignedByManageActivity::class.java))
            }
            //我创建的
            mViewBind.tvCreateManage -> {
                // Reopens MainActivity with step 2; the linearSm banner does the same when the
                // card is bound.
                startActivity(Intent(context, MainActivity::class.java)
                        .putExtra("step", 2))
            }
            //版权存证
            mViewBind.tvCopyright -> {
                startActivity(Intent(context, CopyrightActivity::class.java))
            }
            //蜂力值
            mViewBind.tvValue -> {
                // Sends the cached nickname, header URL and reputation bean, which may still be
                // empty if the fetches have not yet answered.
                startActivity(Intent(context, CreditValueActivity::class.java).putExtra("name", userDetailBean.nickname)
                        .putExtra("head", userDetailBean.headerUrl).putExtra("reputationPointsBean", reputationPointsBean as Serializable))
            }
            //分享给好友
            mViewBind.tvFriend -> {
                // Save-picture is hidden; the title, description, logo and link are fixed here.
                shareBuilder = ShareDialog.Builder(requireActivity())
                shareBuilder?.setSavePicShow(false)
                shareBuilder?.setShareTitle("音乐蜜蜂")
                shareBuilder?.setShareDescription("让价值回归音乐人本身")
                shareBuilder?.setShareLogo(R.mipmap.logo)
                shareBuilder?.setShareUrl("https://www.app.example/musicShare")
                shareBuilder?.show()
            }
            //企业申请
            mViewBind.tvBusiness -> {
                openitStatus()
            }
            mViewBind.linear1 -> {
                startActivity(Intent(context, MyFollowActivity::class.java))
            }
            mViewBind.linear2 -> {
                startActivity(Intent(context, MyFansActivity::class.java))
            }
            mViewBind.linear3 -> {
                startActivity(Intent(context, MyCollectActivity::class.java))
            }
            mViewBind.linear4 -> {
                startActivity(Intent(context, MyLookActivity::class.java))
            }
            mViewBind.tvDes -> {
                startActivity(Intent(context, MyProfileActivity::class.java))
            }
            mViewBind.tvVote -> {
                startActivity(Intent(context, WebViewActivity::class.java)
                        .putExtra("url", "https://www.app.example/vote/list")
                        .putExtra("title", "投票"))
            }
            mViewBind.tvSign -> {
                startActivity(Intent(context, PendingContractActivity::class.java))
            }
            mViewBind.linearSm -> {
                // Mirrors the banner text set in withdrawStatus: the selling banner leads to
                // MainActivity step 2, the real-name banner to card binding.
                if (status) {
                    startActivity(Intent(context, MainActivity::class.java)
                            .putExtra("step", 2))
                } else {
                    // This start uses BaseActivity.context as the Intent's context instead of the
                    // fragment's context used by the other branches.
                    startActivity(Intent(BaseActivity.context, BindCardActivity::class.java))
                }
            }
        }
    }
}
