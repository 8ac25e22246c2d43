// Stand-in for the Android port of the JDK's SoundFont synthesizer (none is served): the master
// volume of the JDK's synthesizer.
package cn.sherlock.com.sun.media.sound;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.SysexMessage;

public class SoftMainMixer {
    private final Synthesizer synth;

    SoftMainMixer(Synthesizer synth) {
        this.synth = synth;
    }

    // 0 to 16383 (14 bits), sent as the universal master volume SysEx
    public void setVolume(int volume) throws InvalidMidiDataException, MidiUnavailableException {
        int level = Math.min(16383, volume);
        byte[] data = {(byte) 0xF0, 0x7F, 0x7F, 0x04, 0x01, (byte) (level & 0x7F), (byte) (level >> 7), (byte) 0xF7};
        this.synth.getReceiver().send(new SysexMessage(data, data.length), -1);
    }
}
