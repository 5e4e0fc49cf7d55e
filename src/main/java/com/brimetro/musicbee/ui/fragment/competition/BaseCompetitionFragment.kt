/*
 * Base for the four competition list fragments. createFragment builds the subclass that matches a
 * type string and gives it an "id" argument, which createPresenter later reads. loadData sends a
 * request to the presenter according to fragmentType, and the isRequesting flag allows only one
 * request at a time. Each success or failure hook clears that flag, so overrides must call super.
 * A session receiver is registered in initView and unregistered in onDestroy.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.os.Bundle
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.brimetro.musicbee.app.session.SessionChangedReceiver
import com.brimetro.musicbee.model.bean.ContestAward
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.presenter.CompetitionPresenter
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

@BaseCompetitionFragment.CompetitionType
abstract class BaseCompetitionFragment : PBaseFragment<CompetitionPresenter>(), FragmentLifecycleable {
    companion object {

        const val TYPE_HOT = "hot"
        const val TYPE_LATEST = "latest"
        const val TYPE_MY = "my"
        const val TYPE_AWARD = "award"

        @CompetitionType
        @JvmStatic
        fun createFragment(@CompetitionType type: String, id: Int?): BaseCompetitionFragment {
            val bundle = Bundle()
            // A null id is stored as 0, so createPresenter always finds an "id" argument.
            if (id != null) {
                bundle.putInt("id", id)
            } else {
                bundle.putInt("id", 0)
            }
            return when (type) {
                TYPE_HOT -> {
                    val hotFragment = HotCompetitionFragment()
                    hotFragment.arguments = bundle
                    hotFragment
                }
                TYPE_LATEST -> {
                    val latestFragment = LatestCompetitionFragment()
                    latestFragment.arguments = bundle
                    latestFragment
                }
                TYPE_MY -> {
                    val myFragment = MyCompetitionFragment()
                    myFragment.arguments = bundle
                    myFragment
                }
                TYPE_AWARD -> {
                    val awardFragment = AwardFragment()
                    awardFragment.arguments = bundle
                    awardFragment
                }
                else -> throw IllegalArgumentException("类型不支持")
            }
        }
    }

    /**
     * With source retention the annotation only marks values for readers of the code, and nothing
     * checks it at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CompetitionType

    @CompetitionType
    abstract fun getType(): String

    /**
     * Set by loadData and cleared only by the four result hooks below.
     */
    protected var isRequesting = false
    @CompetitionType
    protected var fragmentType: String = ""

    /**
     * The change callback is empty, and subclasses can supply a different receiver through
     * sessionReciverProvider.
     */
    protected val sessionReciver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeType: Int) {
        }
    }

    override fun initView() {
        sessionReciverProvider().registerReceiver(activity)
    }

    /**
     * A BehaviorSubject holding fragment lifecycle events exposed through FragmentLifecycleable,
     * which replays the latest event to each new subscriber.
     */
    private val mLifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    override fun provideLifecycleSubject(): Subject<FragmentEvent> = mLifecycleSubject

    override fun onDestroy() {
        sessionReciverProvider().unRegisterReceiver(activity)
        super.onDestroy()
    }

    open fun sessionReciverProvider(): SessionChangedReceiver {
        return sessionReciver
    }

    open fun refresh() {
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        // A call made while a request is pending is dropped, not queued.
        if (isRequesting) return
        isRequesting = true
        // The three post lists share loadPost and differ only in the index they pass, the award
        // list uses loadAward, and an unknown type sends nothing.
        when (fragmentType) {
            TYPE_HOT -> mPresenter?.loadPost(isRefresh, 0)
            TYPE_LATEST -> mPresenter?.loadPost(isRefresh, 1)
            TYPE_MY -> mPresenter?.loadPost(isRefresh, 2)
            TYPE_AWARD -> mPresenter?.loadAward(isRefresh)
            else -> {
            }
        }
    }

    override fun createPresenter(): CompetitionPresenter = CompetitionPresenter(this, arguments?.getInt("id"))

    open fun loadAwardSuccess(refresh: Boolean, data: List<ContestAward>?) {
        isRequesting = false
    }

    open fun loadAwardFailed(errcode: String?) {
        isRequesting = false
    }

    open fun loadDataSuccess(refresh: Boolean, data: List<IPhotoItem>?) {
        isRequesting = false
    }

    open fun loadDataFailed(errcode: String?) {
        isRequesting = false
    }

    override fun onFirstUserVisible() {
        // The type must be set before refresh, because loadData picks the request from it.
        fragmentType = getType()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
