package com.brimetro.musicbee.utils

/**
 * A map that keeps its entries in insertion order and reads them back by position.
 * Putting a key that is already there replaces its value in place.
 */
class ListMap<K, V> {
    private val keys = ArrayList<K>()
    private val values = ArrayList<V>()

    fun put(key: K, value: V) {
        val index = keys.indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            keys.add(key)
            values.add(value)
        }
    }

    fun getSize(): Int = keys.size

    /** The key at [index], or null when nothing is stored there. */
    fun getKey(index: Int): K? = keys.getOrNull(index)

    /** The value at [index], or null when nothing is stored there. */
    fun getValue(index: Int): V? = values.getOrNull(index)
}
