package com.brimetro.musicbee.event;

public class HomeFollowKeyboardEvent {

}
