package com.belravel.common.android.location;

import android.location.Location;
import android.util.Log;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Asks the location check server whether a location is acceptable, on its own thread, and reports
 * the server's answer to the callback. Sub-classes may send the location in another form.
 */
public class CheckLocationThread extends Thread {

    /// Reported instead of a server response code when there is no location to check //
    public static final int RESPONSE_CODE_NULL_LOCATION = -100;

    protected String url;
    protected Location location;
    protected GeoFencedVenueActivity.CheckLocationCallback callback;

    public CheckLocationThread(String url, Location location, GeoFencedVenueActivity.CheckLocationCallback callback) {
        super("CheckLocationThread");
        this.url = url;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (location == null) {
            callback.onCheckLocationComplete(RESPONSE_CODE_NULL_LOCATION, new Node(), 0, 0, Integer.MAX_VALUE, Calendar.getInstance());
            return;
        }

        // US formatting: the decimal separator is a period whatever the locale //
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.#####", dfs);

        HashMap<String, String> parameters = new HashMap<String, String>(3);
        parameters.put("lat", df.format(location.getLatitude()));
        parameters.put("lng", df.format(location.getLongitude()));
        parameters.put("error", new DecimalFormat("#", dfs).format(location.getAccuracy()));

        Connection conn = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, parameters, true, true, false);

        Calendar fixTime = Calendar.getInstance();
        fixTime.setTimeInMillis(location.getTime());

        Node response = conn.dataValid ? NodeFactory.nodeFromBytes(conn.data) : null;
        Log.v("GeoCheck", "Check location server returned " + conn.code);

        callback.onCheckLocationComplete(conn.code, response, location.getLatitude(), location.getLongitude(), location.getAccuracy(), fixTime);
    }
}
