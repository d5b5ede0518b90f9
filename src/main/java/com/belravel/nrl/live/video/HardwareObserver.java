package com.belravel.nrl.live.video;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the state of a kernel switch device (e.g. "hdmi" under /sys/class/switch) and tells its listeners,
 * on the main thread, the state text each time it changes. Used on devices without the display manager API.
 */
public class HardwareObserver {

    public interface HardwareStateChangeListener {
        void onHardwareStateChange(String state);
    }

    private static final long POLL_INTERVAL_MS = 1000;
    private static final String[] SWITCH_ROOTS = {"/sys/class/switch/", "/sys/devices/virtual/switch/"};

    private final String name;
    private final List<HardwareStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread pollThread;
    private volatile boolean running;
    private String lastState;

    public HardwareObserver(String name) {
        this.name = name;
    }

    public void addHardwareChangeListener(HardwareStateChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void start() {
        if (running) return;
        final File stateFile = findStateFile();
        if (stateFile == null) return;
        running = true;
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    final String state = readState(stateFile);
                    if (state != null && !state.equals(lastState)) {
                        lastState = state;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (HardwareStateChangeListener listener : listeners) {
                                    listener.onHardwareStateChange(state);
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "HardwareObserver-" + name);
        pollThread.start();
    }

    public synchronized void stop() {
        running = false;
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        lastState = null;
    }

    private File findStateFile() {
        for (String root : SWITCH_ROOTS) {
            File file = new File(root + name + "/state");
            if (file.canRead()) return file;
        }
        return null;
    }

    private static String readState(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
