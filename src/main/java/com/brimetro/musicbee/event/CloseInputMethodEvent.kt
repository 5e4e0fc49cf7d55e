/*
 * Empty marker class with no fields; its type alone identifies the event.
 */
package com.brimetro.musicbee.event

class CloseInputMethodEvent
