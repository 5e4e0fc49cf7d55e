package com.brimetro.musicbee.model.bean;

public class SearchPost {
}
