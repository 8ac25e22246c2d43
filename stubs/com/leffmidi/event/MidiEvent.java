// Stand-in for the MIDI file library (none is served): an event at its tick in a track.
package com.leffmidi.event;

public abstract class MidiEvent {
    private final long tick;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return this.tick;
    }
}
