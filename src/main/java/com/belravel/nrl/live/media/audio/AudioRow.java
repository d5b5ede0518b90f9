/*
 * Holds one Downloadable for AudioDownloadAdapter, which reads its title and id.
 */
package com.belravel.nrl.live.media.audio;

import com.belravel.nrl.live.wallpapers.Downloadable;

public class AudioRow{
	
	public Downloadable item;
	
	public AudioRow(Downloadable item_in){
		item = item_in;
	}

}
