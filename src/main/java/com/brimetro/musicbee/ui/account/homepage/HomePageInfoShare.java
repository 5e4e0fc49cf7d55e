package com.brimetro.musicbee.ui.account.homepage;

public class HomePageInfoShare {
}
