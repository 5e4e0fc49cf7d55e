// Stand-in for androidx.room.RxRoom (room-rxjava2): the served room-rxjava2 2.0.0 lacks createSingle,
// and the versions that have it need a newer Room runtime. Only createSingle is used (by
// dao/Record_itemDao_Impl).
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /**
     * A Single that runs the query each time it is subscribed to, on the subscriber's thread, and fails
     * with what the query throws (or a null result).
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
