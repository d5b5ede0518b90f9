/*
 * Keeps the A2DP profile proxy handed over by Bluetooth service callbacks and reports whether any
 * connected A2DP device is currently playing; the proxy is dropped when that profile disconnects.
 */
package com.brivolor.drmdlc.api;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.List;

public class DxBluetoothListener implements BluetoothProfile.ServiceListener{
	private BluetoothA2dp m_BTA2dp = null;
	
	public BluetoothA2dp getBluetoothA2dp(){
		return m_BTA2dp;
	}

	/**
	 * Returns false when no proxy is held, or when no connected device is playing.
	 */
	public boolean isBluetoothStreaming(){
		if(m_BTA2dp == null)
			return false;
		else {
			List<BluetoothDevice> devices = m_BTA2dp.getConnectedDevices();
			
			for(BluetoothDevice device: devices){
				if(m_BTA2dp.isA2dpPlaying(device))
					return true;
			}
			
			return false;
		}
	}
	
	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		// Callbacks for other profiles are ignored.
		if(profile == BluetoothProfile.A2DP)
			m_BTA2dp = (BluetoothA2dp)proxy;
	}

	@Override
	public void onServiceDisconnected(int profile) {
		if(profile == BluetoothProfile.A2DP)
			m_BTA2dp = null;
	}
}
