package com.brimetro.musicbee.model.market;

public class TransferRight {
}
