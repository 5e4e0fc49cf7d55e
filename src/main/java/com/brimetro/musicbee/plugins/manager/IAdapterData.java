/*
 * Contract for list-adapter entries: each one reports a unique ID, its row kind and its child
 * entries.
 */
package com.brimetro.musicbee.plugins.manager;

import java.util.List;

public interface IAdapterData {

    enum DataType {
        Category,
        Item,
        Custom,
        Manage,
        Store,
        More,
        Divide;

        /**
         * These helpers compare a raw int with a kind's ordinal, so the int must come from
         * ordinal(). Reordering the constants changes every value; for example, Item is 1 and
         * Divide is 6.
         */
        public static boolean isCategory(int value) {
            return Category.ordinal() == value;
        }

        public static boolean isItem(int value) {
            return Item.ordinal() == value;
        }

        public static boolean isManage(int value) {
            return Manage.ordinal() == value;
        }

        public static boolean isStore(int value) {
            return Store.ordinal() == value;
        }

        public static boolean isCustom(int value) {
            return Custom.ordinal() == value;
        }

        public static boolean isMore(int value) {
            return More.ordinal() == value;
        }

        public static boolean isDivide(int value) {
            return Divide.ordinal() == value;
        }
    }

    long genUniqueID();

    DataType getDataType();

    List<? extends IAdapterData> getSubItems();
}
