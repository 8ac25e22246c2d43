// Stand-in for the MIDI file library (none is served): a beat of the metronome, numbered from 1.
package com.leffmidi.util;

import com.leffmidi.event.MidiEvent;

public class MetronomeTick extends MidiEvent {
    private final int beatNumber;

    public MetronomeTick(long tick, int beatNumber) {
        super(tick);
        this.beatNumber = beatNumber;
    }

    public int getBeatNumber() {
        return this.beatNumber;
    }
}
