// Stand-in for the MIDI file library (none is served): a track's events in tick order.
package com.leffmidi;

import com.leffmidi.event.MidiEvent;

import java.util.ArrayList;
import java.util.List;

public class MidiTrack {
    private final List<MidiEvent> events = new ArrayList<>();
    private long endTick;

    MidiTrack(long endTick) {
        this.endTick = endTick;
    }

    public List<MidiEvent> getEvents() {
        return this.events;
    }

    // Events at one tick keep the order in which they were added.
    public void insertEvent(MidiEvent event) {
        int index = this.events.size();
        while (index > 0 && this.events.get(index - 1).getTick() > event.getTick()) {
            index--;
        }
        this.events.add(index, event);
        this.endTick = Math.max(this.endTick, event.getTick());
    }

    public long getEndTick() {
        return this.endTick;
    }
}
