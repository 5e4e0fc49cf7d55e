/*
 * Wires the like and comment data layer. The repository wraps likeCommentDao from the
 * MessageDatabase that getDatabase returns, and provideViewModelFactory puts that repository into
 * a LikeCommentFactory.
 */
package com.brimetro.musicbee.db.injection;

import android.content.Context;

import com.brimetro.musicbee.db.database.MessageDatabase;
import com.brimetro.musicbee.db.factory.LikeCommentFactory;
import com.brimetro.musicbee.db.respository.LikeCommentRespository;
import com.brimetro.musicbee.db.respository.LikeCommentRespositoryImpl;

public class LikeCommentInjection {

    /**
     * 获得相应的管理类
     */
    public static LikeCommentRespository provideLikeCommentRespository(Context context) {
        MessageDatabase database = MessageDatabase.getDatabase(context);
        return new LikeCommentRespositoryImpl(database.likeCommentDao());

    }

    /**
     * Every call creates a fresh repository and a fresh factory.
     */
    public static LikeCommentFactory provideViewModelFactory(Context context) {
        LikeCommentRespository respository = provideLikeCommentRespository(context);
        return new LikeCommentFactory(respository);
    }


}
