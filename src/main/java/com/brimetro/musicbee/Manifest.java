/*
 * Holds the app's custom permission names as string constants, each prefixed with the app package,
 * so code can refer to them without retyping the literal.
 */
package com.brimetro.musicbee;

public final class Manifest {
    /**
     * Groups the permission constants; the lowercase class name is used as it stands.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brimetro.musicbee.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.brimetro.musicbee.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.brimetro.musicbee.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.brimetro.musicbee.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.brimetro.musicbee.permission.PUSH_WRITE_PROVIDER";
    }
}
