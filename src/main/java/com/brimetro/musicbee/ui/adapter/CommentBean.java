/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.brimetro.musicbee.ui.adapter;

public class CommentBean {
}
