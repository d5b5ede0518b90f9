// Stand-in for the Adobe Mobile SDK's com.adobe.mobile.MediaSettings (SDK not served by any registry).
package com.adobe.mobile;

public class MediaSettings {
    public String name;
    public double length;
    public String playerName;
    public String playerID;
    public String milestones;
    public boolean segmentByMilestones;
    public int trackSeconds;

    public static MediaSettings settingsWith(String name, double length, String playerName, String playerID) {
        MediaSettings settings = new MediaSettings();
        settings.name = name;
        settings.length = length;
        settings.playerName = playerName;
        settings.playerID = playerID;
        return settings;
    }
}
