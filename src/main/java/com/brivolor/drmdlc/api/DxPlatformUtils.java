package com.brivolor.drmdlc.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.File;

/**
 * Utility class to help retrieve information regarding the device itself.
 */
class DxPlatformUtils {

	private static final String TAG = "DxPlatformUtils";
	private static Context gContext;
	/**
	 * Returns the Android ID of the device, or null if it cannot be read.
	 */
	public static String getAndroidID() {
		String value = null;
		try {
			if (Build.VERSION.SDK_INT > 5) {
				if ("android_id" != null && ("android_id".length() > 0))
					value = Settings.Secure.getString(gContext.getContentResolver(), "android_id");
			}
		} catch (Exception e) {
			value = null;
		}
		return value;
	}
	
	public static String getBuildSerial() {
		if (Build.VERSION.SDK_INT > 8) {
			try {
				if (Build.SERIAL != null && (Build.SERIAL.length() > 0))
					return Build.SERIAL;
			} catch (Exception t) {
				return null;
			}
		}
		return null;
	}
	
	public static Context getContext() {
		return gContext;
	}

	/**
	 * Returns the build ID
	 */
	public static String getDeviceID() {
		return Build.ID;
	}

	/**
	 * Returns a fixed Device manufacturer string
	 */
	public static String getDeviceManifacturer() {
		return "Android Device Manifacturer";
	}
	
	public static String getDeviceDlc() {
		return Build.DEVICE;
	}

	
	/**
	 * Returns the device manufacturer.
	 */
	public static String getDeviceManufacturerDlc() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceModelDlc() {
		return Build.MODEL;
	}
	
	/**
	 * Returns a fixed Device model string
	 */
	public static String getDeviceModel() {
		return "Android Device Model";
	}

	/**
	 * Returns the Device revision (currently on "1" string is returned)
	 */

	public static String getDeviceRevision() {
		return "1";
	}

	/**
	 * Returns the full path of the Brivolor DRM data folder.
	 */
	public static String getDrmPath() {
		return gContext.getDir("DxDrm", Context.MODE_PRIVATE).getPath();
	}
	
	/**
	 * Returns free space in kilobytes. 
	 */
	public static long getFreeSpaceInKB() {
		String path = Environment.getExternalStorageDirectory().getPath();
		File pathFile = new File(path);
		if (!pathFile.isDirectory() ) {
			return 0;
		}
		StatFs stat = new StatFs(pathFile.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks() - 4;
		return ((availableBlocks * blockSize)/1024);
	}
	
	public static String getHardwareDlc() {
		return Build.HARDWARE;
	}

	public static String getIMEI() throws DrmGeneralFailureException {
		if(gContext == null){
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		} 
		TelephonyManager tm = (TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		else
			return tm.getDeviceId();
	}

	public static String getIMSI() throws DrmGeneralFailureException {
		
		if (gContext == null){
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		} 
		TelephonyManager tm = (TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			throw new DrmGeneralFailureException( EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		else
			return tm.getSubscriberId();
	}

	/**
	 * Returns the package native libraries CPU architecture
	 */
	public static String getPackageLibsArch() {
		String ret;
		ApplicationInfo info = gContext.getApplicationInfo();
		String nativeLibsPath = info.nativeLibraryDir;
		String []libsArch = nativeLibsPath.split("/");
		if(libsArch != null && (libsArch.length > 0)) {
			ret = (String) libsArch[libsArch.length - 1];
			return ret;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the package path.
	 */
	public static String getPackagePath() {
		ApplicationInfo info = gContext.getApplicationInfo();
		return info.sourceDir.substring(0, info.sourceDir.lastIndexOf("/"));
	}

	/**
	 * Returns a fixed Platform ID string
	 */
	public static String getPlatformID() {
		return "Android Device Manifacturer";
	}
		
	public static String getProductDlc() {
		return Build.PRODUCT;
	}
	
	/**
	 * Returns the device software version, or "12345" if it is not available
	 */
	public static String getSystemVersion() {

		String imei = null;
		TelephonyManager tm = 
				(TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		try {
			imei = tm.getDeviceSoftwareVersion();
		} catch (Exception e) {
			
		}
		
		if (imei != null) {
			return imei;
		} else {
			return "12345";
		}
	}

	public static int getVersionSDKDlc() {
		return Build.VERSION.SDK_INT;
	}
	
	public static String getWifiMAC() {
		WifiManager wifiMan = null;
		WifiInfo wifiInf = null;
		try {
			wifiMan = (WifiManager) gContext.getSystemService(Context.WIFI_SERVICE);
			wifiInf = wifiMan.getConnectionInfo();
			return wifiInf.getMacAddress();

		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isContentMimeTypeSupported(String mimeType) {
		if (gContext == null) {
			return false;
		}

		Intent newIntent = new Intent(Intent.ACTION_VIEW);
		newIntent.setDataAndType(Uri.fromParts("file", "", null), mimeType);  
		PackageManager pkgManager = gContext.getPackageManager(); 
		return pkgManager.resolveActivity(newIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
	}

	/**
	 *  Checks if the current network operator is running in roaming mode (not supported android API stub).
	 **/
	public static boolean isNetworkRoaming() throws DrmGeneralFailureException{

		return false;
	}


	public static void setContext(Context aContext) {
		gContext = aContext;
	}
}
