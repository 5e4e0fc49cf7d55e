/*
 * Wires revenue data in the same way. It gets the MessageDatabase for a context, wraps its revenue
 * DAO in RevenueRespositoryImpl, and hands that repository to a RevenueFactory.
 */
package com.brimetro.musicbee.db.injection;

import android.content.Context;

import com.brimetro.musicbee.db.database.MessageDatabase;
import com.brimetro.musicbee.db.factory.RevenueFactory;
import com.brimetro.musicbee.db.respository.RevenueRespository;
import com.brimetro.musicbee.db.respository.RevenueRespositoryImpl;

public class RevenueInjection {
    public static RevenueRespository provideRevenueRespository(Context context) {
        MessageDatabase database = MessageDatabase.getDatabase(context);
        return new RevenueRespositoryImpl(database.revenueDao());
    }

    public static RevenueFactory provideViewModelFactory(Context context) {
        // No instance is kept: each call to provideViewModelFactory builds a fresh repository and
        // a fresh factory.
        RevenueRespository respository = provideRevenueRespository(context);
        return new RevenueFactory(respository);
    }
}
