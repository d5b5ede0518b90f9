package com.belravel.nrl.live.account.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's current seats, as returned by the seats call. Each Seat child becomes one map from
 * its element names to their text, in document order. It is stored with Gson, so it keeps only
 * plain fields; an empty instance means no seats are known.
 */
public class SeatInfo implements SSOResource {

    private List<Map<String, String>> mSeats = new ArrayList<>();

    public SeatInfo() {
    }

    public SeatInfo(Node node) {
        // A null response node leaves the list empty.
        if (node == null) {
            return;
        }
        for (Node seatNode : node.getChildrenWithName("Seat")) {
            Map<String, String> seat = new LinkedHashMap<>();
            for (Node field : seatNode.getChildren()) {
                seat.put(field.getName(), field.getText());
            }
            mSeats.add(seat);
        }
    }
}
