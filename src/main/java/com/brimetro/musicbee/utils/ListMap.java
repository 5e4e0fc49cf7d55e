package com.brimetro.musicbee.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A small map that keeps its entries in the order they were first put, so they can also be read
 * by position. Putting an existing key replaces its value in place.
 */
public class ListMap<K, V> {
    private final List<K> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    public void put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            values.set(index, value);
        } else {
            keys.add(key);
            values.add(value);
        }
    }

    public int getSize() {
        return keys.size();
    }

    /** The key at that position, or null when there is none. */
    public K getKey(int index) {
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    /** The value at that position, or null when there is none. */
    public V getValue(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }
}
