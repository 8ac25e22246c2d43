/*
 * Drives the audio module as JavaScript would, through the package and promise-style outcomes, and
 * checks it by timing its beat events and by measuring the WAV recordings that the stubbed
 * synthesizer writes. Before each test the sound font and example MIDI files are copied into the
 * app's cache dir, and synth.out points the recordings at a fresh temporary folder. Each play
 * opens a recording that is finished when its drone or beats stop or restart, so recorded() holds
 * one file per play. Level and tone are read from those files by measure.
 */
package com.pm2877.bandish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidAudioHelperTest {
    private static final String SF2 = "TimGM6mb.sf2";
    private static final String TANPURA = AndroidAudioHelper.TANPURA;
    private static final String TABLA = AndroidAudioHelper.TABLA;
    @Rule
    public TemporaryFolder recordings = new TemporaryFolder();
    /**
     * Filled from the module's event thread while the test thread sleeps and later reads, so a
     * copy-on-write list is used; beatNanos holds each event's arrival time at the same index as
     * its beat number.
     */
    private final List<Integer> beats = new CopyOnWriteArrayList<>();
    private final List<Long> beatNanos = new CopyOnWriteArrayList<>();
    private List<NativeModule> modules;
    private AndroidAudioHelper module;

    @Before
    public void createModule() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The module is handed bare names such as drone.mid, so every file it opens must sit in
        // the cache dir under that name.
        for (String file : new String[] {"/usr/share/sounds/sf2/" + SF2, "examples/drone.mid", "examples/tabla.mid"}) {
            Files.copy(Paths.get(file), new File(app.getCacheDir(), new File(file).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Must be set before anything plays, since the synthesizer reads it when it opens to
        // choose the folder for its WAV.
        System.setProperty("synth.out", this.recordings.getRoot().getPath());
        // Every emitted event is taken as a beat map; its time is stored before its number, so the
        // two lists stay index-aligned.
        ReactApplicationContext context = new ReactApplicationContext(app, (DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) -> {
            this.beatNanos.add(System.nanoTime());
            this.beats.add(((WritableMap) data).getInt("beatNumber"));
        });
        this.modules = new AndroidAudioHelperPackage().createNativeModules(context);
        this.module = (AndroidAudioHelper) this.modules.get(0);
    }

    // Records the first outcome, as JavaScript sees it.
    static class Outcome implements Promise {
        /**
         * Only the first outcome is kept and later resolve or reject calls are ignored; a
         * rejection keeps just its code, which is what the tests compare.
         */
        Object resolved;
        String rejected;

        @Override
        public void resolve(Object value) {
            if (this.rejected == null && this.resolved == null) {
                this.resolved = value;
            }
        }

        @Override
        public void reject(String code, String message) {
            if (this.rejected == null && this.resolved == null) {
                this.rejected = code;
            }
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, String.valueOf(throwable));
        }
    }

    private Outcome playDrone(String file, String soundfont, int preset, float tempo) {
        Outcome outcome = new Outcome();
        this.module.playDrone(file, soundfont, preset, 0, tempo, 1f, outcome);
        return outcome;
    }

    private Outcome playBeats(float tempo) {
        Outcome outcome = new Outcome();
        this.module.playBeats("tabla.mid", SF2, 116, tempo, 1f, 0, 8, 0, outcome);
        return outcome;
    }

    private Outcome stopDrone() {
        Outcome outcome = new Outcome();
        this.module.stopDrone(outcome);
        return outcome;
    }

    // The recordings, in the order they were finished, as 16 bit stereo samples.
    private short[][] recorded() throws Exception {
        // A WAV is written only when its synthesizer closes, so sorting by modification time puts
        // the first play to end at index 0.
        File[] files = this.recordings.getRoot().listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        short[][] samples = new short[files.length][];
        for (int i = 0; i < files.length; i++) {
            try (AudioInputStream in = AudioSystem.getAudioInputStream(files[i])) {
                byte[] bytes = in.readAllBytes();
                samples[i] = new short[bytes.length / 2];
                for (int j = 0; j < samples[i].length; j++) {
                    // Little-endian: the low byte is masked to stay unsigned, while the high byte
                    // keeps its sign when shifted; e.g. bytes 0x00, 0xFF give -256.
                    samples[i][j] = (short) (bytes[2 * j] & 0xff | bytes[2 * j + 1] << 8);
                }
            }
        }
        return samples;
    }

    // The level, and the sign changes a second (which follow the pitch and the tone), of the left
    // channel between two times of a recording.
    private static double[] measure(short[] samples, double fromSeconds, double toSeconds) {
        double sum = 0;
        int crossings = 0;
        // Samples interleave left and right at 44100 frames a second, so a time maps to an even
        // index; e.g. 0.5 s gives 22050 * 2 = 44100.
        int from = (int) (fromSeconds * 44100) * 2;
        int to = (int) (toSeconds * 44100) * 2;
        // Starts one frame in so each left sample can be compared with the previous left sample,
        // two indices back.
        for (int i = from + 2; i < to; i += 2) {
            sum += samples[i] * (double) samples[i];
            crossings += (samples[i] >= 0) != (samples[i - 2] >= 0) ? 1 : 0;
        }
        // About (to - from) / 2 left samples were summed, so sum * 2 / (to - from) is their mean
        // square; for a 0.5 s window that is sum / 22050.
        return new double[] {Math.sqrt(sum * 2 / (to - from)), crossings / (toSeconds - fromSeconds)};
    }

    // Plays the drone, makes the change a second in, stops a second later, and measures the
    // recording before and after the change. The recording ends when stopDrone is called.
    private double[][] aroundDroneChange(int preset, float tempo, Consumer<Promise> change) throws Exception {
        assertNotNull(playDrone("drone.mid", SF2, preset, tempo).resolved);
        Thread.sleep(1000);
        long changed = System.nanoTime();
        Outcome outcome = new Outcome();
        change.accept(outcome);
        // Fails, with the rejection code as its message, unless the change resolved.
        assertNotNull(outcome.rejected, outcome.resolved);
        Thread.sleep(1000);
        long stopped = System.nanoTime();
        stopDrone();
        short[] samples = recorded()[0];
        // 88200 shorts make a second of stereo, so this is the recording's length less the time
        // from change to stop, which is where the change falls; e.g. a 2.1 s recording stopped 1.0
        // s after the change gives 1.1 s, and the windows span 0.5 to 1.0 s and 1.3 to 1.8 s.
        double at = samples.length / 88200.0 - (stopped - changed) / 1e9;
        return new double[][] {measure(samples, at - 0.6, at - 0.1), measure(samples, at + 0.2, at + 0.7)};
    }

    @Test
    public void packageRegistersTheModule() {
        assertEquals(1, this.modules.size());
        assertEquals("AndroidAudioHelper", this.modules.get(0).getName());
    }

    @Test
    public void meterComesFromTheTableOr24() {
        // 8, 12 and 32 have their own meters; 3 is expected to fall back to 24.
        assertEquals(24, AndroidAudioHelper.getMeterForBeats(8));
        assertEquals(16, AndroidAudioHelper.getMeterForBeats(12));
        assertEquals(6, AndroidAudioHelper.getMeterForBeats(32));
        assertEquals(24, AndroidAudioHelper.getMeterForBeats(3));
    }

    @Test
    public void droneSoundsRestartsWhenPlayedAgainAndStops() throws Exception {
        assertEquals("from Android module: midi droneProcessor started successfully", playDrone("drone.mid", SF2, 73, 4f).resolved);
        Thread.sleep(800);
        // stopDrone gets a promise of its own, so this one tells of the new start
        assertEquals("from Android module: midi droneProcessor started successfully", playDrone("drone.mid", SF2, 73, 4f).resolved);
        Thread.sleep(800);
        assertNotNull(stopDrone().resolved);
        short[][] samples = recorded();
        // Playing again while the drone sounds is expected to finish the first recording and open
        // a second.
        assertEquals(2, samples.length);
        for (short[] recording : samples) {
            // An RMS above 200 over the whole recording shows that it carried sound rather than
            // silence.
            assertTrue(measure(recording, 0, recording.length / 88200.0)[0] > 200);
        }
    }

    @Test
    public void callsBeforeAnyPlayAndMissingFilesReject() {
        assertNotNull(stopDrone().rejected);
        assertNotNull(playDrone("drone.mid", "missing.sf2", 73, 1f).rejected);
        assertNotNull(playDrone("missing.mid", SF2, 73, 1f).rejected);
        Outcome outcome = new Outcome();
        this.module.stopBeats(outcome);
        assertNotNull(outcome.rejected);
        outcome = new Outcome();
        this.module.changeTempo(TANPURA, 2f, outcome);
        assertNotNull(outcome.rejected);
    }

    @Test
    public void beatsCountOneToEightAcrossLoopsThenZeroOnStop() throws Exception {
        assertNotNull(playBeats(4f).resolved);
        // At tempo 4f, 2.4 s is expected to bring at least 12 beats, enough to wrap past 8.
        Thread.sleep(2400);
        Outcome stopped = new Outcome();
        this.module.stopBeats(stopped);
        assertNotNull(stopped.resolved);
        // Stopping emits a last beat number of 0, which is removed before the count is checked.
        assertEquals(0, (int) this.beats.remove(this.beats.size() - 1));
        assertTrue(this.beats.toString(), this.beats.size() >= 12);
        for (int i = 0; i < this.beats.size(); i++) {
            assertEquals(this.beats.toString(), i % 8 + 1, (int) this.beats.get(i));
        }
    }

    @Test
    public void beatsPlayedAgainRestartWithNotesOnTheirOwnChannels() throws Exception {
        // a flute note on channel 0 for a second, then the same note on channel 2 (program 2)
        Sequence sequence = new Sequence(Sequence.PPQ, 480);
        Track track = sequence.createTrack();
        for (int channel : new int[] {0, 2}) {
            // Tick channel * 480 puts the channel 0 note at tick 0 and the channel 2 note at tick
            // 960; with no tempo event, 960 ticks at 480 a quarter last one second at the default
            // 120 quarter notes a minute.
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, channel, 60, 100), channel * 480));
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, channel, 60, 0), channel * 480 + 960));
        }
        MidiSystem.write(sequence, 0, new File(RuntimeEnvironment.getApplication().getCacheDir(), "channels.mid"));
        // The second play finishes this play's recording, so the second play's audio is
        // recorded()[1].
        playBeats(1f);
        Outcome outcome = new Outcome();
        this.module.playBeats("channels.mid", SF2, 73, 1f, 1f, 0, 8, 0, outcome);
        long started = System.nanoTime();
        assertEquals("from Android module: midi beatsProcessor started successfully", outcome.resolved);
        Thread.sleep(1800);
        long stopped = System.nanoTime();
        this.module.stopBeats(new Outcome());
        short[] samples = recorded()[1];
        double at = samples.length / 88200.0 - (stopped - started) / 1e9;
        // The channel 0 note is measured 0.2 to 0.8 s after the start and the channel 2 note 1.2
        // to 1.7 s; a rise in sign changes above 1.5 shows that the later note used its own
        // channel's instrument.
        double ratio = measure(samples, at + 1.2, at + 1.7)[1] / measure(samples, at + 0.2, at + 0.8)[1];
        assertTrue(ratio + "", ratio > 1.5);
    }

    @Test
    public void tablaTempoChangeSpeedsUpTheBeats() throws Exception {
        playBeats(2f);
        Thread.sleep(1300);
        // Beats emitted before the change; index changed is the first beat that comes after it.
        int changed = this.beats.size();
        Outcome outcome = new Outcome();
        this.module.changeTempo(TABLA, 4f, outcome);
        Thread.sleep(1200);
        this.module.stopBeats(new Outcome());
        double before = (this.beatNanos.get(changed - 1) - this.beatNanos.get(0)) / (changed - 1.0);
        // size - 2 leaves out the 0 that stopBeats emits, whose late arrival would stretch the
        // last gap.
        int last = this.beatNanos.size() - 2;
        double after = (this.beatNanos.get(last) - this.beatNanos.get(changed)) / (double) (last - changed);
        assertNotNull(outcome.resolved);
        // Doubling the tempo should about halve the gap between beats, a ratio near 0.5; the
        // bounds leave room for timing jitter.
        assertTrue(after / before + "", after / before > 0.35 && after / before < 0.7);
        outcome = new Outcome();
        this.module.changeTempo("SITAR", 1f, outcome);
        // An instrument name the module does not know is expected to reject with exactly this
        // code.
        assertEquals("Failed to change tempo: ", outcome.rejected);
    }

    @Test
    public void volumeChangeActsOnTheDrone() throws Exception {
        double[][] level = aroundDroneChange(73, 0.1f, promise -> this.module.changeVolume(TANPURA, 0.25f, promise));
        assertTrue(level[1][0] < level[0][0] / 2);
        Outcome outcome = new Outcome();
        this.module.changeVolume("SITAR", 1f, outcome);
        assertEquals("Failed to change volume: ", outcome.rejected);
    }

    @Test
    public void pitchChangeActsOnTheDrone() throws Exception {
        // two semitones down
        double[][] tone = aroundDroneChange(73, 0.1f, promise -> this.module.changePitch(TANPURA, -2, promise));
        // Two semitones down scale the frequency by 2^(-2/12), about 0.891, so the rate of sign
        // changes should fall between 0.83 and 0.95 of what it was.
        assertTrue(tone[1][1] / tone[0][1] + "", tone[1][1] / tone[0][1] > 0.83 && tone[1][1] / tone[0][1] < 0.95);
        Outcome outcome = new Outcome();
        this.module.changePitch("SITAR", 1, outcome);
        assertEquals("Failed to change pitch: ", outcome.rejected);
    }

    @Test
    public void presetChangeActsOnTheDrone() throws Exception {
        // from an organ to a flute, whose tone is plainer
        double[][] tone = aroundDroneChange(19, 4f, promise -> this.module.changePreset(TANPURA, 73, promise));
        assertTrue(tone[1][1] / tone[0][1] + "", tone[1][1] / tone[0][1] < 0.6);
        Outcome outcome = new Outcome();
        this.module.changePreset("SITAR", 1, outcome);
        assertEquals("Failed to change preset: ", outcome.rejected);
    }
}
