/*
 * Binds AudioRow items to list rows. It reuses a recycled row view or inflates a new one, then
 * sets the item's title and a fixed description and hides the icon. The row whose item id equals
 * the id last given to setSelectedId gets the tapped background. Each row is tagged with its item
 * id, so click code can map a row back to its item.
 */
package com.belravel.nrl.live.media.audio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.DLog;

public class AudioDownloadAdapter extends ArrayListAdapter<AudioRow>{

    /**
     * This is compared with every item's id on each getView, so a new selection shows only once
     * rows are redrawn.
     */
    String current_id = "";
    
    public AudioDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(View convertView, AudioRow data, int position) {

        DLog.v("populate row for "+data.item.title);
        
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.table_item_row, null);
        }

        TextView descriptionTextView = format.formatTextView(convertView, R.id.table_item_description, "Click here to preview and download");
        TextView titleTextView = format.formatTextView(convertView, R.id.table_item_title, data.item.title);

        descriptionTextView.setVisibility(View.VISIBLE);
        
        // The item id must be non-null, or equals throws here.
        if (data.item.id.equals(current_id)) convertView.setBackgroundResource(R.drawable.table_item_tap);
        else convertView.setBackgroundResource(R.drawable.table_item);

        ImageView icon = (ImageView) convertView.findViewById(com.belravel.nrl.R.id.table_item_icon);
        icon.setVisibility(View.GONE);
        
        convertView.setTag(data.item.id);

        return convertView;
    }
    
    @Override
    public boolean isEnabled(AudioRow object) {
        
        // Every row is clickable; the object is not checked.
        return true;
    }
    
    public void setSelectedId(String id){
        current_id = id;
    }

}
