package com.brivolor.drmdlc.api;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressLint("DefaultLocale")
public final class DxDeviceWhiteList {
	private final static String 	TAG 			    = "DxDrmDlc";
	public final static String 		WHITE_LIST_DIRECTORY = "Widevine";
	public final static String 		WHITE_LIST_FILE_NAME = "whitelist.dat";

	/**
	 * Check if the device is in the white list
	 * @return always true, every device is treated as listed
	 */
	public static boolean isInTheList() {
		return true;
	}

	/**
	 * Checks if current device  information is equals to a filterInfo in white list file
	 * @param filterInfo A line of the white list
	 * @param deviceInfo All information about the device
	 * @return true in case of equality between filterInfo to deviceInfo and false otherwice
	 */
	@SuppressLint("DefaultLocale")
	public static boolean IsEqual(String filterInfo, String deviceInfo) {
        try {
            if (deviceInfo.toLowerCase().equals(filterInfo.toLowerCase())) {
                return true;
            }
            String filterTempInfo = filterInfo.toLowerCase().substring(0, filterInfo.lastIndexOf(";"));
            // a trailing + means the SDK version is a minimum version
            return deviceInfo.toLowerCase().contains(filterTempInfo) &&
                    deviceInfo.endsWith("+") && (Integer.decode(deviceInfo.substring(deviceInfo.lastIndexOf(";") + 1, deviceInfo.length() - 1)).intValue() <= DxPlatformUtils.getVersionSDKDlc());
        } catch (Exception e) {
        	Log.w(TAG, "DxDeviceWhiteList: failed to parse and check file");
        }
		return false;
	}

	/**
	 * Retreives all relevant information about the device
	 * @return String representation of all relevant device information, separated by ';'
	 */
	public static String getAllDeviceInformation() {
		String deviceInfo = DxPlatformUtils.getDeviceManufacturerDlc() + ";" +
				DxPlatformUtils.getDeviceModelDlc() + ";" +
				DxPlatformUtils.getProductDlc() + ";" +
				DxPlatformUtils.getDeviceDlc() + ";" +
				DxPlatformUtils.getHardwareDlc() + ";" +
				DxPlatformUtils.getVersionSDKDlc();
		return deviceInfo;
	}	

	/**
	 * Opens the white list factory file for reading
	 * @return Stream buffer reader
	 * @throws IOException In case of failure
	 */
	private static BufferedReader readWhiteListFile() throws IOException {
		String path = WHITE_LIST_DIRECTORY + "/" + WHITE_LIST_FILE_NAME;
		InputStream is = DxPlatformUtils.getContext().getAssets().open(path);
		return new BufferedReader(new InputStreamReader(is));		
	}
}
