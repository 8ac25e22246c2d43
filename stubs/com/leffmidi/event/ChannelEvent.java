// Stand-in for the MIDI file library (none is served): a note event on a channel.
package com.leffmidi.event;

public abstract class ChannelEvent extends MidiEvent {
    private final int channel;
    private final int noteValue;
    private final int velocity;

    protected ChannelEvent(long tick, int channel, int noteValue, int velocity) {
        super(tick);
        this.channel = channel;
        this.noteValue = noteValue;
        this.velocity = velocity;
    }

    public int getChannel() {
        return this.channel;
    }

    public int getNoteValue() {
        return this.noteValue;
    }

    public int getVelocity() {
        return this.velocity;
    }
}
