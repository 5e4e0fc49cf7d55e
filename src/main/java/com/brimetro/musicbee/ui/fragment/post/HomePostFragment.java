/*
 * Declares a deprecated class with no fields or methods.
 */
package com.brimetro.musicbee.ui.fragment.post;

@Deprecated
public class HomePostFragment {
}
