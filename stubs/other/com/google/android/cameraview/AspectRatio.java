// Stand-in for Google's CameraView sample (com.google.android.cameraview.AspectRatio, never published to
// a registry): a width:height ratio such as "4:3", kept in lowest terms so that 8:6 equals 4:3.
package com.google.android.cameraview;

public final class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        int gcd = gcd(x, y);
        this.x = gcd != 0 ? x / gcd : x;
        this.y = gcd != 0 ? y / gcd : y;
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int t = b;
            b = a % b;
            a = t;
        }
        return Math.abs(a);
    }

    /** Parses "x:y"; throws IllegalArgumentException for anything else. */
    public static AspectRatio parse(String s) {
        int colon = s.indexOf(':');
        if (colon < 0) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            return new AspectRatio(Integer.parseInt(s.substring(0, colon)), Integer.parseInt(s.substring(colon + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
