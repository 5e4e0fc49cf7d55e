package com.brimetro.musicbee.model.bean;

public interface ITextBean {
}
