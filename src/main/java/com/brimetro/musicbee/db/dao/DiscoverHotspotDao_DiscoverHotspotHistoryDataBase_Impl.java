/*
 * Maps DiscoverHotspotTab objects to SQLite rows and back for a Room database. The insert and
 * update adapters bind one fixed order of 97 columns by position. The four readers look the same
 * columns up by name and copy them into a fresh tab per row. So a new column has to be added to
 * the SQL column lists, to both bind methods and to every reader. Each write runs inside its own
 * transaction that is ended in finally, so a throw rolls that write back.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's DiscoverHotspotDao for DiscoverHotspotHistoryDataBase. Inserts, updates and deletes of whole tabs go to
 * the entity's table t_discover_hotspot (keyed by music_id); the queries run the DAO's own SQL
 * as written. Every call runs synchronously on the caller's thread.
 */
public class DiscoverHotspotDao_DiscoverHotspotHistoryDataBase_Impl implements DiscoverHotspotDao {
  /**
   * The database that every adapter and shared statement is built on; each DAO method begins and
   * ends its transaction, or runs its query, through this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE for whole tabs; insertOne and insertAll both go through it, so a
   * tab whose nonzero music_id already exists replaces that row instead of failing with a
   * conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDiscoverHotspotTab;

  /**
   * Deletes one row per tab, chosen by music_id alone; both delete overloads use it, and no other
   * field of the passed tab takes part in picking the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDiscoverHotspotTab;

  /**
   * Rewrites every column of the row whose music_id matches the tab; only
   * update(DiscoverHotspotTab) uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDiscoverHotspotTab;

  /**
   * Shared compiled statement for update(String, int, long); each call acquires it, binds three
   * values, runs it and releases it so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Shared statement behind clearLists; it has no placeholders, so acquire, execute and release
   * are all a call needs.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLists;

  /**
   * Shared statement behind deletedGoods, which binds only the goodsId placeholder; the type
   * filter is fixed in the SQL text.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletedGoods;

  /**
   * Runs no SQL itself: it only wires the three entity adapters and three shared statements to
   * __db, each supplying its query text through createQuery.
   */
  public DiscoverHotspotDao_DiscoverHotspotHistoryDataBase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Its INSERT names 97 columns and has 97 placeholders, the first wrapped in nullif; bind below
    // must put the value for the n-th listed column at index n, or values land in the wrong
    // columns.
    this.__insertionAdapterOfDiscoverHotspotTab = new EntityInsertionAdapter<DiscoverHotspotTab>(__db) {
      @Override
      public String createQuery() {
        // music_id is the AUTOINCREMENT key: nullif turns an id of 0 into NULL so SQLite assigns one.
        return "INSERT OR REPLACE INTO `t_discover_hotspot`(`music_id`,`timePlay`,`isplaying`,`collectionNum`,`photoUrl`,`pid`,`account`,`description`,`createdTime`,`share`,`duration`,`block_arg`,`type`,`post_id`,`id`,`sign`,`status`,`primaryTag`,`authorMoney`,`curatorMoney`,`headerUrl`,`nickName`,`totalMoney`,`likeNum`,`playAmount`,`author`,`permlink`,`cashoutTime`,`trxId`,`repliesNum`,`commentNum`,`body`,`masterAuthor`,`masterPermlik`,`url`,`follow`,`like`,`transmitNum`,`transmit`,`entry_id`,`blog_follow`,`blog_headerUrl`,`blog_createTime`,`blog_nickname`,`blog`,`filtration`,`group`,`groupNickname`,`collection`,`videoGifUrl`,`videoUrl`,`isEmpower`,`postsType`,`relate_id`,`flag`,`followingRemark`,`blogFollowingRemark`,`conf_type_id`,`music_genre`,`music_genre_name`,`cover`,`inspiration`,`inspiration_cover`,`lyric_url`,`music_label_id`,`music_url`,`music_encode_url`,`name`,`lyric`,`platform`,`singer`,`singer_team`,`title`,`transcribe`,`write_lyric`,`write_music`,`heard_total`,`auditState`,`clickTransmit`,`followed`,`progress`,`compilerMark`,`inspireSectionId`,`uploadId`,`hotState`,`show`,`transmitSchedule`,`modeList`,`videoPaued`,`videoState`,`isNewInspire`,`postId`,`groupPermissions`,`isExpand`,`showShareItem`,`groupMark`,`playProgress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverHotspotTab value) {
        // A nonzero music_id is stored as given, so with OR REPLACE a tab carrying id 7 overwrites
        // the existing row 7 instead of adding another; a tab with id 0 becomes a new row with a
        // fresh key.
        stmt.bindLong(1, value.music_id);
        // timePlay, isplaying and collectionNum are read through getters here and written back
        // through setters by the readers; every other column uses the public field directly.
        stmt.bindLong(2, value.getTimePlay());
        final int _tmp_3;
        // Booleans are stored as the integers 1 and 0; the readers turn any nonzero value back
        // into true, so a row whose value was set to 2 by other SQL still reads as true.
        _tmp_3 = value.getIsplaying() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
        stmt.bindLong(4, value.getCollectionNum());
        // bindString does not accept null, so each String column is checked first and a null field
        // is stored as SQL NULL; the same branch repeats for every text column below.
        if (value.photoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoUrl);
        }
        // pid and the other primitive number fields are bound with bindLong directly; they cannot
        // be null, so they need no branch.
        stmt.bindLong(6, value.pid);
        if (value.account == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.account);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        // createdTime is bound as a full long and read back with getLong, so it round-trips
        // unchanged.
        stmt.bindLong(9, value.createdTime);
        final int _tmp_10;
        _tmp_10 = value.share ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        if (value.duration == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.duration);
        }
        if (value.block_arg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.block_arg);
        }
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.post_id);
        // type, post_id and id at 13 to 15 are three separate integer columns, none of them the
        // music_id key bound at index 1.
        stmt.bindLong(15, value.id);
        if (value.sign == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sign);
        }
        stmt.bindLong(17, value.status);
        if (value.primaryTag == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.primaryTag);
        }
        // The three money columns, at 19, 20 and 23, are bound as doubles, but the readers fetch
        // them with getFloat, so a stored 0.1 comes back as the nearest float rather than the
        // exact double.
        stmt.bindDouble(19, value.authorMoney);
        stmt.bindDouble(20, value.curatorMoney);
        if (value.headerUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.headerUrl);
        }
        if (value.nickName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.nickName);
        }
        stmt.bindDouble(23, value.totalMoney);
        stmt.bindLong(24, value.likeNum);
        stmt.bindLong(25, value.playAmount);
        if (value.author == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.author);
        }
        if (value.permlink == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.permlink);
        }
        // cashoutTime is another long; like createdTime and blog_createTime at 43, it goes in with
        // bindLong and comes back with getLong.
        stmt.bindLong(28, value.cashoutTime);
        if (value.trxId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.trxId);
        }
        stmt.bindLong(30, value.repliesNum);
        stmt.bindLong(31, value.commentNum);
        if (value.body == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.body);
        }
        if (value.masterAuthor == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.masterAuthor);
        }
        if (value.masterPermlik == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.masterPermlik);
        }
        if (value.url == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.url);
        }
        // The booleans at 36, 37, 39 and 41 follow the 1/0 rule used at index 3; transmitNum at 38
        // and entry_id at 40 sit between them as plain integers.
        final int _tmp_36;
        _tmp_36 = value.follow ? 1 : 0;
        stmt.bindLong(36, _tmp_36);
        final int _tmp_37;
        _tmp_37 = value.like ? 1 : 0;
        stmt.bindLong(37, _tmp_37);
        stmt.bindLong(38, value.transmitNum);
        final int _tmp_39;
        _tmp_39 = value.transmit ? 1 : 0;
        stmt.bindLong(39, _tmp_39);
        stmt.bindLong(40, value.entry_id);
        final int _tmp_41;
        _tmp_41 = value.blog_follow ? 1 : 0;
        stmt.bindLong(41, _tmp_41);
        if (value.blog_headerUrl == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.blog_headerUrl);
        }
        stmt.bindLong(43, value.blog_createTime);
        if (value.blog_nickname == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.blog_nickname);
        }
        if (value.blog == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.blog);
        }
        // filtration is bound as an integer, so unlike the text columns around it there is no null
        // branch.
        stmt.bindLong(46, value.filtration);
        if (value.group == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.group);
        }
        if (value.groupNickname == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.groupNickname);
        }
        final int _tmp_49;
        _tmp_49 = value.collection ? 1 : 0;
        stmt.bindLong(49, _tmp_49);
        if (value.videoGifUrl == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.videoGifUrl);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.videoUrl);
        }
        final int _tmp_52;
        _tmp_52 = value.isEmpower ? 1 : 0;
        stmt.bindLong(52, _tmp_52);
        // postsType, relate_id and flag at 53 to 55 are integers bound without checks, between the
        // isEmpower boolean and the two remark text columns.
        stmt.bindLong(53, value.postsType);
        stmt.bindLong(54, value.relate_id);
        stmt.bindLong(55, value.flag);
        if (value.followingRemark == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.followingRemark);
        }
        if (value.blogFollowingRemark == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.blogFollowingRemark);
        }
        // conf_type_id at 58 is an integer; the eleven columns after it, music_genre through lyric
        // at 59 to 69, are all nullable text.
        stmt.bindLong(58, value.conf_type_id);
        if (value.music_genre == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.music_genre);
        }
        if (value.music_genre_name == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.music_genre_name);
        }
        if (value.cover == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.cover);
        }
        if (value.inspiration == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.inspiration);
        }
        if (value.inspiration_cover == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.inspiration_cover);
        }
        if (value.lyric_url == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.lyric_url);
        }
        if (value.music_label_id == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.music_label_id);
        }
        if (value.music_url == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.music_url);
        }
        if (value.music_encode_url == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.music_encode_url);
        }
        if (value.name == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.name);
        }
        if (value.lyric == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.lyric);
        }
        // platform at 70 is an integer between two runs of text; singer through write_music at 71
        // to 76 are nullable text again.
        stmt.bindLong(70, value.platform);
        if (value.singer == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.singer);
        }
        if (value.singer_team == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.singer_team);
        }
        if (value.title == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.title);
        }
        if (value.transcribe == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.transcribe);
        }
        if (value.write_lyric == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.write_lyric);
        }
        if (value.write_music == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.write_music);
        }
        // heard_total and auditState at 77 and 78 are integers; clickTransmit and followed at 79
        // and 80 are stored as 1/0.
        stmt.bindLong(77, value.heard_total);
        stmt.bindLong(78, value.auditState);
        final int _tmp_79;
        _tmp_79 = value.clickTransmit ? 1 : 0;
        stmt.bindLong(79, _tmp_79);
        final int _tmp_80;
        _tmp_80 = value.followed ? 1 : 0;
        stmt.bindLong(80, _tmp_80);
        stmt.bindLong(81, value.progress);
        stmt.bindLong(82, value.compilerMark);
        // inspireSectionId and uploadId are text columns, written as SQL NULL when the field is
        // null, like the other strings.
        if (value.inspireSectionId == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.inspireSectionId);
        }
        if (value.uploadId == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.uploadId);
        }
        // hotState, show and transmitSchedule at 85 to 87 are integers; modeList and videoPaued at
        // 88 and 89 are 1/0 booleans.
        stmt.bindLong(85, value.hotState);
        stmt.bindLong(86, value.show);
        stmt.bindLong(87, value.transmitSchedule);
        final int _tmp_88;
        _tmp_88 = value.modeList ? 1 : 0;
        stmt.bindLong(88, _tmp_88);
        final int _tmp_89;
        _tmp_89 = value.videoPaued ? 1 : 0;
        stmt.bindLong(89, _tmp_89);
        stmt.bindLong(90, value.videoState);
        final int _tmp_91;
        _tmp_91 = value.isNewInspire ? 1 : 0;
        stmt.bindLong(91, _tmp_91);
        // postId at 92 is a text column, separate from the integer post_id at 14; confusing the
        // two would write a value into the wrong column.
        if (value.postId == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.postId);
        }
        stmt.bindLong(93, value.groupPermissions);
        final int _tmp_94;
        _tmp_94 = value.isExpand ? 1 : 0;
        stmt.bindLong(94, _tmp_94);
        final int _tmp_95;
        _tmp_95 = value.showShareItem ? 1 : 0;
        stmt.bindLong(95, _tmp_95);
        stmt.bindLong(96, value.groupMark);
        // playProgress fills the 97th and last placeholder; a new column needs its name in the
        // column list, a bind here at the next index, the same bind in the update adapter before
        // its WHERE index, and a read in each of the four readers.
        stmt.bindLong(97, value.playProgress);
      }
    };
    // Deletes by key only; handle and handleMultiple call bind once per tab and run this statement
    // each time.
    this.__deletionAdapterOfDiscoverHotspotTab = new EntityDeletionOrUpdateAdapter<DiscoverHotspotTab>(__db) {
      @Override
      public String createQuery() {
        // When no row has the bound id the statement removes nothing and raises no error.
        return "DELETE FROM `t_discover_hotspot` WHERE `music_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverHotspotTab value) {
        // A tab obtained from a reader carries its stored id, so it deletes that row; a tab with
        // id 0 matches no row written by insert, since insert turns 0 into a fresh key.
        stmt.bindLong(1, value.music_id);
      }
    };
    // Uses the insert's column order plus one extra placeholder for the WHERE key, 98 in all.
    this.__updateAdapterOfDiscoverHotspotTab = new EntityDeletionOrUpdateAdapter<DiscoverHotspotTab>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values break a constraint the statement fails with an exception,
        // update() never marks its transaction successful, and the change is rolled back.
        return "UPDATE OR ABORT `t_discover_hotspot` SET `music_id` = ?,`timePlay` = ?,`isplaying` = ?,`collectionNum` = ?,`photoUrl` = ?,`pid` = ?,`account` = ?,`description` = ?,`createdTime` = ?,`share` = ?,`duration` = ?,`block_arg` = ?,`type` = ?,`post_id` = ?,`id` = ?,`sign` = ?,`status` = ?,`primaryTag` = ?,`authorMoney` = ?,`curatorMoney` = ?,`headerUrl` = ?,`nickName` = ?,`totalMoney` = ?,`likeNum` = ?,`playAmount` = ?,`author` = ?,`permlink` = ?,`cashoutTime` = ?,`trxId` = ?,`repliesNum` = ?,`commentNum` = ?,`body` = ?,`masterAuthor` = ?,`masterPermlik` = ?,`url` = ?,`follow` = ?,`like` = ?,`transmitNum` = ?,`transmit` = ?,`entry_id` = ?,`blog_follow` = ?,`blog_headerUrl` = ?,`blog_createTime` = ?,`blog_nickname` = ?,`blog` = ?,`filtration` = ?,`group` = ?,`groupNickname` = ?,`collection` = ?,`videoGifUrl` = ?,`videoUrl` = ?,`isEmpower` = ?,`postsType` = ?,`relate_id` = ?,`flag` = ?,`followingRemark` = ?,`blogFollowingRemark` = ?,`conf_type_id` = ?,`music_genre` = ?,`music_genre_name` = ?,`cover` = ?,`inspiration` = ?,`inspiration_cover` = ?,`lyric_url` = ?,`music_label_id` = ?,`music_url` = ?,`music_encode_url` = ?,`name` = ?,`lyric` = ?,`platform` = ?,`singer` = ?,`singer_team` = ?,`title` = ?,`transcribe` = ?,`write_lyric` = ?,`write_music` = ?,`heard_total` = ?,`auditState` = ?,`clickTransmit` = ?,`followed` = ?,`progress` = ?,`compilerMark` = ?,`inspireSectionId` = ?,`uploadId` = ?,`hotState` = ?,`show` = ?,`transmitSchedule` = ?,`modeList` = ?,`videoPaued` = ?,`videoState` = ?,`isNewInspire` = ?,`postId` = ?,`groupPermissions` = ?,`isExpand` = ?,`showShareItem` = ?,`groupMark` = ?,`playProgress` = ? WHERE `music_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverHotspotTab value) {
        // Unlike the insert there is no nullif here, so SET music_id = ? writes back the same key
        // that index 98 matches and the row keeps its id.
        stmt.bindLong(1, value.music_id);
        stmt.bindLong(2, value.getTimePlay());
        final int _tmp_3;
        // Indices 2 to 97 repeat the insert bind one for one; when a column is added or moved,
        // both bind methods must change the same way or an update scatters values into the wrong
        // columns.
        _tmp_3 = value.getIsplaying() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
        stmt.bindLong(4, value.getCollectionNum());
        if (value.photoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoUrl);
        }
        stmt.bindLong(6, value.pid);
        if (value.account == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.account);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        // createdTime is written back as a full long, as in the insert.
        stmt.bindLong(9, value.createdTime);
        final int _tmp_10;
        _tmp_10 = value.share ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        if (value.duration == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.duration);
        }
        if (value.block_arg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.block_arg);
        }
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.post_id);
        stmt.bindLong(15, value.id);
        if (value.sign == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sign);
        }
        stmt.bindLong(17, value.status);
        if (value.primaryTag == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.primaryTag);
        }
        // As in the insert, money columns go in as doubles and come out of the readers as floats.
        stmt.bindDouble(19, value.authorMoney);
        stmt.bindDouble(20, value.curatorMoney);
        if (value.headerUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.headerUrl);
        }
        if (value.nickName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.nickName);
        }
        stmt.bindDouble(23, value.totalMoney);
        stmt.bindLong(24, value.likeNum);
        stmt.bindLong(25, value.playAmount);
        if (value.author == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.author);
        }
        if (value.permlink == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.permlink);
        }
        stmt.bindLong(28, value.cashoutTime);
        if (value.trxId == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.trxId);
        }
        // repliesNum and commentNum at 30 and 31 are integers, bound without checks.
        stmt.bindLong(30, value.repliesNum);
        stmt.bindLong(31, value.commentNum);
        if (value.body == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.body);
        }
        if (value.masterAuthor == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.masterAuthor);
        }
        if (value.masterPermlik == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.masterPermlik);
        }
        if (value.url == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.url);
        }
        // The booleans at 36, 37, 39 and 41 follow the same 1/0 encoding as the insert, so a
        // reader sees the same value whichever write stored it.
        final int _tmp_36;
        _tmp_36 = value.follow ? 1 : 0;
        stmt.bindLong(36, _tmp_36);
        final int _tmp_37;
        _tmp_37 = value.like ? 1 : 0;
        stmt.bindLong(37, _tmp_37);
        stmt.bindLong(38, value.transmitNum);
        final int _tmp_39;
        _tmp_39 = value.transmit ? 1 : 0;
        stmt.bindLong(39, _tmp_39);
        stmt.bindLong(40, value.entry_id);
        final int _tmp_41;
        _tmp_41 = value.blog_follow ? 1 : 0;
        stmt.bindLong(41, _tmp_41);
        if (value.blog_headerUrl == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.blog_headerUrl);
        }
        stmt.bindLong(43, value.blog_createTime);
        if (value.blog_nickname == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.blog_nickname);
        }
        if (value.blog == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.blog);
        }
        // filtration is an integer between text columns, matching position 46 in the SET list.
        stmt.bindLong(46, value.filtration);
        if (value.group == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.group);
        }
        if (value.groupNickname == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.groupNickname);
        }
        final int _tmp_49;
        _tmp_49 = value.collection ? 1 : 0;
        stmt.bindLong(49, _tmp_49);
        if (value.videoGifUrl == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.videoGifUrl);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.videoUrl);
        }
        final int _tmp_52;
        _tmp_52 = value.isEmpower ? 1 : 0;
        stmt.bindLong(52, _tmp_52);
        stmt.bindLong(53, value.postsType);
        stmt.bindLong(54, value.relate_id);
        stmt.bindLong(55, value.flag);
        if (value.followingRemark == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.followingRemark);
        }
        if (value.blogFollowingRemark == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.blogFollowingRemark);
        }
        // From conf_type_id at 58 through lyric at 69 the order matches the insert exactly; a
        // drift between the two bind methods would only show when update runs.
        stmt.bindLong(58, value.conf_type_id);
        if (value.music_genre == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.music_genre);
        }
        if (value.music_genre_name == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.music_genre_name);
        }
        if (value.cover == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.cover);
        }
        if (value.inspiration == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.inspiration);
        }
        if (value.inspiration_cover == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.inspiration_cover);
        }
        if (value.lyric_url == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.lyric_url);
        }
        if (value.music_label_id == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.music_label_id);
        }
        if (value.music_url == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.music_url);
        }
        if (value.music_encode_url == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.music_encode_url);
        }
        if (value.name == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.name);
        }
        if (value.lyric == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.lyric);
        }
        // platform at 70 is an integer; the six text columns after it follow the insert's order.
        stmt.bindLong(70, value.platform);
        if (value.singer == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.singer);
        }
        if (value.singer_team == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.singer_team);
        }
        if (value.title == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.title);
        }
        if (value.transcribe == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.transcribe);
        }
        if (value.write_lyric == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.write_lyric);
        }
        if (value.write_music == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.write_music);
        }
        // heard_total and auditState are integers at 77 and 78, before the two 1/0 flags at 79 and
        // 80.
        stmt.bindLong(77, value.heard_total);
        stmt.bindLong(78, value.auditState);
        final int _tmp_79;
        _tmp_79 = value.clickTransmit ? 1 : 0;
        stmt.bindLong(79, _tmp_79);
        final int _tmp_80;
        _tmp_80 = value.followed ? 1 : 0;
        stmt.bindLong(80, _tmp_80);
        stmt.bindLong(81, value.progress);
        stmt.bindLong(82, value.compilerMark);
        if (value.inspireSectionId == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.inspireSectionId);
        }
        if (value.uploadId == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.uploadId);
        }
        // hotState, show and transmitSchedule at 85 to 87 are integers, matching the insert.
        stmt.bindLong(85, value.hotState);
        stmt.bindLong(86, value.show);
        stmt.bindLong(87, value.transmitSchedule);
        final int _tmp_88;
        _tmp_88 = value.modeList ? 1 : 0;
        stmt.bindLong(88, _tmp_88);
        final int _tmp_89;
        _tmp_89 = value.videoPaued ? 1 : 0;
        stmt.bindLong(89, _tmp_89);
        stmt.bindLong(90, value.videoState);
        final int _tmp_91;
        _tmp_91 = value.isNewInspire ? 1 : 0;
        stmt.bindLong(91, _tmp_91);
        if (value.postId == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.postId);
        }
        // groupPermissions at 93 sits between text postId and boolean isExpand; each index here
        // must stay aligned with the SET list in createQuery.
        stmt.bindLong(93, value.groupPermissions);
        final int _tmp_94;
        _tmp_94 = value.isExpand ? 1 : 0;
        stmt.bindLong(94, _tmp_94);
        final int _tmp_95;
        _tmp_95 = value.showShareItem ? 1 : 0;
        stmt.bindLong(95, _tmp_95);
        stmt.bindLong(96, value.groupMark);
        stmt.bindLong(97, value.playProgress);
        // Index 98 is the WHERE key, the same music_id as index 1: a tab with music_id 12 rewrites
        // row 12 only, and a tab whose id no row has updates nothing and raises no error.
        stmt.bindLong(98, value.music_id);
      }
    };
    // Shared by update(String, int, long); the query text is fixed and only the three bound values
    // change per call.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders, filled in the order they appear: annotation, sortCode, musicId.
        final String _query = "UPDATE t_discover_hotspot_tab SET annotation=?, sortCode=? WHERE musicId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so one execution removes every row of t_discover_hotspot_tab.
        final String _query = "delete from t_discover_hotspot_tab";
        return _query;
      }
    };
    this.__preparedStmtOfDeletedGoods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are flagged with deleted = 1 rather than removed; only rows with type 4 and the
        // bound goodsId change, and running it twice gives the same result as once.
        final String _query = "update t_discover_hotspot_tab set deleted = 1 where type = 4 and goodsId=?";
        return _query;
      }
    };
  }

  /**
   * Single-tab insert in its own transaction; if the caller already holds a transaction this one
   * nests in it, and only the outer one decides the final commit.
   */
  @Override
  public void insertOne(DiscoverHotspotTab tab) {
    // Begin, work, setTransactionSuccessful, then endTransaction in finally: if insert throws,
    // success is never marked and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared INSERT OR REPLACE, binds the tab and releases it; the key
      // SQLite assigns is not written back into the tab, so a tab inserted with id 0 still holds 0
      // afterwards.
      __insertionAdapterOfDiscoverHotspotTab.insert(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every tab of the list under one transaction, so the batch is all or nothing.
   */
  @Override
  public void insertAll(List<DiscoverHotspotTab> tabs) {
    __db.beginTransaction();
    try {
      // If the third of five tabs fails, endTransaction also rolls back the first two and none are
      // stored. Two tabs with the same nonzero music_id in one list leave only the later one,
      // since OR REPLACE overwrites the earlier row. An empty list commits an empty transaction.
      __insertionAdapterOfDiscoverHotspotTab.insert(tabs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose music_id equals the tab's; every other field is ignored.
   */
  @Override
  public void delete(DiscoverHotspotTab tab) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so a caller cannot tell
      // whether anything matched.
      __deletionAdapterOfDiscoverHotspotTab.handle(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows of all tabs in the list under one transaction.
   */
  @Override
  public void delete(List<DiscoverHotspotTab> tab) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per tab; a tab with no matching row, or one
      // listed twice, deletes nothing on that pass, and a throw midway rolls back the earlier
      // deletes of this call.
      __deletionAdapterOfDiscoverHotspotTab.handleMultiple(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of the tab, matched by music_id; fields left at
   * their defaults in the tab overwrite the stored values too.
   */
  @Override
  public void update(DiscoverHotspotTab tab) {
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here, so setTransactionSuccessful is skipped
      // and the row keeps its old values.
      __updateAdapterOfDiscoverHotspotTab.handle(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes two columns of rows matched by musicId in t_discover_hotspot_tab without loading or
   * rewriting whole tabs.
   */
  @Override
  public void update(String musicId, int type, long annotation) {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement goes back for reuse whether the update succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Bind order follows the placeholders, not the parameter list: annotation goes to index 1,
      // type to index 2 and musicId to index 3; reordering these lines changes which column gets
      // which value.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, annotation);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 3;
      // A null musicId binds SQL NULL, and musicId = NULL is never true in SQL, so the call then
      // changes no rows.
      if (musicId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, musicId);
      }
      // The row count that executeUpdateDelete returns is not passed on; zero matching rows is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Removes every row of t_discover_hotspot_tab in one statement, inside a transaction.
   */
  @Override
  public void clearLists() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLists.acquire();
    __db.beginTransaction();
    try {
      // Runs with nothing bound, since the statement has no placeholders; on an empty table it
      // succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLists.release(_stmt);
    }
  }

  /**
   * Flags the type-4 rows for one goodsId as deleted; the rows stay in the table.
   */
  @Override
  public void deletedGoods(int goodsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedGoods.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int goodsId widens to long without loss, so 42 binds as 42; a goodsId that no row has
      // changes nothing.
      _stmt.bindLong(_argIndex, goodsId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletedGoods.release(_stmt);
    }
  }

  /**
   * Reads every row of t_discover_hotspot_tab into new tabs, ordered by sortNumber.
   */
  @Override
  public List<DiscoverHotspotTab> getAll() {
    // Ascending sortNumber; rows that tie have no fixed order among themselves, and in SQLite NULL
    // values sort before all others.
    final String _sql = "SELECT * FROM t_discover_hotspot_tab ORDER BY sortNumber";
    // No placeholders, so zero argument slots; the query object is pooled and handed back through
    // release in finally, after which it must not be used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // From here the try owns the cursor: it is closed in finally even when a column lookup or a
    // read throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException when the result lacks a column, so a missing column fails the
      // whole call before any tab is built.
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
      final int _cursorIndexOfTimePlay = _cursor.getColumnIndexOrThrow("timePlay");
      final int _cursorIndexOfIsplaying = _cursor.getColumnIndexOrThrow("isplaying");
      final int _cursorIndexOfCollectionNum = _cursor.getColumnIndexOrThrow("collectionNum");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfBlockArg = _cursor.getColumnIndexOrThrow("block_arg");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPrimaryTag = _cursor.getColumnIndexOrThrow("primaryTag");
      final int _cursorIndexOfAuthorMoney = _cursor.getColumnIndexOrThrow("authorMoney");
      final int _cursorIndexOfCuratorMoney = _cursor.getColumnIndexOrThrow("curatorMoney");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("totalMoney");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
      final int _cursorIndexOfPlayAmount = _cursor.getColumnIndexOrThrow("playAmount");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
      final int _cursorIndexOfCashoutTime = _cursor.getColumnIndexOrThrow("cashoutTime");
      final int _cursorIndexOfTrxId = _cursor.getColumnIndexOrThrow("trxId");
      final int _cursorIndexOfRepliesNum = _cursor.getColumnIndexOrThrow("repliesNum");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("commentNum");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMasterAuthor = _cursor.getColumnIndexOrThrow("masterAuthor");
      final int _cursorIndexOfMasterPermlik = _cursor.getColumnIndexOrThrow("masterPermlik");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfTransmitNum = _cursor.getColumnIndexOrThrow("transmitNum");
      final int _cursorIndexOfTransmit = _cursor.getColumnIndexOrThrow("transmit");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfBlogFollow = _cursor.getColumnIndexOrThrow("blog_follow");
      final int _cursorIndexOfBlogHeaderUrl = _cursor.getColumnIndexOrThrow("blog_headerUrl");
      final int _cursorIndexOfBlogCreateTime = _cursor.getColumnIndexOrThrow("blog_createTime");
      final int _cursorIndexOfBlogNickname = _cursor.getColumnIndexOrThrow("blog_nickname");
      final int _cursorIndexOfBlog = _cursor.getColumnIndexOrThrow("blog");
      final int _cursorIndexOfFiltration = _cursor.getColumnIndexOrThrow("filtration");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfGroupNickname = _cursor.getColumnIndexOrThrow("groupNickname");
      final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
      final int _cursorIndexOfVideoGifUrl = _cursor.getColumnIndexOrThrow("videoGifUrl");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfIsEmpower = _cursor.getColumnIndexOrThrow("isEmpower");
      final int _cursorIndexOfPostsType = _cursor.getColumnIndexOrThrow("postsType");
      final int _cursorIndexOfRelateId = _cursor.getColumnIndexOrThrow("relate_id");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
      final int _cursorIndexOfBlogFollowingRemark = _cursor.getColumnIndexOrThrow("blogFollowingRemark");
      final int _cursorIndexOfConfTypeId = _cursor.getColumnIndexOrThrow("conf_type_id");
      final int _cursorIndexOfMusicGenre = _cursor.getColumnIndexOrThrow("music_genre");
      final int _cursorIndexOfMusicGenreName = _cursor.getColumnIndexOrThrow("music_genre_name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfInspiration = _cursor.getColumnIndexOrThrow("inspiration");
      final int _cursorIndexOfInspirationCover = _cursor.getColumnIndexOrThrow("inspiration_cover");
      final int _cursorIndexOfLyricUrl = _cursor.getColumnIndexOrThrow("lyric_url");
      final int _cursorIndexOfMusicLabelId = _cursor.getColumnIndexOrThrow("music_label_id");
      final int _cursorIndexOfMusicUrl = _cursor.getColumnIndexOrThrow("music_url");
      final int _cursorIndexOfMusicEncodeUrl = _cursor.getColumnIndexOrThrow("music_encode_url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyric = _cursor.getColumnIndexOrThrow("lyric");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfSingerTeam = _cursor.getColumnIndexOrThrow("singer_team");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTranscribe = _cursor.getColumnIndexOrThrow("transcribe");
      final int _cursorIndexOfWriteLyric = _cursor.getColumnIndexOrThrow("write_lyric");
      final int _cursorIndexOfWriteMusic = _cursor.getColumnIndexOrThrow("write_music");
      final int _cursorIndexOfHeardTotal = _cursor.getColumnIndexOrThrow("heard_total");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfClickTransmit = _cursor.getColumnIndexOrThrow("clickTransmit");
      final int _cursorIndexOfFollowed = _cursor.getColumnIndexOrThrow("followed");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCompilerMark = _cursor.getColumnIndexOrThrow("compilerMark");
      final int _cursorIndexOfInspireSectionId = _cursor.getColumnIndexOrThrow("inspireSectionId");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHotState = _cursor.getColumnIndexOrThrow("hotState");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfTransmitSchedule = _cursor.getColumnIndexOrThrow("transmitSchedule");
      final int _cursorIndexOfModeList = _cursor.getColumnIndexOrThrow("modeList");
      final int _cursorIndexOfVideoPaued = _cursor.getColumnIndexOrThrow("videoPaued");
      final int _cursorIndexOfVideoState = _cursor.getColumnIndexOrThrow("videoState");
      final int _cursorIndexOfIsNewInspire = _cursor.getColumnIndexOrThrow("isNewInspire");
      // The _1 suffix keeps this index apart from _cursorIndexOfPostId, which points at post_id;
      // postId is a separate text column.
      final int _cursorIndexOfPostId_1 = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
      final int _cursorIndexOfIsExpand = _cursor.getColumnIndexOrThrow("isExpand");
      final int _cursorIndexOfShowShareItem = _cursor.getColumnIndexOrThrow("showShareItem");
      final int _cursorIndexOfGroupMark = _cursor.getColumnIndexOrThrow("groupMark");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      // Sized from the row count so the list does not regrow; with no rows the method returns an
      // empty list, not null.
      final List<DiscoverHotspotTab> _result = new ArrayList<DiscoverHotspotTab>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the query's
      // order.
      while(_cursor.moveToNext()) {
        final DiscoverHotspotTab _item;
        // A fresh tab per row, so no two items of the result share state.
        _item = new DiscoverHotspotTab();
        // The key is copied back so that passing this tab to update or delete later targets the
        // same row.
        _item.music_id = _cursor.getInt(_cursorIndexOfMusicId);
        // timePlay, isplaying and collectionNum go through setters, matching the getters used on
        // write; every other column is assigned to its field directly.
        _item.setTimePlay(_cursor.getLong(_cursorIndexOfTimePlay));
        final boolean _tmpIsplaying;
        // Any nonzero stored integer reads as true: the 1 that bind writes for true gives true,
        // and 0 gives false.
        _tmpIsplaying = _cursor.getInt(_cursorIndexOfIsplaying) != 0;
        _item.setIsplaying(_tmpIsplaying);
        _item.setCollectionNum(_cursor.getInt(_cursorIndexOfCollectionNum));
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        // createdTime comes back with getLong, matching its bindLong on write.
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final boolean _tmpShare;
        _tmpShare = _cursor.getInt(_cursorIndexOfShare) != 0;
        _item.share = _tmpShare;
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.block_arg = _cursor.getString(_cursorIndexOfBlockArg);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sign = _cursor.getString(_cursorIndexOfSign);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.primaryTag = _cursor.getString(_cursorIndexOfPrimaryTag);
        // authorMoney, curatorMoney and totalMoney come back through getFloat though they were
        // bound as doubles, so a stored 0.1 reads as the nearest float.
        _item.authorMoney = _cursor.getFloat(_cursorIndexOfAuthorMoney);
        _item.curatorMoney = _cursor.getFloat(_cursorIndexOfCuratorMoney);
        _item.headerUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _item.nickName = _cursor.getString(_cursorIndexOfNickName);
        _item.totalMoney = _cursor.getFloat(_cursorIndexOfTotalMoney);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.playAmount = _cursor.getInt(_cursorIndexOfPlayAmount);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.permlink = _cursor.getString(_cursorIndexOfPermlink);
        _item.cashoutTime = _cursor.getLong(_cursorIndexOfCashoutTime);
        _item.trxId = _cursor.getString(_cursorIndexOfTrxId);
        _item.repliesNum = _cursor.getInt(_cursorIndexOfRepliesNum);
        _item.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.masterAuthor = _cursor.getString(_cursorIndexOfMasterAuthor);
        _item.masterPermlik = _cursor.getString(_cursorIndexOfMasterPermlik);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpFollow;
        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
        _item.follow = _tmpFollow;
        final boolean _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
        _item.like = _tmpLike;
        _item.transmitNum = _cursor.getInt(_cursorIndexOfTransmitNum);
        final boolean _tmpTransmit;
        _tmpTransmit = _cursor.getInt(_cursorIndexOfTransmit) != 0;
        _item.transmit = _tmpTransmit;
        _item.entry_id = _cursor.getInt(_cursorIndexOfEntryId);
        final boolean _tmpBlogFollow;
        _tmpBlogFollow = _cursor.getInt(_cursorIndexOfBlogFollow) != 0;
        _item.blog_follow = _tmpBlogFollow;
        _item.blog_headerUrl = _cursor.getString(_cursorIndexOfBlogHeaderUrl);
        _item.blog_createTime = _cursor.getLong(_cursorIndexOfBlogCreateTime);
        _item.blog_nickname = _cursor.getString(_cursorIndexOfBlogNickname);
        _item.blog = _cursor.getString(_cursorIndexOfBlog);
        _item.filtration = _cursor.getInt(_cursorIndexOfFiltration);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.groupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.collection = _tmpCollection;
        _item.videoGifUrl = _cursor.getString(_cursorIndexOfVideoGifUrl);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final boolean _tmpIsEmpower;
        _tmpIsEmpower = _cursor.getInt(_cursorIndexOfIsEmpower) != 0;
        _item.isEmpower = _tmpIsEmpower;
        _item.postsType = _cursor.getInt(_cursorIndexOfPostsType);
        _item.relate_id = _cursor.getInt(_cursorIndexOfRelateId);
        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
        _item.followingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
        _item.blogFollowingRemark = _cursor.getString(_cursorIndexOfBlogFollowingRemark);
        _item.conf_type_id = _cursor.getInt(_cursorIndexOfConfTypeId);
        _item.music_genre = _cursor.getString(_cursorIndexOfMusicGenre);
        _item.music_genre_name = _cursor.getString(_cursorIndexOfMusicGenreName);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.inspiration = _cursor.getString(_cursorIndexOfInspiration);
        _item.inspiration_cover = _cursor.getString(_cursorIndexOfInspirationCover);
        _item.lyric_url = _cursor.getString(_cursorIndexOfLyricUrl);
        _item.music_label_id = _cursor.getString(_cursorIndexOfMusicLabelId);
        _item.music_url = _cursor.getString(_cursorIndexOfMusicUrl);
        _item.music_encode_url = _cursor.getString(_cursorIndexOfMusicEncodeUrl);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lyric = _cursor.getString(_cursorIndexOfLyric);
        _item.platform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.singer_team = _cursor.getString(_cursorIndexOfSingerTeam);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.transcribe = _cursor.getString(_cursorIndexOfTranscribe);
        _item.write_lyric = _cursor.getString(_cursorIndexOfWriteLyric);
        _item.write_music = _cursor.getString(_cursorIndexOfWriteMusic);
        // heard_total and auditState are plain integers; the two flags after them use the nonzero
        // rule.
        _item.heard_total = _cursor.getInt(_cursorIndexOfHeardTotal);
        _item.auditState = _cursor.getInt(_cursorIndexOfAuditState);
        final boolean _tmpClickTransmit;
        _tmpClickTransmit = _cursor.getInt(_cursorIndexOfClickTransmit) != 0;
        _item.clickTransmit = _tmpClickTransmit;
        final boolean _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed) != 0;
        _item.followed = _tmpFollowed;
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.compilerMark = _cursor.getInt(_cursorIndexOfCompilerMark);
        _item.inspireSectionId = _cursor.getString(_cursorIndexOfInspireSectionId);
        _item.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        _item.hotState = _cursor.getInt(_cursorIndexOfHotState);
        _item.show = _cursor.getInt(_cursorIndexOfShow);
        _item.transmitSchedule = _cursor.getInt(_cursorIndexOfTransmitSchedule);
        final boolean _tmpModeList;
        _tmpModeList = _cursor.getInt(_cursorIndexOfModeList) != 0;
        _item.modeList = _tmpModeList;
        final boolean _tmpVideoPaued;
        _tmpVideoPaued = _cursor.getInt(_cursorIndexOfVideoPaued) != 0;
        _item.videoPaued = _tmpVideoPaued;
        _item.videoState = _cursor.getInt(_cursorIndexOfVideoState);
        final boolean _tmpIsNewInspire;
        _tmpIsNewInspire = _cursor.getInt(_cursorIndexOfIsNewInspire) != 0;
        _item.isNewInspire = _tmpIsNewInspire;
        // postId is the text column, read through the _1 index; post_id was read into a separate
        // int field above.
        _item.postId = _cursor.getString(_cursorIndexOfPostId_1);
        _item.groupPermissions = _cursor.getInt(_cursorIndexOfGroupPermissions);
        final boolean _tmpIsExpand;
        _tmpIsExpand = _cursor.getInt(_cursorIndexOfIsExpand) != 0;
        _item.isExpand = _tmpIsExpand;
        final boolean _tmpShowShareItem;
        _tmpShowShareItem = _cursor.getInt(_cursorIndexOfShowShareItem) != 0;
        _item.showShareItem = _tmpShowShareItem;
        _item.groupMark = _cursor.getInt(_cursorIndexOfGroupMark);
        // playProgress is the last of the 97 columns; a new column needs a lookup above and an
        // assignment here in each reader.
        _item.playProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        // Each tab is appended in cursor order, so the list keeps the ascending sortNumber order.
        _result.add(_item);
      }
      // The list is new on each call; changes to it or to its tabs reach the database only through
      // insert or update.
      return _result;
    } finally {
      // Runs on both the normal and the exceptional path, so the cursor is closed before the
      // pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getAll, limited to rows whose sortCode equals the argument.
   */
  @Override
  public List<DiscoverHotspotTab> getLastInspiration(String sortCode) {
    // One placeholder for sortCode; results keep getAll's ascending sortNumber order.
    final String _sql = "SELECT * FROM t_discover_hotspot_tab WHERE sortCode = ? ORDER BY sortNumber";
    // One argument slot, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sortCode binds SQL NULL; sortCode = NULL is never true, so the result is then empty
    // rather than the rows whose sortCode is NULL.
    if (sortCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortCode);
    }
    // Runs the filtered query; the try below owns the cursor from here on.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same by-name lookups as getAll; a column missing from the result makes
      // getColumnIndexOrThrow throw here, before any row is read.
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
      final int _cursorIndexOfTimePlay = _cursor.getColumnIndexOrThrow("timePlay");
      final int _cursorIndexOfIsplaying = _cursor.getColumnIndexOrThrow("isplaying");
      final int _cursorIndexOfCollectionNum = _cursor.getColumnIndexOrThrow("collectionNum");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfBlockArg = _cursor.getColumnIndexOrThrow("block_arg");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPrimaryTag = _cursor.getColumnIndexOrThrow("primaryTag");
      final int _cursorIndexOfAuthorMoney = _cursor.getColumnIndexOrThrow("authorMoney");
      final int _cursorIndexOfCuratorMoney = _cursor.getColumnIndexOrThrow("curatorMoney");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("totalMoney");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
      final int _cursorIndexOfPlayAmount = _cursor.getColumnIndexOrThrow("playAmount");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
      final int _cursorIndexOfCashoutTime = _cursor.getColumnIndexOrThrow("cashoutTime");
      final int _cursorIndexOfTrxId = _cursor.getColumnIndexOrThrow("trxId");
      final int _cursorIndexOfRepliesNum = _cursor.getColumnIndexOrThrow("repliesNum");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("commentNum");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMasterAuthor = _cursor.getColumnIndexOrThrow("masterAuthor");
      final int _cursorIndexOfMasterPermlik = _cursor.getColumnIndexOrThrow("masterPermlik");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfTransmitNum = _cursor.getColumnIndexOrThrow("transmitNum");
      final int _cursorIndexOfTransmit = _cursor.getColumnIndexOrThrow("transmit");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfBlogFollow = _cursor.getColumnIndexOrThrow("blog_follow");
      final int _cursorIndexOfBlogHeaderUrl = _cursor.getColumnIndexOrThrow("blog_headerUrl");
      final int _cursorIndexOfBlogCreateTime = _cursor.getColumnIndexOrThrow("blog_createTime");
      final int _cursorIndexOfBlogNickname = _cursor.getColumnIndexOrThrow("blog_nickname");
      final int _cursorIndexOfBlog = _cursor.getColumnIndexOrThrow("blog");
      final int _cursorIndexOfFiltration = _cursor.getColumnIndexOrThrow("filtration");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfGroupNickname = _cursor.getColumnIndexOrThrow("groupNickname");
      final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
      final int _cursorIndexOfVideoGifUrl = _cursor.getColumnIndexOrThrow("videoGifUrl");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfIsEmpower = _cursor.getColumnIndexOrThrow("isEmpower");
      final int _cursorIndexOfPostsType = _cursor.getColumnIndexOrThrow("postsType");
      final int _cursorIndexOfRelateId = _cursor.getColumnIndexOrThrow("relate_id");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
      final int _cursorIndexOfBlogFollowingRemark = _cursor.getColumnIndexOrThrow("blogFollowingRemark");
      final int _cursorIndexOfConfTypeId = _cursor.getColumnIndexOrThrow("conf_type_id");
      final int _cursorIndexOfMusicGenre = _cursor.getColumnIndexOrThrow("music_genre");
      final int _cursorIndexOfMusicGenreName = _cursor.getColumnIndexOrThrow("music_genre_name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfInspiration = _cursor.getColumnIndexOrThrow("inspiration");
      final int _cursorIndexOfInspirationCover = _cursor.getColumnIndexOrThrow("inspiration_cover");
      final int _cursorIndexOfLyricUrl = _cursor.getColumnIndexOrThrow("lyric_url");
      final int _cursorIndexOfMusicLabelId = _cursor.getColumnIndexOrThrow("music_label_id");
      final int _cursorIndexOfMusicUrl = _cursor.getColumnIndexOrThrow("music_url");
      final int _cursorIndexOfMusicEncodeUrl = _cursor.getColumnIndexOrThrow("music_encode_url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyric = _cursor.getColumnIndexOrThrow("lyric");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfSingerTeam = _cursor.getColumnIndexOrThrow("singer_team");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTranscribe = _cursor.getColumnIndexOrThrow("transcribe");
      final int _cursorIndexOfWriteLyric = _cursor.getColumnIndexOrThrow("write_lyric");
      final int _cursorIndexOfWriteMusic = _cursor.getColumnIndexOrThrow("write_music");
      final int _cursorIndexOfHeardTotal = _cursor.getColumnIndexOrThrow("heard_total");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfClickTransmit = _cursor.getColumnIndexOrThrow("clickTransmit");
      final int _cursorIndexOfFollowed = _cursor.getColumnIndexOrThrow("followed");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCompilerMark = _cursor.getColumnIndexOrThrow("compilerMark");
      final int _cursorIndexOfInspireSectionId = _cursor.getColumnIndexOrThrow("inspireSectionId");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHotState = _cursor.getColumnIndexOrThrow("hotState");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfTransmitSchedule = _cursor.getColumnIndexOrThrow("transmitSchedule");
      final int _cursorIndexOfModeList = _cursor.getColumnIndexOrThrow("modeList");
      final int _cursorIndexOfVideoPaued = _cursor.getColumnIndexOrThrow("videoPaued");
      final int _cursorIndexOfVideoState = _cursor.getColumnIndexOrThrow("videoState");
      final int _cursorIndexOfIsNewInspire = _cursor.getColumnIndexOrThrow("isNewInspire");
      final int _cursorIndexOfPostId_1 = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
      final int _cursorIndexOfIsExpand = _cursor.getColumnIndexOrThrow("isExpand");
      final int _cursorIndexOfShowShareItem = _cursor.getColumnIndexOrThrow("showShareItem");
      final int _cursorIndexOfGroupMark = _cursor.getColumnIndexOrThrow("groupMark");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      // Empty when no row matches, including the null sortCode case; never null.
      final List<DiscoverHotspotTab> _result = new ArrayList<DiscoverHotspotTab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoverHotspotTab _item;
        _item = new DiscoverHotspotTab();
        // Key copied back as in getAll, so the tab can later be updated or deleted by id.
        _item.music_id = _cursor.getInt(_cursorIndexOfMusicId);
        _item.setTimePlay(_cursor.getLong(_cursorIndexOfTimePlay));
        final boolean _tmpIsplaying;
        // Nonzero reads as true, mirroring the 1/0 encoding used on write.
        _tmpIsplaying = _cursor.getInt(_cursorIndexOfIsplaying) != 0;
        _item.setIsplaying(_tmpIsplaying);
        _item.setCollectionNum(_cursor.getInt(_cursorIndexOfCollectionNum));
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final boolean _tmpShare;
        _tmpShare = _cursor.getInt(_cursorIndexOfShare) != 0;
        _item.share = _tmpShare;
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.block_arg = _cursor.getString(_cursorIndexOfBlockArg);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sign = _cursor.getString(_cursorIndexOfSign);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.primaryTag = _cursor.getString(_cursorIndexOfPrimaryTag);
        // The money columns narrow to float on read here as in getAll.
        _item.authorMoney = _cursor.getFloat(_cursorIndexOfAuthorMoney);
        _item.curatorMoney = _cursor.getFloat(_cursorIndexOfCuratorMoney);
        _item.headerUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _item.nickName = _cursor.getString(_cursorIndexOfNickName);
        _item.totalMoney = _cursor.getFloat(_cursorIndexOfTotalMoney);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.playAmount = _cursor.getInt(_cursorIndexOfPlayAmount);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.permlink = _cursor.getString(_cursorIndexOfPermlink);
        _item.cashoutTime = _cursor.getLong(_cursorIndexOfCashoutTime);
        _item.trxId = _cursor.getString(_cursorIndexOfTrxId);
        _item.repliesNum = _cursor.getInt(_cursorIndexOfRepliesNum);
        _item.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.masterAuthor = _cursor.getString(_cursorIndexOfMasterAuthor);
        _item.masterPermlik = _cursor.getString(_cursorIndexOfMasterPermlik);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpFollow;
        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
        _item.follow = _tmpFollow;
        final boolean _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
        _item.like = _tmpLike;
        _item.transmitNum = _cursor.getInt(_cursorIndexOfTransmitNum);
        final boolean _tmpTransmit;
        _tmpTransmit = _cursor.getInt(_cursorIndexOfTransmit) != 0;
        _item.transmit = _tmpTransmit;
        _item.entry_id = _cursor.getInt(_cursorIndexOfEntryId);
        final boolean _tmpBlogFollow;
        _tmpBlogFollow = _cursor.getInt(_cursorIndexOfBlogFollow) != 0;
        _item.blog_follow = _tmpBlogFollow;
        _item.blog_headerUrl = _cursor.getString(_cursorIndexOfBlogHeaderUrl);
        // blog_createTime is a long column, read with getLong so its full range survives.
        _item.blog_createTime = _cursor.getLong(_cursorIndexOfBlogCreateTime);
        _item.blog_nickname = _cursor.getString(_cursorIndexOfBlogNickname);
        _item.blog = _cursor.getString(_cursorIndexOfBlog);
        _item.filtration = _cursor.getInt(_cursorIndexOfFiltration);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.groupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.collection = _tmpCollection;
        _item.videoGifUrl = _cursor.getString(_cursorIndexOfVideoGifUrl);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final boolean _tmpIsEmpower;
        _tmpIsEmpower = _cursor.getInt(_cursorIndexOfIsEmpower) != 0;
        _item.isEmpower = _tmpIsEmpower;
        _item.postsType = _cursor.getInt(_cursorIndexOfPostsType);
        _item.relate_id = _cursor.getInt(_cursorIndexOfRelateId);
        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
        _item.followingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
        _item.blogFollowingRemark = _cursor.getString(_cursorIndexOfBlogFollowingRemark);
        _item.conf_type_id = _cursor.getInt(_cursorIndexOfConfTypeId);
        _item.music_genre = _cursor.getString(_cursorIndexOfMusicGenre);
        _item.music_genre_name = _cursor.getString(_cursorIndexOfMusicGenreName);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.inspiration = _cursor.getString(_cursorIndexOfInspiration);
        _item.inspiration_cover = _cursor.getString(_cursorIndexOfInspirationCover);
        _item.lyric_url = _cursor.getString(_cursorIndexOfLyricUrl);
        _item.music_label_id = _cursor.getString(_cursorIndexOfMusicLabelId);
        _item.music_url = _cursor.getString(_cursorIndexOfMusicUrl);
        _item.music_encode_url = _cursor.getString(_cursorIndexOfMusicEncodeUrl);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lyric = _cursor.getString(_cursorIndexOfLyric);
        // platform is read as an int, between two runs of text columns.
        _item.platform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.singer_team = _cursor.getString(_cursorIndexOfSingerTeam);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.transcribe = _cursor.getString(_cursorIndexOfTranscribe);
        _item.write_lyric = _cursor.getString(_cursorIndexOfWriteLyric);
        _item.write_music = _cursor.getString(_cursorIndexOfWriteMusic);
        _item.heard_total = _cursor.getInt(_cursorIndexOfHeardTotal);
        _item.auditState = _cursor.getInt(_cursorIndexOfAuditState);
        final boolean _tmpClickTransmit;
        _tmpClickTransmit = _cursor.getInt(_cursorIndexOfClickTransmit) != 0;
        _item.clickTransmit = _tmpClickTransmit;
        final boolean _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed) != 0;
        _item.followed = _tmpFollowed;
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.compilerMark = _cursor.getInt(_cursorIndexOfCompilerMark);
        _item.inspireSectionId = _cursor.getString(_cursorIndexOfInspireSectionId);
        _item.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        _item.hotState = _cursor.getInt(_cursorIndexOfHotState);
        _item.show = _cursor.getInt(_cursorIndexOfShow);
        _item.transmitSchedule = _cursor.getInt(_cursorIndexOfTransmitSchedule);
        final boolean _tmpModeList;
        _tmpModeList = _cursor.getInt(_cursorIndexOfModeList) != 0;
        _item.modeList = _tmpModeList;
        final boolean _tmpVideoPaued;
        _tmpVideoPaued = _cursor.getInt(_cursorIndexOfVideoPaued) != 0;
        _item.videoPaued = _tmpVideoPaued;
        _item.videoState = _cursor.getInt(_cursorIndexOfVideoState);
        final boolean _tmpIsNewInspire;
        _tmpIsNewInspire = _cursor.getInt(_cursorIndexOfIsNewInspire) != 0;
        _item.isNewInspire = _tmpIsNewInspire;
        // Text postId, read through the _1 index, not the integer post_id.
        _item.postId = _cursor.getString(_cursorIndexOfPostId_1);
        _item.groupPermissions = _cursor.getInt(_cursorIndexOfGroupPermissions);
        final boolean _tmpIsExpand;
        _tmpIsExpand = _cursor.getInt(_cursorIndexOfIsExpand) != 0;
        _item.isExpand = _tmpIsExpand;
        final boolean _tmpShowShareItem;
        _tmpShowShareItem = _cursor.getInt(_cursorIndexOfShowShareItem) != 0;
        _item.showShareItem = _tmpShowShareItem;
        _item.groupMark = _cursor.getInt(_cursorIndexOfGroupMark);
        _item.playProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        // Appended in sortNumber order within the chosen sortCode.
        _result.add(_item);
      }
      // A new list per call; empty when nothing matched.
      return _result;
    } finally {
      // Closed on every path before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with sortCode 0 and type 4, largest sortTime first; the result is a list,
   * not one row.
   */
  @Override
  public List<DiscoverHotspotTab> getLast() {
    // Both filters are literals in the SQL, so nothing is bound; DESC puts the largest sortTime
    // first, so rows with sortTime 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM t_discover_hotspot_tab WHERE sortCode=0 and type=4 ORDER BY sortTime DESC";
    // Zero argument slots, matching the literal-only WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is owned by the try below and closed in its finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same by-name lookups as the other readers; all four must change together when a column is
      // added or renamed.
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
      final int _cursorIndexOfTimePlay = _cursor.getColumnIndexOrThrow("timePlay");
      final int _cursorIndexOfIsplaying = _cursor.getColumnIndexOrThrow("isplaying");
      final int _cursorIndexOfCollectionNum = _cursor.getColumnIndexOrThrow("collectionNum");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfBlockArg = _cursor.getColumnIndexOrThrow("block_arg");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPrimaryTag = _cursor.getColumnIndexOrThrow("primaryTag");
      final int _cursorIndexOfAuthorMoney = _cursor.getColumnIndexOrThrow("authorMoney");
      final int _cursorIndexOfCuratorMoney = _cursor.getColumnIndexOrThrow("curatorMoney");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("totalMoney");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
      final int _cursorIndexOfPlayAmount = _cursor.getColumnIndexOrThrow("playAmount");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
      final int _cursorIndexOfCashoutTime = _cursor.getColumnIndexOrThrow("cashoutTime");
      final int _cursorIndexOfTrxId = _cursor.getColumnIndexOrThrow("trxId");
      final int _cursorIndexOfRepliesNum = _cursor.getColumnIndexOrThrow("repliesNum");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("commentNum");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMasterAuthor = _cursor.getColumnIndexOrThrow("masterAuthor");
      final int _cursorIndexOfMasterPermlik = _cursor.getColumnIndexOrThrow("masterPermlik");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfTransmitNum = _cursor.getColumnIndexOrThrow("transmitNum");
      final int _cursorIndexOfTransmit = _cursor.getColumnIndexOrThrow("transmit");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfBlogFollow = _cursor.getColumnIndexOrThrow("blog_follow");
      final int _cursorIndexOfBlogHeaderUrl = _cursor.getColumnIndexOrThrow("blog_headerUrl");
      final int _cursorIndexOfBlogCreateTime = _cursor.getColumnIndexOrThrow("blog_createTime");
      final int _cursorIndexOfBlogNickname = _cursor.getColumnIndexOrThrow("blog_nickname");
      final int _cursorIndexOfBlog = _cursor.getColumnIndexOrThrow("blog");
      final int _cursorIndexOfFiltration = _cursor.getColumnIndexOrThrow("filtration");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfGroupNickname = _cursor.getColumnIndexOrThrow("groupNickname");
      final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
      final int _cursorIndexOfVideoGifUrl = _cursor.getColumnIndexOrThrow("videoGifUrl");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfIsEmpower = _cursor.getColumnIndexOrThrow("isEmpower");
      final int _cursorIndexOfPostsType = _cursor.getColumnIndexOrThrow("postsType");
      final int _cursorIndexOfRelateId = _cursor.getColumnIndexOrThrow("relate_id");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
      final int _cursorIndexOfBlogFollowingRemark = _cursor.getColumnIndexOrThrow("blogFollowingRemark");
      final int _cursorIndexOfConfTypeId = _cursor.getColumnIndexOrThrow("conf_type_id");
      final int _cursorIndexOfMusicGenre = _cursor.getColumnIndexOrThrow("music_genre");
      final int _cursorIndexOfMusicGenreName = _cursor.getColumnIndexOrThrow("music_genre_name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfInspiration = _cursor.getColumnIndexOrThrow("inspiration");
      final int _cursorIndexOfInspirationCover = _cursor.getColumnIndexOrThrow("inspiration_cover");
      final int _cursorIndexOfLyricUrl = _cursor.getColumnIndexOrThrow("lyric_url");
      final int _cursorIndexOfMusicLabelId = _cursor.getColumnIndexOrThrow("music_label_id");
      final int _cursorIndexOfMusicUrl = _cursor.getColumnIndexOrThrow("music_url");
      final int _cursorIndexOfMusicEncodeUrl = _cursor.getColumnIndexOrThrow("music_encode_url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyric = _cursor.getColumnIndexOrThrow("lyric");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfSingerTeam = _cursor.getColumnIndexOrThrow("singer_team");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTranscribe = _cursor.getColumnIndexOrThrow("transcribe");
      final int _cursorIndexOfWriteLyric = _cursor.getColumnIndexOrThrow("write_lyric");
      final int _cursorIndexOfWriteMusic = _cursor.getColumnIndexOrThrow("write_music");
      final int _cursorIndexOfHeardTotal = _cursor.getColumnIndexOrThrow("heard_total");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfClickTransmit = _cursor.getColumnIndexOrThrow("clickTransmit");
      final int _cursorIndexOfFollowed = _cursor.getColumnIndexOrThrow("followed");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCompilerMark = _cursor.getColumnIndexOrThrow("compilerMark");
      final int _cursorIndexOfInspireSectionId = _cursor.getColumnIndexOrThrow("inspireSectionId");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHotState = _cursor.getColumnIndexOrThrow("hotState");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfTransmitSchedule = _cursor.getColumnIndexOrThrow("transmitSchedule");
      final int _cursorIndexOfModeList = _cursor.getColumnIndexOrThrow("modeList");
      final int _cursorIndexOfVideoPaued = _cursor.getColumnIndexOrThrow("videoPaued");
      final int _cursorIndexOfVideoState = _cursor.getColumnIndexOrThrow("videoState");
      final int _cursorIndexOfIsNewInspire = _cursor.getColumnIndexOrThrow("isNewInspire");
      final int _cursorIndexOfPostId_1 = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
      final int _cursorIndexOfIsExpand = _cursor.getColumnIndexOrThrow("isExpand");
      final int _cursorIndexOfShowShareItem = _cursor.getColumnIndexOrThrow("showShareItem");
      final int _cursorIndexOfGroupMark = _cursor.getColumnIndexOrThrow("groupMark");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      // Empty when no row has sortCode 0 and type 4.
      final List<DiscoverHotspotTab> _result = new ArrayList<DiscoverHotspotTab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoverHotspotTab _item;
        _item = new DiscoverHotspotTab();
        // Key copied back so the tab can be updated or deleted later.
        _item.music_id = _cursor.getInt(_cursorIndexOfMusicId);
        _item.setTimePlay(_cursor.getLong(_cursorIndexOfTimePlay));
        final boolean _tmpIsplaying;
        // Nonzero reads as true, as in the other readers.
        _tmpIsplaying = _cursor.getInt(_cursorIndexOfIsplaying) != 0;
        _item.setIsplaying(_tmpIsplaying);
        _item.setCollectionNum(_cursor.getInt(_cursorIndexOfCollectionNum));
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final boolean _tmpShare;
        _tmpShare = _cursor.getInt(_cursorIndexOfShare) != 0;
        _item.share = _tmpShare;
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.block_arg = _cursor.getString(_cursorIndexOfBlockArg);
        // type reads 4 for every row here, since the WHERE clause lets only type-4 rows through.
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sign = _cursor.getString(_cursorIndexOfSign);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.primaryTag = _cursor.getString(_cursorIndexOfPrimaryTag);
        // Money columns narrow to float on read.
        _item.authorMoney = _cursor.getFloat(_cursorIndexOfAuthorMoney);
        _item.curatorMoney = _cursor.getFloat(_cursorIndexOfCuratorMoney);
        _item.headerUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _item.nickName = _cursor.getString(_cursorIndexOfNickName);
        _item.totalMoney = _cursor.getFloat(_cursorIndexOfTotalMoney);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.playAmount = _cursor.getInt(_cursorIndexOfPlayAmount);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.permlink = _cursor.getString(_cursorIndexOfPermlink);
        _item.cashoutTime = _cursor.getLong(_cursorIndexOfCashoutTime);
        _item.trxId = _cursor.getString(_cursorIndexOfTrxId);
        _item.repliesNum = _cursor.getInt(_cursorIndexOfRepliesNum);
        _item.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.masterAuthor = _cursor.getString(_cursorIndexOfMasterAuthor);
        _item.masterPermlik = _cursor.getString(_cursorIndexOfMasterPermlik);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpFollow;
        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
        _item.follow = _tmpFollow;
        final boolean _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
        _item.like = _tmpLike;
        _item.transmitNum = _cursor.getInt(_cursorIndexOfTransmitNum);
        final boolean _tmpTransmit;
        _tmpTransmit = _cursor.getInt(_cursorIndexOfTransmit) != 0;
        _item.transmit = _tmpTransmit;
        _item.entry_id = _cursor.getInt(_cursorIndexOfEntryId);
        final boolean _tmpBlogFollow;
        _tmpBlogFollow = _cursor.getInt(_cursorIndexOfBlogFollow) != 0;
        _item.blog_follow = _tmpBlogFollow;
        _item.blog_headerUrl = _cursor.getString(_cursorIndexOfBlogHeaderUrl);
        _item.blog_createTime = _cursor.getLong(_cursorIndexOfBlogCreateTime);
        _item.blog_nickname = _cursor.getString(_cursorIndexOfBlogNickname);
        _item.blog = _cursor.getString(_cursorIndexOfBlog);
        _item.filtration = _cursor.getInt(_cursorIndexOfFiltration);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.groupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.collection = _tmpCollection;
        _item.videoGifUrl = _cursor.getString(_cursorIndexOfVideoGifUrl);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final boolean _tmpIsEmpower;
        _tmpIsEmpower = _cursor.getInt(_cursorIndexOfIsEmpower) != 0;
        _item.isEmpower = _tmpIsEmpower;
        _item.postsType = _cursor.getInt(_cursorIndexOfPostsType);
        _item.relate_id = _cursor.getInt(_cursorIndexOfRelateId);
        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
        _item.followingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
        _item.blogFollowingRemark = _cursor.getString(_cursorIndexOfBlogFollowingRemark);
        _item.conf_type_id = _cursor.getInt(_cursorIndexOfConfTypeId);
        _item.music_genre = _cursor.getString(_cursorIndexOfMusicGenre);
        _item.music_genre_name = _cursor.getString(_cursorIndexOfMusicGenreName);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.inspiration = _cursor.getString(_cursorIndexOfInspiration);
        _item.inspiration_cover = _cursor.getString(_cursorIndexOfInspirationCover);
        _item.lyric_url = _cursor.getString(_cursorIndexOfLyricUrl);
        _item.music_label_id = _cursor.getString(_cursorIndexOfMusicLabelId);
        _item.music_url = _cursor.getString(_cursorIndexOfMusicUrl);
        _item.music_encode_url = _cursor.getString(_cursorIndexOfMusicEncodeUrl);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lyric = _cursor.getString(_cursorIndexOfLyric);
        _item.platform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.singer = _cursor.getString(_cursorIndexOfSinger);
        _item.singer_team = _cursor.getString(_cursorIndexOfSingerTeam);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.transcribe = _cursor.getString(_cursorIndexOfTranscribe);
        _item.write_lyric = _cursor.getString(_cursorIndexOfWriteLyric);
        _item.write_music = _cursor.getString(_cursorIndexOfWriteMusic);
        _item.heard_total = _cursor.getInt(_cursorIndexOfHeardTotal);
        _item.auditState = _cursor.getInt(_cursorIndexOfAuditState);
        final boolean _tmpClickTransmit;
        _tmpClickTransmit = _cursor.getInt(_cursorIndexOfClickTransmit) != 0;
        _item.clickTransmit = _tmpClickTransmit;
        final boolean _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed) != 0;
        _item.followed = _tmpFollowed;
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.compilerMark = _cursor.getInt(_cursorIndexOfCompilerMark);
        _item.inspireSectionId = _cursor.getString(_cursorIndexOfInspireSectionId);
        _item.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        _item.hotState = _cursor.getInt(_cursorIndexOfHotState);
        _item.show = _cursor.getInt(_cursorIndexOfShow);
        _item.transmitSchedule = _cursor.getInt(_cursorIndexOfTransmitSchedule);
        final boolean _tmpModeList;
        _tmpModeList = _cursor.getInt(_cursorIndexOfModeList) != 0;
        _item.modeList = _tmpModeList;
        final boolean _tmpVideoPaued;
        _tmpVideoPaued = _cursor.getInt(_cursorIndexOfVideoPaued) != 0;
        _item.videoPaued = _tmpVideoPaued;
        _item.videoState = _cursor.getInt(_cursorIndexOfVideoState);
        final boolean _tmpIsNewInspire;
        _tmpIsNewInspire = _cursor.getInt(_cursorIndexOfIsNewInspire) != 0;
        _item.isNewInspire = _tmpIsNewInspire;
        // Text postId from the _1 index, distinct from post_id.
        _item.postId = _cursor.getString(_cursorIndexOfPostId_1);
        _item.groupPermissions = _cursor.getInt(_cursorIndexOfGroupPermissions);
        final boolean _tmpIsExpand;
        _tmpIsExpand = _cursor.getInt(_cursorIndexOfIsExpand) != 0;
        _item.isExpand = _tmpIsExpand;
        final boolean _tmpShowShareItem;
        _tmpShowShareItem = _cursor.getInt(_cursorIndexOfShowShareItem) != 0;
        _item.showShareItem = _tmpShowShareItem;
        _item.groupMark = _cursor.getInt(_cursorIndexOfGroupMark);
        _item.playProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        // Items are appended in sortTime descending order.
        _result.add(_item);
      }
      // A new list per call, possibly empty.
      return _result;
    } finally {
      // Closed on every path before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one tab by musicId and type; the result is the first matching row, or null.
   */
  @Override
  public DiscoverHotspotTab isAdd(String musicId, int type) {
    // Both conditions must hold: a row with the right musicId but another type does not count.
    final String _sql = "SELECT * FROM t_discover_hotspot_tab WHERE musicId = ? and type = ?";
    // Two argument slots: musicId first, then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null musicId binds SQL NULL, which matches no row, so the method then returns null.
    if (musicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, musicId);
    }
    _argIndex = 2;
    // type is an int bound as a long, so 4 binds as 4.
    _statement.bindLong(_argIndex, type);
    // The cursor is owned by the try below and closed in its finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Lookups by name as in the other readers; they run before the cursor is moved, so a missing
      // column throws even when no row matches, instead of giving null.
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
      final int _cursorIndexOfTimePlay = _cursor.getColumnIndexOrThrow("timePlay");
      final int _cursorIndexOfIsplaying = _cursor.getColumnIndexOrThrow("isplaying");
      final int _cursorIndexOfCollectionNum = _cursor.getColumnIndexOrThrow("collectionNum");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfBlockArg = _cursor.getColumnIndexOrThrow("block_arg");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPrimaryTag = _cursor.getColumnIndexOrThrow("primaryTag");
      final int _cursorIndexOfAuthorMoney = _cursor.getColumnIndexOrThrow("authorMoney");
      final int _cursorIndexOfCuratorMoney = _cursor.getColumnIndexOrThrow("curatorMoney");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("totalMoney");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("likeNum");
      final int _cursorIndexOfPlayAmount = _cursor.getColumnIndexOrThrow("playAmount");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
      final int _cursorIndexOfCashoutTime = _cursor.getColumnIndexOrThrow("cashoutTime");
      final int _cursorIndexOfTrxId = _cursor.getColumnIndexOrThrow("trxId");
      final int _cursorIndexOfRepliesNum = _cursor.getColumnIndexOrThrow("repliesNum");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("commentNum");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfMasterAuthor = _cursor.getColumnIndexOrThrow("masterAuthor");
      final int _cursorIndexOfMasterPermlik = _cursor.getColumnIndexOrThrow("masterPermlik");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfTransmitNum = _cursor.getColumnIndexOrThrow("transmitNum");
      final int _cursorIndexOfTransmit = _cursor.getColumnIndexOrThrow("transmit");
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfBlogFollow = _cursor.getColumnIndexOrThrow("blog_follow");
      final int _cursorIndexOfBlogHeaderUrl = _cursor.getColumnIndexOrThrow("blog_headerUrl");
      final int _cursorIndexOfBlogCreateTime = _cursor.getColumnIndexOrThrow("blog_createTime");
      final int _cursorIndexOfBlogNickname = _cursor.getColumnIndexOrThrow("blog_nickname");
      final int _cursorIndexOfBlog = _cursor.getColumnIndexOrThrow("blog");
      final int _cursorIndexOfFiltration = _cursor.getColumnIndexOrThrow("filtration");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfGroupNickname = _cursor.getColumnIndexOrThrow("groupNickname");
      final int _cursorIndexOfCollection = _cursor.getColumnIndexOrThrow("collection");
      final int _cursorIndexOfVideoGifUrl = _cursor.getColumnIndexOrThrow("videoGifUrl");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfIsEmpower = _cursor.getColumnIndexOrThrow("isEmpower");
      final int _cursorIndexOfPostsType = _cursor.getColumnIndexOrThrow("postsType");
      final int _cursorIndexOfRelateId = _cursor.getColumnIndexOrThrow("relate_id");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
      final int _cursorIndexOfBlogFollowingRemark = _cursor.getColumnIndexOrThrow("blogFollowingRemark");
      final int _cursorIndexOfConfTypeId = _cursor.getColumnIndexOrThrow("conf_type_id");
      final int _cursorIndexOfMusicGenre = _cursor.getColumnIndexOrThrow("music_genre");
      final int _cursorIndexOfMusicGenreName = _cursor.getColumnIndexOrThrow("music_genre_name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfInspiration = _cursor.getColumnIndexOrThrow("inspiration");
      final int _cursorIndexOfInspirationCover = _cursor.getColumnIndexOrThrow("inspiration_cover");
      final int _cursorIndexOfLyricUrl = _cursor.getColumnIndexOrThrow("lyric_url");
      final int _cursorIndexOfMusicLabelId = _cursor.getColumnIndexOrThrow("music_label_id");
      final int _cursorIndexOfMusicUrl = _cursor.getColumnIndexOrThrow("music_url");
      final int _cursorIndexOfMusicEncodeUrl = _cursor.getColumnIndexOrThrow("music_encode_url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyric = _cursor.getColumnIndexOrThrow("lyric");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfSingerTeam = _cursor.getColumnIndexOrThrow("singer_team");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTranscribe = _cursor.getColumnIndexOrThrow("transcribe");
      final int _cursorIndexOfWriteLyric = _cursor.getColumnIndexOrThrow("write_lyric");
      final int _cursorIndexOfWriteMusic = _cursor.getColumnIndexOrThrow("write_music");
      final int _cursorIndexOfHeardTotal = _cursor.getColumnIndexOrThrow("heard_total");
      final int _cursorIndexOfAuditState = _cursor.getColumnIndexOrThrow("auditState");
      final int _cursorIndexOfClickTransmit = _cursor.getColumnIndexOrThrow("clickTransmit");
      final int _cursorIndexOfFollowed = _cursor.getColumnIndexOrThrow("followed");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCompilerMark = _cursor.getColumnIndexOrThrow("compilerMark");
      final int _cursorIndexOfInspireSectionId = _cursor.getColumnIndexOrThrow("inspireSectionId");
      final int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
      final int _cursorIndexOfHotState = _cursor.getColumnIndexOrThrow("hotState");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfTransmitSchedule = _cursor.getColumnIndexOrThrow("transmitSchedule");
      final int _cursorIndexOfModeList = _cursor.getColumnIndexOrThrow("modeList");
      final int _cursorIndexOfVideoPaued = _cursor.getColumnIndexOrThrow("videoPaued");
      final int _cursorIndexOfVideoState = _cursor.getColumnIndexOrThrow("videoState");
      final int _cursorIndexOfIsNewInspire = _cursor.getColumnIndexOrThrow("isNewInspire");
      final int _cursorIndexOfPostId_1 = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfGroupPermissions = _cursor.getColumnIndexOrThrow("groupPermissions");
      final int _cursorIndexOfIsExpand = _cursor.getColumnIndexOrThrow("isExpand");
      final int _cursorIndexOfShowShareItem = _cursor.getColumnIndexOrThrow("showShareItem");
      final int _cursorIndexOfGroupMark = _cursor.getColumnIndexOrThrow("groupMark");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      // Only the first matching row is mapped; with no ORDER BY, which of several matching rows
      // comes first is not fixed.
      final DiscoverHotspotTab _result;
      // No matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new DiscoverHotspotTab();
        // Key copied back, so the returned tab can be passed straight to update or delete.
        _result.music_id = _cursor.getInt(_cursorIndexOfMusicId);
        _result.setTimePlay(_cursor.getLong(_cursorIndexOfTimePlay));
        final boolean _tmpIsplaying;
        // Nonzero reads as true.
        _tmpIsplaying = _cursor.getInt(_cursorIndexOfIsplaying) != 0;
        _result.setIsplaying(_tmpIsplaying);
        _result.setCollectionNum(_cursor.getInt(_cursorIndexOfCollectionNum));
        _result.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.pid = _cursor.getInt(_cursorIndexOfPid);
        _result.account = _cursor.getString(_cursorIndexOfAccount);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final boolean _tmpShare;
        _tmpShare = _cursor.getInt(_cursorIndexOfShare) != 0;
        _result.share = _tmpShare;
        _result.duration = _cursor.getString(_cursorIndexOfDuration);
        _result.block_arg = _cursor.getString(_cursorIndexOfBlockArg);
        // type equals the argument for any row returned, since the WHERE clause requires it.
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.sign = _cursor.getString(_cursorIndexOfSign);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.primaryTag = _cursor.getString(_cursorIndexOfPrimaryTag);
        // Money columns narrow to float here too.
        _result.authorMoney = _cursor.getFloat(_cursorIndexOfAuthorMoney);
        _result.curatorMoney = _cursor.getFloat(_cursorIndexOfCuratorMoney);
        _result.headerUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _result.nickName = _cursor.getString(_cursorIndexOfNickName);
        _result.totalMoney = _cursor.getFloat(_cursorIndexOfTotalMoney);
        _result.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _result.playAmount = _cursor.getInt(_cursorIndexOfPlayAmount);
        _result.author = _cursor.getString(_cursorIndexOfAuthor);
        _result.permlink = _cursor.getString(_cursorIndexOfPermlink);
        _result.cashoutTime = _cursor.getLong(_cursorIndexOfCashoutTime);
        _result.trxId = _cursor.getString(_cursorIndexOfTrxId);
        _result.repliesNum = _cursor.getInt(_cursorIndexOfRepliesNum);
        _result.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
        _result.body = _cursor.getString(_cursorIndexOfBody);
        _result.masterAuthor = _cursor.getString(_cursorIndexOfMasterAuthor);
        _result.masterPermlik = _cursor.getString(_cursorIndexOfMasterPermlik);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpFollow;
        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow) != 0;
        _result.follow = _tmpFollow;
        final boolean _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
        _result.like = _tmpLike;
        _result.transmitNum = _cursor.getInt(_cursorIndexOfTransmitNum);
        final boolean _tmpTransmit;
        _tmpTransmit = _cursor.getInt(_cursorIndexOfTransmit) != 0;
        _result.transmit = _tmpTransmit;
        _result.entry_id = _cursor.getInt(_cursorIndexOfEntryId);
        final boolean _tmpBlogFollow;
        _tmpBlogFollow = _cursor.getInt(_cursorIndexOfBlogFollow) != 0;
        _result.blog_follow = _tmpBlogFollow;
        _result.blog_headerUrl = _cursor.getString(_cursorIndexOfBlogHeaderUrl);
        _result.blog_createTime = _cursor.getLong(_cursorIndexOfBlogCreateTime);
        _result.blog_nickname = _cursor.getString(_cursorIndexOfBlogNickname);
        _result.blog = _cursor.getString(_cursorIndexOfBlog);
        _result.filtration = _cursor.getInt(_cursorIndexOfFiltration);
        _result.group = _cursor.getString(_cursorIndexOfGroup);
        _result.groupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _result.collection = _tmpCollection;
        _result.videoGifUrl = _cursor.getString(_cursorIndexOfVideoGifUrl);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final boolean _tmpIsEmpower;
        _tmpIsEmpower = _cursor.getInt(_cursorIndexOfIsEmpower) != 0;
        _result.isEmpower = _tmpIsEmpower;
        _result.postsType = _cursor.getInt(_cursorIndexOfPostsType);
        _result.relate_id = _cursor.getInt(_cursorIndexOfRelateId);
        _result.flag = _cursor.getInt(_cursorIndexOfFlag);
        _result.followingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
        _result.blogFollowingRemark = _cursor.getString(_cursorIndexOfBlogFollowingRemark);
        _result.conf_type_id = _cursor.getInt(_cursorIndexOfConfTypeId);
        _result.music_genre = _cursor.getString(_cursorIndexOfMusicGenre);
        _result.music_genre_name = _cursor.getString(_cursorIndexOfMusicGenreName);
        _result.cover = _cursor.getString(_cursorIndexOfCover);
        _result.inspiration = _cursor.getString(_cursorIndexOfInspiration);
        _result.inspiration_cover = _cursor.getString(_cursorIndexOfInspirationCover);
        _result.lyric_url = _cursor.getString(_cursorIndexOfLyricUrl);
        _result.music_label_id = _cursor.getString(_cursorIndexOfMusicLabelId);
        _result.music_url = _cursor.getString(_cursorIndexOfMusicUrl);
        _result.music_encode_url = _cursor.getString(_cursorIndexOfMusicEncodeUrl);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.lyric = _cursor.getString(_cursorIndexOfLyric);
        _result.platform = _cursor.getInt(_cursorIndexOfPlatform);
        _result.singer = _cursor.getString(_cursorIndexOfSinger);
        _result.singer_team = _cursor.getString(_cursorIndexOfSingerTeam);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.transcribe = _cursor.getString(_cursorIndexOfTranscribe);
        _result.write_lyric = _cursor.getString(_cursorIndexOfWriteLyric);
        _result.write_music = _cursor.getString(_cursorIndexOfWriteMusic);
        _result.heard_total = _cursor.getInt(_cursorIndexOfHeardTotal);
        _result.auditState = _cursor.getInt(_cursorIndexOfAuditState);
        final boolean _tmpClickTransmit;
        _tmpClickTransmit = _cursor.getInt(_cursorIndexOfClickTransmit) != 0;
        _result.clickTransmit = _tmpClickTransmit;
        final boolean _tmpFollowed;
        _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed) != 0;
        _result.followed = _tmpFollowed;
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.compilerMark = _cursor.getInt(_cursorIndexOfCompilerMark);
        _result.inspireSectionId = _cursor.getString(_cursorIndexOfInspireSectionId);
        _result.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        _result.hotState = _cursor.getInt(_cursorIndexOfHotState);
        _result.show = _cursor.getInt(_cursorIndexOfShow);
        _result.transmitSchedule = _cursor.getInt(_cursorIndexOfTransmitSchedule);
        final boolean _tmpModeList;
        _tmpModeList = _cursor.getInt(_cursorIndexOfModeList) != 0;
        _result.modeList = _tmpModeList;
        final boolean _tmpVideoPaued;
        _tmpVideoPaued = _cursor.getInt(_cursorIndexOfVideoPaued) != 0;
        _result.videoPaued = _tmpVideoPaued;
        _result.videoState = _cursor.getInt(_cursorIndexOfVideoState);
        final boolean _tmpIsNewInspire;
        _tmpIsNewInspire = _cursor.getInt(_cursorIndexOfIsNewInspire) != 0;
        _result.isNewInspire = _tmpIsNewInspire;
        // Text postId from the _1 index, separate from the integer post_id read above.
        _result.postId = _cursor.getString(_cursorIndexOfPostId_1);
        _result.groupPermissions = _cursor.getInt(_cursorIndexOfGroupPermissions);
        final boolean _tmpIsExpand;
        _tmpIsExpand = _cursor.getInt(_cursorIndexOfIsExpand) != 0;
        _result.isExpand = _tmpIsExpand;
        final boolean _tmpShowShareItem;
        _tmpShowShareItem = _cursor.getInt(_cursorIndexOfShowShareItem) != 0;
        _result.showShareItem = _tmpShowShareItem;
        _result.groupMark = _cursor.getInt(_cursorIndexOfGroupMark);
        _result.playProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
      } else {
        _result = null;
      }
      // Either the mapped tab or null.
      return _result;
    } finally {
      // Closed and released on every path, including when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
