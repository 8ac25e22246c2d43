// Stand-in for the Android port of the JDK's SoundFont synthesizer (none is served): the SoundFont
// as the JDK reads it.
package cn.sherlock.com.sun.media.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

public class SF2Soundbank {
    final Soundbank soundbank;

    public SF2Soundbank(File file) throws IOException, InvalidMidiDataException {
        this.soundbank = MidiSystem.getSoundbank(file);
    }
}
