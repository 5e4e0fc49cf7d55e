/*
 * Extends the support library FileProvider and adds no behavior of its own.
 */
package com.brimetro.musicbee.util;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
