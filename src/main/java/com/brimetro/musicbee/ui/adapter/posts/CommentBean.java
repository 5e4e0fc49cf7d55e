/*
 * Declares an empty comment type with no fields or methods.
 */
package com.brimetro.musicbee.ui.adapter.posts;

public class CommentBean {
}
