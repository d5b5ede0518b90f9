package com.belravel.vrplayer.config;

/**
 * Settings of the 360° video player screen, set by the app at start-up: the screen's title, its
 * primary and secondary colours (colour resources) and the disclaimer text (a string resource).
 */
public class Config
{
    public static String activityTitle = "";
    public static int primaryColor = 0;
    public static int secondaryColor = 0;
    public static int disclaimerString = 0;

    public static void setActivityTitle(String title)
    {
        activityTitle = title;
    }

    public static void setPrimaryColor(int colorRes)
    {
        primaryColor = colorRes;
    }

    public static void setSecondaryColor(int colorRes)
    {
        secondaryColor = colorRes;
    }

    public static void setDisclaimerString(int stringRes)
    {
        disclaimerString = stringRes;
    }
}
