/*
 * Stores the signed-in user's rights bit mask through SPUtils and answers whether given bits are
 * set. Each moderation call sends one HomeService request through request. request subscribes on
 * the IO scheduler and hands the callback a status string on the main thread.
 */
package com.brimetro.musicbee.utils

import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.BaseResponseBean
import com.jess.arms.utils.ArmsUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Moderator rights of the signed-in user. The rights are a bit mask kept under
 * [KEY_USER_ROLE_LIMIT]; each action below is offered only when its bit is set, and the calls
 * report "" on success or the server's error code.
 */
class UserRoleLimitUtils {

    companion object {
        const val KEY_USER_ROLE_LIMIT = "user_role_limit"

        /** Bit that allows reposting a work to one's own page. */
        val userRoleLimitTypeAddRepost: Int = 2

        @JvmStatic
        fun setUserRoleLimit(limit: Int) {
            // Overwrites the whole mask. Later checks read this value, and 0 is used while nothing
            // has been stored.
            SPUtils.getInstance().put(KEY_USER_ROLE_LIMIT, limit)
        }

        @JvmStatic
        fun hasRoleLimitWithType(type: Int): Boolean {
            val limit = SPUtils.getInstance().getInt(KEY_USER_ROLE_LIMIT, 0)
            // True only if every bit of type is set, since this reads as (limit and type) == type.
            // With a stored 6, type 2 or 4 gives true, while 1 or 3 gives false; type 0 always
            // gives true.
            return limit and type == type
        }

        fun addRepost(author: String?, permlink: String?, callback: (String?) -> Unit) {
            request(service().addRepost(author, permlink), callback)
        }

        fun removeRepost(author: String?, permlink: String?, callback: (String?) -> Unit) {
            request(service().unRepost(author, permlink), callback)
        }

        fun addToHot(author: String?, permlink: String?, hotState: Int, callback: (String?) -> Unit) {
            // HomeService takes the state between author and permlink, unlike this method's
            // parameter order; the same holds for the two calls below.
            request(service().addPostToHot(author, hotState, permlink), callback)
        }

        fun setPostShow(author: String?, permlink: String?, show: Int, callback: (String?) -> Unit) {
            request(service().setPostShow(author, show, permlink), callback)
        }

        fun setPostFiltration(author: String?, permlink: String?, filtration: Int, callback: (String?) -> Unit) {
            request(service().bannedWork(author, filtration, permlink), callback)
        }

        /**
         * The service is obtained anew on each call from the app component of
         * PhotonApplication.mInstance.
         */
        private fun service(): HomeService =
            ArmsUtils.obtainAppComponentFromContext(PhotonApplication.mInstance)
                .repositoryManager().obtainRetrofitService(HomeService::class.java)

        /**
         * A failed response gives its code, and one without a code gives "", the same string as
         * success.
         */
        private fun <T> request(observable: Observable<BaseResponseBean<T>>, callback: (String?) -> Unit) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    callback(if (response.isSuccess) "" else (response.code ?: ""))
                }, { error ->
                    error.printStackTrace()
                    // Any transport or parsing error becomes the fixed code "1000" after the stack
                    // trace is printed, so callers handle it like a server code.
                    callback("1000")
                })
        }
    }
}
