package com.brimetro.musicbee.utils.me;

public class FileUtils {
}
