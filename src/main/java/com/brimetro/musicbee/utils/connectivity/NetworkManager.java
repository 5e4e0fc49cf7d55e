package com.brimetro.musicbee.utils.connectivity;

public class NetworkManager {
}
