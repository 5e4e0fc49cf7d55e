/*
 * Wires the new-fans stack by hand. It gets the MessageDatabase for a context, wraps its new-fans
 * DAO in NewFansRespositoryImpl, and passes that repository to a NewFansFactory.
 */
package com.brimetro.musicbee.db.injection;

import android.content.Context;

import com.brimetro.musicbee.db.database.MessageDatabase;
import com.brimetro.musicbee.db.factory.NewFansFactory;
import com.brimetro.musicbee.db.respository.NewFansRespository;
import com.brimetro.musicbee.db.respository.NewFansRespositoryImpl;

public class NewFansInjection {
    public static NewFansRespository provideNewFansRespository(Context context) {
        MessageDatabase database = MessageDatabase.getDatabase(context);
        return new NewFansRespositoryImpl(database.newFansDao());
    }

    public static NewFansFactory provideViewModelFactory(Context context) {
        // Nothing is cached here: every call builds a new repository and a new factory.
        NewFansRespository respository = provideNewFansRespository(context);
        return new NewFansFactory(respository);
    }
}
