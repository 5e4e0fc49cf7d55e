/*
 * Kinds of effect pack; the loader marks its packs NORMAL and the manager looks for FAVORITE.
 */
package com.brimetro.musicbee.plugins.manager;

public enum EffectPackType {
    NORMAL,

    EXTERNAL,

    FAVORITE,

    GOTART_AD
}
