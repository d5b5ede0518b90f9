package com.brivolor.drmdlc.api;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * OPL BroadcastReceiver, registers for the intents needed for OPL and
 * tracks the Bluetooth A2DP profile.
 */
public class DxBroadcastReceiver extends BroadcastReceiver {
	// Singleton reference
	private static DxBroadcastReceiver s_DxBroadcastReceiver = null;
	private int m_NumberOfFilters = 0;
	
	public static final int DX_OPL_ALLOWED      = 0;
	public static final int DX_OPL_HDMI         = 0;
	public static final int DX_OPL_TV_OUT       = 1;
	public static final int DX_OPL_USB_CABLE    = 2;
	public static final int DX_OPL_UMS_CABLE    = 3;
	public static final int DX_OPL_UNKNOWN      = 4;
	public static final int DX_OPL_USB_SYS      = 5;
	public static final int DX_OPL_NA           = 6;
	public static final int DX_OPL_HDMI_AUDIO   = 7;
	public static final int DX_OPL_MOTOROLA_HDMI= 4; // used for Motorola devices
	public static final int DX_OPL_STOP_PLAY    = 1;
	public static final int DX_OPL_SCALE_DOWN   = 2;
	public static final int DX_OPL_SCALE_UP     = 3;
	





	private static Hashtable<String,IDxOplEventListener> sPlayerHash;
	private Hashtable<Integer, IntentFilter> m_FilterHash;
	
	private final static String TAG = "BroadcastReceiver";
    private static Context m_Context = null;
    private static Context m_Registered_Context;
	
    
    // Bluetooth A2DP
    private DxBluetoothListener m_BTListener = null;
    private BluetoothAdapter m_BTAdapter = null;
    private boolean m_isBTRegistered = false;
    private static final boolean SUPPORT_BT_A2DP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    
    static {
		if (null == s_DxBroadcastReceiver) {			
			s_DxBroadcastReceiver = new DxBroadcastReceiver();
			sPlayerHash = new Hashtable<String,IDxOplEventListener>(20);
		}		
	}
	
	private DxBroadcastReceiver() {

		m_FilterHash = new Hashtable<Integer, IntentFilter>();
		m_NumberOfFilters = 0;
		
		IntentFilter m_UsbFilter1 = new IntentFilter();
		m_UsbFilter1.addAction("android.intent.action.UMS_CONNECTED");
		m_UsbFilter1.addAction("android.intent.action.UMS_DISCONNECTED");
		m_UsbFilter1.addAction("android.intent.action.HEADSET_PLUG");
		m_UsbFilter1.addAction("android.intent.action.HDMI_AUDIO_PLUG");
		m_UsbFilter1.addAction("android.intent.action.HDMI_PLUGGED");	
		m_UsbFilter1.addAction("android.intent.action.ACTION_UMS_CONNECTED");
		m_UsbFilter1.addAction("android.intent.action.ACTION_HEADSET_PLUG");
		m_UsbFilter1.addAction("andorid.intent.action.BATTERY_LOW");
		m_UsbFilter1.addAction("android.intent.action.TVOUT_PLUG");	
		m_UsbFilter1.addAction("android.intent.action.ACTION_USB_DEVICE_DETACHED");
		m_UsbFilter1.addAction("android.intent.action.ACTION_USB_ACCESSORY_ATTACHED");
		m_UsbFilter1.addAction("com.motorola.intent.action.externaldisplaystate");
		m_UsbFilter1.addAction("android.intent.action.ACTION_POWER_CONNECTED");
		m_UsbFilter1.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
			
		m_FilterHash.put(++m_NumberOfFilters, m_UsbFilter1); 
	}
	
	/**
	 * Forwards an OPL event to all registered players.
	 * 
	 * @param eventID
	 * @param eventParam
	 * @param eventParamSize
	 */
	static void OPLEventReceived(int eventID,int eventParam, int eventParamSize){
		if(!sPlayerHash.isEmpty()){
			Enumeration<String> e = sPlayerHash.keys();
			String key;
			while(e.hasMoreElements()){
				key = e.nextElement();
				if(sPlayerHash.get(key) != null){
					sPlayerHash.get(key).OPLEevntReceived(eventID,eventParam);
				}	
			}
		}		
	}
		
	static void SendTestEvent(int num) {	    		
		if (null != m_Context) {
			Intent intent = new Intent("andorid.intent.action.BATTERY_LOW");
			intent.putExtra("DxNum", num);
			m_Context.sendBroadcast(intent);
		}
	}

	
	/**
	 * Register for bluetooth connected device profile A2DP
	 * on devices where SDK_INT >= 11. 
	 */
	private boolean bluetoothRegister() {
		if (Looper.myLooper() == null) {
			return false;
		}		
		m_BTAdapter = BluetoothAdapter.getDefaultAdapter();
		if (m_BTAdapter == null) {
			return false;
		}
		if (SUPPORT_BT_A2DP) {
			m_BTListener = new DxBluetoothListener();
			if (!m_BTAdapter.getProfileProxy(m_Registered_Context, m_BTListener, BluetoothProfile.A2DP)) {
				Log.e(TAG, "can't get Bluetooth profile");
			}
		}
		return true;
	}
	
	
	public static DxBroadcastReceiver getDxBroadcastReceiver() {
		if (null == s_DxBroadcastReceiver) {
			s_DxBroadcastReceiver = new DxBroadcastReceiver();
		}
		return s_DxBroadcastReceiver;		
	}
	
	/**
	 * Gets the value of the setting String from current content resolver
	 * 
	 * @param String name - The name of the field to retrieve.
	 * @returns String - The value of the setting, null if does not exist.
	 */
	public static String getSettingString(String name){
		String message = null;
		try {
			message = Settings.System.getString(m_Context.getContentResolver(), name);
		}catch(Exception e) {}
		
		return message;
	}
	
	/**
	 * Notify caller if bluetooth a2dp is enabled.
	 * 
	 * @return true if a2dp is enabled.
	 */
	public static boolean isBluetoothStreaming() {
		if (!s_DxBroadcastReceiver.m_isBTRegistered ) {
			s_DxBroadcastReceiver.m_isBTRegistered = s_DxBroadcastReceiver.bluetoothRegister();
			if (!s_DxBroadcastReceiver.m_isBTRegistered) {
				return false;
			}
		}
		try {
			if (SUPPORT_BT_A2DP) {
				if (s_DxBroadcastReceiver.m_BTListener != null) {
					return s_DxBroadcastReceiver.m_BTListener.isBluetoothStreaming();
				}
				return false;
			} else {
				if (s_DxBroadcastReceiver.m_BTAdapter != null) {
					return s_DxBroadcastReceiver.m_BTAdapter.isEnabled();
				}
				return false;
			}
		} catch (SecurityException e) {
			// assuming we are not allowed to check if bluetooth is set/enabled
			// we assume it is streaming by default
			return true;
		}
	}
	
	/**
	 * Registers a player(IDxOplEventListener) for OPL events.
	 * 
	 * @param aPlayer - IDxOplEventListener to register to OPL.
	 */
	public void RegisterPlayer(IDxOplEventListener aPlayer){
		if(!sPlayerHash.containsKey(aPlayer.toString())){
			sPlayerHash.put(aPlayer.toString(),aPlayer);
			if(sPlayerHash.size() == 1){
				DxDrmDlcJniWrapper.OplRegisterPlayer(aPlayer.toString());
			}
		}
	}
	
	/**
	 * Remove registered player(IDxOPLEventListener) from OPL list (sPlayerHash).
	 * 
	 * @param aPlayer - IDxOplEventListener to unregister from OPL.
	 */
	public void UnRegisterPlayer(IDxOplEventListener aPlayer){
		sPlayerHash.remove(aPlayer.toString());
		if(sPlayerHash.isEmpty()){
			DxDrmDlcJniWrapper.OplUnregisterPlayer(aPlayer.toString());
		}
	}
	
	/**
	 * Resets the static m_DxBroadcastReceiver - used also for test purposes
	 */
	public static void reset() {
		
		if (s_DxBroadcastReceiver != null) {
			s_DxBroadcastReceiver.shutDownReceiver();
		}
		s_DxBroadcastReceiver = null;
		DxBroadcastReceiver dxBroadcastReceiver = getDxBroadcastReceiver();
		dxBroadcastReceiver.reRegister();		
	}

	
	/**
	 * Passes the received intent action and its extras to the native OPL handler.
	 * Power change events are passed from a separate thread after a delay.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{		
		if(intent == null) {
			return;
		}

		String action = intent.getAction ();

		String res = new String ("");
		Bundle extras = intent.getExtras ();
		
		if(extras != null) {						
			Iterator<String> it = extras.keySet().iterator();
			String key = null;
			if (it.hasNext())
				key = it.next ();
			while(key != null)
			{
				res += ";" + key + "=" + extras.get(key);
				key = null;
				if (it.hasNext())
				{
					key = it.next ();
				}				
			}
		}
		
		if ( action.equals("android.intent.action.ACTION_POWER_CONNECTED") ||
				action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
			// Power change event is reported one second later
			Thread  myThread = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						
					}
					DxDrmDlcJniWrapper.OplSetEventKey("dx.action.POWER_CHANGE", "");	
				}
			});  
			myThread.start();			
					
		} else {
			DxDrmDlcJniWrapper.OplSetEventKey(intent.getAction(), res);
		}
	}
	
	/**
	 * Re-register the BroadcastReceiver to handle intents
	 * until unregister called
	 */
	public void reRegister(){
		if (m_Context != null) {
			try {
				m_Context.unregisterReceiver(this);
			} catch (IllegalArgumentException e) {
				Log.w (TAG,"unregisterReceiver was not needed");
			}
			Enumeration<Integer> e = m_FilterHash.keys();
			Integer i;
			while(e.hasMoreElements())
			{
				i = e.nextElement ();
				m_Context.registerReceiver (this, m_FilterHash.get (i));
				m_Registered_Context = m_Context;
			}			
		}
		if (!m_isBTRegistered) {
			m_isBTRegistered = bluetoothRegister();
		}
	}
	
    public void setContext(Context aContext) {
    	m_Context = aContext;
    }
	
	/**
	 * Turns on bluetooth for a2dp connected devices.
	 * 
	 * @return true if turning bluetooth on was started.
	 */
	public static boolean startBluetooth() {
		if ( !s_DxBroadcastReceiver.m_isBTRegistered ) {
			s_DxBroadcastReceiver.m_isBTRegistered = s_DxBroadcastReceiver.bluetoothRegister();
			if (!s_DxBroadcastReceiver.m_isBTRegistered) {
				return false;
			}
		}
		if (s_DxBroadcastReceiver.m_BTAdapter != null) {
			try {
				return s_DxBroadcastReceiver.m_BTAdapter.enable();
			} catch (SecurityException e) {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	 * Turns off bluetooth for a2dp connected devices.
	 * 
	 * @return true if turning bluetooth off was started.
	 */
	public static boolean stopBluetooth() {
		if ( !s_DxBroadcastReceiver.m_isBTRegistered ) {
			s_DxBroadcastReceiver.m_isBTRegistered = s_DxBroadcastReceiver.bluetoothRegister();
			if (!s_DxBroadcastReceiver.m_isBTRegistered) {
				return false;
			}
		}
		if (s_DxBroadcastReceiver.m_BTAdapter != null) {
			try {
				return s_DxBroadcastReceiver.m_BTAdapter.disable();
			} catch (SecurityException e) {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	public void shutDownReceiver() {
		if (m_Registered_Context != null) {
			if (SUPPORT_BT_A2DP && m_BTAdapter != null && m_BTListener != null) {
				BluetoothA2dp btA2dp = m_BTListener.getBluetoothA2dp();
				if (btA2dp != null) {
					m_BTAdapter.closeProfileProxy(BluetoothProfile.A2DP, btA2dp);
				}
			}
			try {
				m_Registered_Context.unregisterReceiver(this);
			} catch (IllegalArgumentException e) {
				Log.w (TAG,"unregisterReceiver was not needed 2");
			}
			m_Registered_Context = null;
		}
	}
    
	
	/**
	 * Setup the value for the setting String in current content resolver
	 * 
	 * @param String name - The name of the field to retrieve.
	 * @param String value - The value to be set.
	 * @returns String - "success" if set is successful, "fail" otherwise.
	 */
	public static String setSettingString(String name, String value){
		try {
	     Settings.System.putString(m_Context.getContentResolver(), name, value);
	    }catch(Exception e) {
	     return "fail";
	    }
	    
		return "success";
	 }
}
