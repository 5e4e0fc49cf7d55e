/*
 * Static helpers that report device facts. CPU fields are parsed once from /proc/cpuinfo into a
 * shared map, the maximum CPU frequency comes from sysfs, free and total bytes come from StatFs,
 * heap figures come in megabytes from Runtime and ActivityManager, and SDK-range checks come from
 * Build. Most readers fill a static cache on their first call and return it afterwards: the map
 * while it is null, the frequency while it is zero, and the memory doubles while they are
 * negative. None of these caches is guarded by a lock.
 */
package com.brimetro.musicbee.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class SystemUtils {

    private static final String TAG = "SystemUtils";

    /**
     * Keys as they appear before the colon in cpuinfo lines; parseLine trims both sides, so
     * lookups must match these strings exactly.
     */
    public static final String HARDWARE = "Hardware";
    public static final String PROCESSOR = "Processor";
    public static final String BogoMIPS = "BogoMIPS";
    public static final String SERIAL = "Serial";
    public static final String REVISION = "Revision";
    public static final String FEATURES = "Features";

    /* arm v7 */
    public static final String CPU_IMPLEMENTER = "CPU implementer";
    public static final String CPU_ARCHITECTURE = "CPU architecture";
    public static final String CPU_VARIANT = "CPU variant";
    public static final String CPU_PART = "CPU part";
    public static final String CPU_REVISION = "CPU revision";

    /**
     * Null until init runs, and the CPU getters use null to mean not loaded yet. Only the last
     * value seen for a key survives, so when several cores are listed, later cores overwrite
     * earlier ones.
     */
    private static HashMap<String, String> mValues;
    /**
     * Zero means not read yet; a file that reads as zero is therefore read again on every call.
     */
    private static int mCpuKiloHz;

    /**
     * Runs cat as a child process and passes each output line to parseLine. The map is created
     * before the try block, so after an IOException it stays empty but non-null. init is then not
     * retried, and the getters return -1.
     */
    private static void init() {
        mValues = new HashMap<>();

        try {
            final String[] command = {"/system/bin/cat", "/proc/cpuinfo"};

            final ProcessBuilder processBuilder = new ProcessBuilder(command);
            Process process = processBuilder.start();
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                parseLine(line);
            }
            process.destroy();

            PixbeIOUtils.closeSilently(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on every colon and pairs the tokens in order, so "CPU architecture: 7" stores "CPU
     * architecture" to "7". With "a: b: c", a maps to b and c is dropped; a line with no colon
     * stores nothing.
     */
    private static void parseLine(String line) {
        StringTokenizer st = new StringTokenizer(line, ":");
        while (st.hasMoreTokens()) {
            String key = st.nextToken().trim();
            if (st.hasMoreTokens()) {
                String value = st.nextToken().trim();
                mValues.put(key, value);
            }
        }
    }

    private static String getValue(String key) {
        return mValues.get(key);
    }

    /**
     * Returns BogoMIPS as a float, so "38.40" gives 38.4f. A missing or non-numeric value gives
     * -1.
     */
    public static float getCpuSpeed() {
        if (mValues == null) {
            init();
        }
        String value = getValue(BogoMIPS);

        if (value != null) {
            try {
                return (float) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // pass
            }
        }

        return -1;
    }

    /**
     * Get the cpu version 5 , 6 , 7
     *
     * @return -1 : unknown
     */
    public static int getCpuArchitecture() {
        // Loads the cpuinfo map on first use, shared with getCpuSpeed.
        if (mValues == null) {
            init();
        }
        String value = getValue(CPU_ARCHITECTURE);

        if (value != null) {
            try {
                // Accepts only a plain integer: "7" gives 7, while "7.0" throws and falls through
                // to -1.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // pass
            }
        }

        return -1;
    }

    /**
     * Get the available internal memory size
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Uses the int StatFs getters on every SDK level. The values are widened to long before
        // multiplying, so the product itself does not overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Get the total internal memory size
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Total bytes are blocks times block size, e.g. 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000.
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Get the available external memory size
     */
    public static long getAvailableExternalMemorySize() {
        return getAvailableMemorySize(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Get the available memory size
     */
    public static long getAvailableMemorySize(String pathStr) {
        StatFs stat = new StatFs(pathStr);
        long blockSize;
        long availableBlocks;

        // The long getters exist only from API 18; older releases offer only the int versions.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        // Result is in bytes; callers in this class divide by 1048576 to get megabytes.
        return availableBlocks * blockSize;
    }

    /**
     * @return is phone has > 3.0 but < 4.0 system
     */
    public static boolean isHoneyComb() {
        // True only for API levels 11 to 13 inclusive.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * @return is phone has > 4.0 but < 4.1 system
     */
    public static boolean isIceCreamSandwich() {
        // True only for API levels 14 and 15.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * @return is phone has > 4.1 but < 4.3 system
     */
    public static boolean isJellyBean() {
        // True only for API levels 16 and 17.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Reads the first core's maximum frequency in kHz once and caches it. An exception propagates
     * and leaves the cache at zero, so the next call retries.
     */
    public static int getCpuFrequencyMax() throws Exception {
        if(mCpuKiloHz == 0) {
            mCpuKiloHz = PixbeIOUtils.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        }
        return mCpuKiloHz;
    }

    public static int getCpuMhz() {
        int khz;
        try {
            khz = getCpuFrequencyMax();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Converts kHz to MHz by integer division, so 1,804,800 gives 1804. Zero or negative
        // readings and read failures all return 0.
        if(khz > 0) {
            return khz / 1000;
        }
        return 0;
    }

    /**
     * Megabyte caches; -1 marks not computed, since a real value is never negative.
     */
    private static double mMaxMemory = -1;
    private static double mUsedMemory = -1;
    private static double mRawMemory = -1;

    /**
     * get the memory of runtime, app used memory & max memory
     *
     * @param memory
     *            0 is available memory, 1 is used memory, 2 is max memory
     */
    public static void getRuntimeMemoryInfo(double[] memory) {
        // Dividing by 1048576.0 converts bytes to MB.
        double max = java.lang.Double.valueOf(Runtime.getRuntime().maxMemory()) / 1048576.0;
        double free = java.lang.Double.valueOf(Runtime.getRuntime().totalMemory()) / 1048576.0;

        // used is the heap the runtime currently holds (totalMemory), and free is the headroom
        // left before maxMemory. For example, max 256 and total 40 give {216, 40, 256}. The array
        // needs at least three slots.
        double used = free;
        free = max - used;

        memory[0] = free;
        memory[1] = used;
        memory[2] = max;
    }

    public static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    /**
     * Returns the per-app heap limit in MB: the large memory class when the app's flags request a
     * large heap, otherwise the normal one.
     */
    public static int getLargeHeapSize(Context context) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        int normalHeapSize = activityManager.getMemoryClass();
        if (!isLargeHeap(context)) {
            return normalHeapSize;
        }
        return activityManager.getLargeMemoryClass();
    }

    /**
     * MB
     */
    public static double getApplicationTotalMemory() {
        // Only the first call computes this; later calls return the stored figure.
        if (mMaxMemory < 0) {
            double[] memory = new double[3];
            SystemUtils.getRuntimeMemoryInfo(memory);
            mMaxMemory = memory[2];
        }
        return mMaxMemory;
    }

    /**
     * MB
     */
    public static double getApplicationUsedMemory() {
        // Snapshot taken on the first call; it does not follow later heap growth.
        if (mUsedMemory < 0) {
            double[] memory = new double[3];
            SystemUtils.getRuntimeMemoryInfo(memory);
            mUsedMemory = memory[1];
        }
        return mUsedMemory;
    }

    /**
     * MB
     */
    public static double getRawTotalMemory() {
        if (mRawMemory < 0) {
            RandomAccessFile reader = null;
            try {
                reader = new RandomAccessFile("/proc/meminfo",
                        "r");
                // Keeps only the digits of the first line and treats them as kB, so "MemTotal:
                // 2048000 kB" gives 2048000 / 1024.0 = 2000.0. Any failure is swallowed and leaves
                // -1, so the next call tries again.
                int result = Integer.valueOf(reader.readLine().replaceAll(
                        "[^0-9]", ""));
                mRawMemory = result / 1024.0;
            } catch (Exception ex) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return mRawMemory;
    }

    /**
     * MB, half of the raw total memory
     */
    public static double getApplicationTotalNativeMemory() {
        // Gives -0.5 when meminfo could not be read, because -1 is halved.
        return getRawTotalMemory() / 2;
    }

    /**
     * threshold is 10MB
     */
    public static boolean haveEnoughExternalStorage() {
        // Truncates to whole MB, so 10.9 MB becomes 10 and fails the strictly-greater-than-10
        // test.
        long mb = getAvailableExternalMemorySize() / 1048576L;
        return mb > 10;
    }

    /**
     * A directory that does not exist yet is judged by the external storage root instead of its
     * own volume.
     */
    public static boolean isExternalDirHaveEnoughStorage(String cacheDir) {
        File file = new File(cacheDir);
        if (!file.exists()) {
            return haveEnoughExternalStorage();
        }
        return haveEnoughStorage(cacheDir);
    }

    private static boolean haveEnoughStorage(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return false;
        }
        // StatFs is given only an existing path, because of the check above.
        long size = getAvailableMemorySize(dir);
        long mb = size / 1048576L;
        return mb > 10;
    }

    /**
     * Scans the running app processes linearly for a matching pid. Returns null when there is no
     * match or the list is null or empty.
     */
    public static String getAppProccessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am
                .getRunningAppProcesses();
        if (l != null && l.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo info : l) {
                try {
                    if (info.pid == pid)
                        return info.processName;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
