/*
 * Defines a Room database of DiscoverHotspotTab rows in player_history2.db, kept as one instance
 * per process, together with LiveData holders for the history count and list. loadSize posts work
 * to a background handler. That work queries the DAO's getLast and posts the size and the list to
 * the two holders, so observers receive them on the main thread.
 */
package com.brimetro.musicbee.db.database;

import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.utils.HandlerUtils;

import java.util.List;

@Database(entities = {DiscoverHotspotTab.class}, version = 3, exportSchema = false)
public abstract class DiscoverHotspotHistoryDataBase extends RoomDatabase {
    public abstract DiscoverHotspotDao itemDao();

    private static volatile DiscoverHotspotHistoryDataBase INSTANCE;

    private static final String DB_NAME = "player_history2.db";

    // Uses double-checked locking on the volatile INSTANCE. The application context is taken so
    // the singleton does not hold on to an activity. fallbackToDestructiveMigration drops and
    // recreates the tables when no migration path to version 3 exists, which deletes the stored
    // history.
    public static DiscoverHotspotHistoryDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (DiscoverHotspotHistoryDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DiscoverHotspotHistoryDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public MutableLiveData<Integer> historySizeLiveData;
    public MutableLiveData<List<DiscoverHotspotTab>> historyListLiveData;

    // Creates the holder on the first call and seeds it with 0 through postValue, so that value
    // reaches observers asynchronously. synchronized stops two callers from each creating a
    // holder.
    public synchronized MutableLiveData<Integer> getHistorySize() {
        if (null == historySizeLiveData) {
            historySizeLiveData = new MutableLiveData<>();
            historySizeLiveData.postValue(0);
        }
        return historySizeLiveData;
    }

    public synchronized MutableLiveData<List<DiscoverHotspotTab>> getHistoryList() {
        if (null == historyListLiveData) {
            historyListLiveData = new MutableLiveData<>();
            // The seeded null tells observers that no list has been loaded yet.
            historyListLiveData.postValue(null);
        }
        return historyListLiveData;
    }

    public void loadSize() {
        HandlerUtils.getInstance().getWorkHander().post(() -> {
            DiscoverHotspotDao dao = DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
            getHistorySize().postValue(dao.getLast().size());
            getHistoryList().postValue(dao.getLast());
        });
    }
}
