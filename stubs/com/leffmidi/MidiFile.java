// Stand-in for the MIDI file library (none is served): the JDK's javax.sound.midi reads the file,
// and the notes, tempos and time signatures become this library's events.
package com.leffmidi;

import com.leffmidi.event.NoteOff;
import com.leffmidi.event.NoteOn;
import com.leffmidi.event.meta.Tempo;
import com.leffmidi.event.meta.TimeSignature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class MidiFile {
    private static final int META_TEMPO = 0x51;
    private static final int META_TIME_SIGNATURE = 0x58;
    private final int resolution;
    private final List<MidiTrack> tracks = new ArrayList<>();

    public MidiFile(File file) throws IOException, InvalidMidiDataException {
        Sequence sequence = MidiSystem.getSequence(file);
        this.resolution = sequence.getResolution();
        for (Track track : sequence.getTracks()) {
            MidiTrack midiTrack = new MidiTrack(track.ticks());
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                MidiMessage message = event.getMessage();
                long tick = event.getTick();
                // Only note-ons and note-offs become events in this stub; program changes and
                // other channel messages are dropped, whereas the library reads them into events
                // of their own.
                if (message instanceof ShortMessage) {
                    ShortMessage note = (ShortMessage) message;
                    if (note.getCommand() == ShortMessage.NOTE_ON) {
                        midiTrack.insertEvent(new NoteOn(tick, note.getChannel(), note.getData1(), note.getData2()));
                    } else if (note.getCommand() == ShortMessage.NOTE_OFF) {
                        midiTrack.insertEvent(new NoteOff(tick, note.getChannel(), note.getData1(), note.getData2()));
                    }
                } else if (message instanceof MetaMessage) {
                    byte[] data = ((MetaMessage) message).getData();
                    int type = ((MetaMessage) message).getType();
                    if (type == META_TEMPO) {
                        // microseconds a quarter note, in three bytes
                        int mpqn = (data[0] & 0xff) << 16 | (data[1] & 0xff) << 8 | (data[2] & 0xff);
                        midiTrack.insertEvent(new Tempo(tick, 60000000f / mpqn));
                    } else if (type == META_TIME_SIGNATURE) {
                        midiTrack.insertEvent(new TimeSignature(tick, data[0], data[2] & 0xff));
                    }
                }
            }
            this.tracks.add(midiTrack);
        }
    }

    public List<MidiTrack> getTracks() {
        return this.tracks;
    }

    public int getResolution() {
        return this.resolution;
    }
}
