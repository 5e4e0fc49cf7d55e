/*
 * Room DAO for t_share_hint, where each row records whether a share hint is shown for a name and
 * pixbeName pair. Rows can be inserted, switched by id or by pair, deleted by pair or all at once,
 * and read back by pair.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.ShareHintBean;

@Dao
public interface ShareHintDao {

    @Insert
    void insertShareHint(ShareHintBean shareHintBean);

    /**
     * The two updateShareHint overloads differ by parameter types, (long, boolean) here and
     * (boolean, String, String) below.
     */
    @Query("UPDATE t_share_hint SET isShowHint = :isShowHint WHERE id = :id")
    void updateShareHint(long id, boolean isShowHint);

    @Query("UPDATE t_share_hint SET isShowHint = :isShowHint WHERE name = :name and pixbeName = :pixbeName")
    void updateShareHint(boolean isShowHint, String name, String pixbeName);

    @Query("delete from t_share_hint where pixbeName=:pixbeName and name=:name")
    void deleteShareHint(String pixbeName, String name);

    @Query("delete from t_share_hint")
    void deleteAllShareHint();

    /**
     * Returns a single bean, or null when no row matches the pair.
     */
    @Query("select * from t_share_hint where pixbeName=:pixbeName and name=:name")
    ShareHintBean selectShareHint(String pixbeName, String name);
}
