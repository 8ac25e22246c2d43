// Stand-in for the MIDI file library (none is served): a note-off event.
package com.leffmidi.event;

public class NoteOff extends ChannelEvent {
    public NoteOff(long tick, int noteValue, int velocity) {
        super(tick, noteValue, velocity);
    }
}
