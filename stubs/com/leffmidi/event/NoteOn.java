// Stand-in for the MIDI file library (none is served): a note-on event.
package com.leffmidi.event;

public class NoteOn extends ChannelEvent {
    public NoteOn(long tick, int channel, int noteValue, int velocity) {
        super(tick, channel, noteValue, velocity);
    }
}
