// Stand-in for the MIDI file library (none is served): a note-on event.
package com.leffmidi.event;

public class NoteOn extends ChannelEvent {
    public NoteOn(long tick, int noteValue, int velocity) {
        super(tick, noteValue, velocity);
    }
}
