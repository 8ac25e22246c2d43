// Stand-in for the MIDI file library (none is served): the beats in a measure, and the MIDI clocks
// (24 a quarter note) between two metronome ticks.
package com.leffmidi.event.meta;

import com.leffmidi.event.MidiEvent;

public class TimeSignature extends MidiEvent {
    private int numerator = 4;
    private int meter = 24;

    public TimeSignature() {
        super(0);
    }

    public TimeSignature(long tick, int numerator, int meter) {
        super(tick);
        this.numerator = numerator;
        this.meter = meter;
    }

    // The note value and the 32nd notes a quarter don't change when the metronome ticks.
    public void setTimeSignature(int numerator, int denominator, int meter, int thirtySecondNotesPerQuarter) {
        this.numerator = numerator;
        this.meter = meter;
    }

    public int getNumerator() {
        return this.numerator;
    }

    public int getMeter() {
        return this.meter;
    }
}
