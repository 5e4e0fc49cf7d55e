/*
 * Source-only int constants naming the about-list item kinds: version row or ordinary row.
 */
package com.brimetro.musicbee.ui.about;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IAboutType {
    int TYPE_VERSION = 1;
    int TYPE_NOMAL = 2;
}
