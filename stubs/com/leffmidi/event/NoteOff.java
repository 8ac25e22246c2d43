// Stand-in for the MIDI file library (none is served): a note-off event.
package com.leffmidi.event;

public class NoteOff extends ChannelEvent {
    public NoteOff(long tick, int channel, int noteValue, int velocity) {
        super(tick, channel, noteValue, velocity);
    }
}
