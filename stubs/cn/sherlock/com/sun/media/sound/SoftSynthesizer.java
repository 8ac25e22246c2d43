// Stand-in for the Android port of the JDK's SoundFont synthesizer (none is served): hands the work
// on to the JDK's own synthesizer. These machines have no audio line, so a stand-in for the phone's
// speaker pulls the rendered audio at real-time pace and records it to a WAV file in the folder that
// the system property synth.out names (the system's temp folder when unset).
package cn.sherlock.com.sun.media.sound;

import com.sun.media.sound.AudioSynthesizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class SoftSynthesizer {
    private final Synthesizer synth;
    private Thread speaker;
    private volatile boolean playing;

    public SoftSynthesizer() throws MidiUnavailableException {
        this.synth = MidiSystem.getSynthesizer();
    }

    public boolean isOpen() {
        return this.synth.isOpen();
    }

    public void open() throws MidiUnavailableException, IOException {
        if (isOpen()) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        // the module loads its own sound font
        info.put("load default soundbank", false);
        AudioInputStream stream = ((AudioSynthesizer) this.synth).openStream(null, info);
        File folder = new File(System.getProperty("synth.out", System.getProperty("java.io.tmpdir")));
        File wav = File.createTempFile("synth", ".wav", folder);
        this.playing = true;
        this.speaker = new Thread(() -> record(stream, wav), "speaker");
        this.speaker.start();
    }

    // Reads 10 ms at a time, no faster than a speaker plays it, and writes the WAV file once closed.
    private void record(AudioInputStream stream, File wav) {
        AudioFormat format = stream.getFormat();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[(int) format.getFrameRate() / 100 * format.getFrameSize()];
        long start = System.nanoTime();
        try {
            while (this.playing) {
                pcm.write(buffer, 0, stream.read(buffer));
                long playedNanos = (long) (pcm.size() / format.getFrameSize() / format.getFrameRate() * 1e9);
                Thread.sleep(Math.max(0, (start + playedNanos - System.nanoTime()) / 1000000));
            }
            AudioInputStream recorded = new AudioInputStream(new ByteArrayInputStream(pcm.toByteArray()), format, pcm.size() / format.getFrameSize());
            AudioSystem.write(recorded, AudioFileFormat.Type.WAVE, wav);
            System.out.println("SoftSynthesizer: recorded " + wav);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void close() throws InterruptedException {
        this.playing = false;
        if (this.speaker != null) {
            this.speaker.join();
        }
        this.synth.close();
    }

    public boolean loadAllInstruments(SF2Soundbank soundbank) {
        return this.synth.loadAllInstruments(soundbank.soundbank);
    }

    public MidiChannel[] getChannels() {
        return this.synth.getChannels();
    }

    public SoftMainMixer getMainMixer() {
        return new SoftMainMixer(this.synth);
    }

    public SoftReceiver getReceiver(float volumeMultiplier) throws MidiUnavailableException {
        return new SoftReceiver(this.synth.getReceiver(), volumeMultiplier);
    }
}
