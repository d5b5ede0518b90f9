/*
 * Takes a one-time snapshot, in the constructor, of the OS release, build fingerprint, maker,
 * model, battery state and external storage size; later changes are not reflected.
 */
package com.symetia.android.media.capabilities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class Device {

    public String name = "Android";
    public String version = Build.VERSION.RELEASE;

    @Deprecated public String build = Build.FINGERPRINT;

    public String model;
    public String manufacturer;
    public Long storageMb;
    public boolean charging;
    public int batteryLevel;

    public Device(Context context) {

        /* BATTERY */

        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With a null receiver, the call returns the last sticky battery intent without
        // registering anything; a missing status extra gives -1, which counts as not charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Percentage by integer division: level 45 on scale 50 gives 90; if both extras are
        // missing, -1 * 100 / -1 gives 100.
        batteryLevel = level * 100 / scale;

        /* DEVICE */
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        /* STORAGE */
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Block size times total block count is the filesystem's total size, not its free space;
        // the long casts stop int overflow. Example: 4096 × 2,621,440 bytes gives 10240 MB.
        long bytesAvailable = (long) stat.getBlockSize() *(long)stat.getBlockCount();
        storageMb = bytesAvailable / (1024 * 1024);
    }
}
