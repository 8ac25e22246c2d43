// Stand-in for the MIDI file library (none is served): the tempo from its tick on.
package com.leffmidi.event.meta;

import com.leffmidi.event.MidiEvent;

public class Tempo extends MidiEvent {
    private volatile float bpm;

    public Tempo(long tick, float bpm) {
        super(tick);
        this.bpm = bpm;
    }

    public float getBpm() {
        return this.bpm;
    }

    public void setBpm(float bpm) {
        this.bpm = bpm;
    }
}
