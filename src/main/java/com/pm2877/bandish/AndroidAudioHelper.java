/*
 * A React Native module that plays two looping MIDI streams, a drone and a rhythm cycle, each
 * through its own software synthesizer loaded with an SF2 soundfont from the app cache directory.
 * playDrone and playBeats parse a MIDI file from the cache, scale its tempo events and start a
 * MidiProcessor. The processor's listener turns note-on and note-off events into ShortMessages for
 * the synth's receiver, and restarts the processor whenever it plays to the end. The change
 * methods adjust pitch bend, mixer volume, program or tempo on the live synth or MIDI file, so
 * they rely on the matching play method having run first; the stop methods tear down processor,
 * receiver and synth in that order. Each exported method settles a Promise, rejecting on an
 * unmatched instrument name or any exception, and the beats stream also pushes "onBeat" events to
 * JavaScript.
 */
package com.pm2877.bandish;

import android.util.Log;

import cn.sherlock.com.sun.media.sound.SF2Soundbank;
import cn.sherlock.com.sun.media.sound.SoftReceiver;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.leffmidi.MidiFile;
import com.leffmidi.MidiTrack;
import com.leffmidi.event.MidiEvent;
import com.leffmidi.event.NoteOff;
import com.leffmidi.event.NoteOn;
import com.leffmidi.event.meta.Tempo;
import com.leffmidi.event.meta.TimeSignature;
import com.leffmidi.util.MetronomeTick;
import com.leffmidi.util.MidiEventListener;
import com.leffmidi.util.MidiProcessor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.ShortMessage;

/**
 * Holds one parallel set of fields per stream (processor, synth, soundbank, receiver, MIDI file),
 * keyed by the instrument strings TANPURA and TABLA.
 */
public class AndroidAudioHelper extends ReactContextBaseJavaModule {
    public static final String TANPURA = "TANPURA";
    public static final String TABLA = "TABLA";
    private ReactApplicationContext myContext;
    /**
     * Both processors are replaced on every play call, and their listeners read these fields, so
     * each listener always targets the current receiver and processor.
     */
    private MidiProcessor droneProcessor, beatsProcessor;
    private SoftSynthesizer droneSynth;
    private SF2Soundbank droneSF;
    private SoftSynthesizer beatsSynth;
    private SF2Soundbank beatsSF;
    private SoftReceiver droneRecv;
    private SoftReceiver beatsRecv;
    private MidiFile droneMidiFile;
    private MidiFile beatsMidiFile;
    /**
     * The drone listener sends every note on this channel whatever channel the file's event
     * carries, which is why drone preset and pitch bend only touch channel 0.
     */
    private int channel = 0; // 0 is a piano, 9 is percussion, other channels are for other instruments
    /**
     * For example, a multiplier of 0.5 gives 4096 and 1.25 gives 10240.
     */
    private int volume = 8192; // baseline volume, scaled by a multiplier

    private int maxTanpuraTempo = 100;

    /**
     * The unscaled bpm read from the beats file in playBeats, 0 until then; changeTempo multiplies
     * this base, so repeated changes do not compound.
     */
    private float defaultTaalTempo;

    /**
     * Set to 1 when the beats processor starts and to 0 when it stops.
     */
    public int currentTablaBeatNumber = 0;

    /**
     * Default meter for each beat count, used by playBeats when JavaScript passes an adjustedMeter
     * of 0.
     */
    private static final Map<Integer, Integer> beatsToMeterMap = new HashMap<>();

    private AppEventsLogger logger = AppEventsLogger.newLogger(getReactApplicationContext());

    /**
     * Falls back to 24 for counts not in the table: 7 beats gives 27, while 3 beats gives 24.
     */
    public static int getMeterForBeats(int beats) {
        return beatsToMeterMap.getOrDefault(beats, 24);
    }

    /**
     * Emits "onBeat" with a beatNumber field to JavaScript; it is called on start and stop and
     * from the beats listener for each metronome tick.
     */
    public void sendBeatEvent(int currentBeatNumber) {
        WritableMap params = Arguments.createMap();
        params.putInt("beatNumber", currentBeatNumber);
        this.myContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onBeat", params);
    }

    /**
     * Both synthesizers are created once per module and reopened by each play call; if creation
     * fails, the error is only logged, the fields stay null, and later calls reject through the
     * caught NullPointerException.
     */
    AndroidAudioHelper(ReactApplicationContext context) {
        super(context); //required by React Native
        this.myContext = context;
        try {
            this.droneSynth = new SoftSynthesizer(); // create the synthesizer
            this.beatsSynth = new SoftSynthesizer(); // create another synthesizer
        } catch (Exception e) {
            Log.d("AndroidAudioHelper", String.valueOf(e));
        }
    }

    @Override
    //getName is required to define the name of the module represented in JavaScript
    public String getName() {
        return "AndroidAudioHelper";
    }

    static {
        beatsToMeterMap.put(4, 48);
        beatsToMeterMap.put(5, 38);
        beatsToMeterMap.put(6, 32);
        beatsToMeterMap.put(7, 27);
        beatsToMeterMap.put(8, 24);
        beatsToMeterMap.put(9, 21);
        beatsToMeterMap.put(10, 19);
        beatsToMeterMap.put(11, 17);
        beatsToMeterMap.put(12, 16);
        beatsToMeterMap.put(13, 15);
        beatsToMeterMap.put(14, 14);
        beatsToMeterMap.put(15, 13);
        beatsToMeterMap.put(16, 12);
        beatsToMeterMap.put(32, 6);
    }

    // Method to change the pitch
    @ReactMethod
    public void changePitch(String instrument, Integer pitchAdjustment, Promise promise) {
        try {
            // Pitch bend is centred at 8192, so an adjustment of 0 gives 8192 and -1 gives 4096. A
            // null instrument string throws in the switch and a null adjustment throws on
            // unboxing; both are caught and reject the promise.
            switch (instrument) {
                case TANPURA:
                    // + 1 semitone is +4096, +2 semitone is + 8192, +3 semitones is +12288, etc.
                    this.droneSynth.getChannels()[0].setPitchBend(8192 + (4096 * pitchAdjustment));
                    break;
                case TABLA:
                    // + 1 semitone is +4096, +2 semitone is + 8192, +3 semitones is +12288, etc.
                    this.beatsSynth.getChannels()[0].setPitchBend(8192 + (4096 * pitchAdjustment));
                    // Channels 1 and 2 are bent too, because beats notes keep their own channels,
                    // which playBeats sets up as 0 to 2.
                    this.beatsSynth.getChannels()[1].setPitchBend(8192 + (4096 * pitchAdjustment));
                    this.beatsSynth.getChannels()[2].setPitchBend(8192 + (4096 * pitchAdjustment));
                    break;
                default:
                    // Returning here stops the resolve below from running after the reject.
                    promise.reject("Failed to change pitch: ", "Instrument name didn't match");
                    return;
            }
            promise.resolve("from Android module: pitch changed successfully");
        } catch (Exception e) {
            promise.reject("Failed to change pitch: ", e);
        }
    }


    @ReactMethod
    public void changeVolume(String instrument, Float volumeMultiplier, Promise promise) {
        try {
            // baseline is 8192, scaled by the multiplier
            switch (instrument) {
                case TANPURA:
                    // The cast truncates, so 0.33 × 8192 = 2703.36 becomes 2703. This sets the
                    // main mixer, while the play methods instead build their receiver with the
                    // multiplier.
                    this.droneSynth.getMainMixer().setVolume((int) (this.volume * volumeMultiplier));
                    break;
                case TABLA:
                    this.beatsSynth.getMainMixer().setVolume((int) (this.volume * volumeMultiplier));
                    break;
                default:
                    promise.reject("Failed to change volume: ", "Instrument name didn't match");
                    return;
            }
            promise.resolve("from Android module: volume changed successfully");
        } catch (Exception e) {
            promise.reject("Failed to change volume: ", e);
        }
    }

    @ReactMethod
    public void changePreset(String instrument, Integer preset, Promise promise) {
        try {
            switch (instrument) {
                case TANPURA:
                    // Only channel 0 changes; tabla channels 1 and 2 keep programs 1 and 2 from
                    // playBeats.
                    this.droneSynth.getChannels()[0].programChange(preset);
                    break;
                case TABLA:
                    this.beatsSynth.getChannels()[0].programChange(preset);
                    break;
                default:
                    promise.reject("Failed to change preset: ", "Instrument name didn't match");
                    return;
            }
            promise.resolve("from Android module: preset changed successfully");
        } catch (Exception e) {
            promise.reject("Failed to change preset: ", e);
        }
    }


    /**
     * Change Midi Tempo
     * Updates the tempo events of the instrument's midi track and dispatches them to its running processor.
     *
     * @param instrument      TANPURA or TABLA
     * @param tempoMultiplier multiplier applied to the base tempo
     * @param promise         resolved on success, rejected otherwise
     */
    @ReactMethod
    public void changeTempo(String instrument, Float tempoMultiplier, Promise promise) {
        try {
            switch (instrument) {
                case TANPURA:
                    // Needs playDrone to have loaded droneMidiFile; before that, the field is null
                    // and the thrown exception rejects the promise. Scaling from the fixed base
                    // makes a multiplier of 1.2 always give 120 bpm, whatever was set before.
                    for (MidiEvent event : droneMidiFile.getTracks().get(0).getEvents()) {
                        if (event instanceof Tempo) {
                            Tempo tempo = (Tempo) event;
                            // tanpura tempo scales from a 100 bpm base
                            tempo.setBpm(maxTanpuraTempo * tempoMultiplier);
                            // Passing the edited event to the running processor lets it take the
                            // new bpm without a restart.
                            this.droneProcessor.dispatch(event);
                        }
                    }
                    break;
                case TABLA:
                    for (MidiEvent event : beatsMidiFile.getTracks().get(0).getEvents()) {
                        if (event instanceof Tempo) {
                            Tempo tempo = (Tempo) event;
                            // For example, a file tempo of 80 bpm with a multiplier of 1.5 gives
                            // 120 bpm.
                            tempo.setBpm(defaultTaalTempo * tempoMultiplier);
                            Log.d("AndroidAudioHelper", "taal tempo set to: " + defaultTaalTempo * tempoMultiplier);
                            this.beatsProcessor.dispatch(event);
                        }
                    }
                    break;
                default:
                    promise.reject("Failed to change tempo: ", "Instrument name didn't match");
                    return;
            }
            promise.resolve("from Android module: tempo changed successfully");
        } catch (Exception e) {
            promise.reject("Failed to change tempo: ", e);
        }
    }

    // Start Midi Player
    @ReactMethod
    public void playDrone(String droneLocalUri, String droneSoundfontUri, Integer preset, Integer pitchAdjustment, Float droneTempoMultiplier, Float droneVolumeMultiplier, Promise promise) {
        try {
            Log.d("AndroidAudioHelper", "playDrone called with droneLocalUri: " + droneLocalUri + ", droneSoundfontUri: " + droneSoundfontUri + ", preset: " + preset + ", pitchAdjustment: " + pitchAdjustment + ", droneTempoMultiplier: " + droneTempoMultiplier + " and droneVolumeMultiplier: " + droneVolumeMultiplier);

            // The synth is closed before it is reopened with the new soundbank. stopDrone gets a
            // promise of its own, so this one settles with the start's outcome.
            if (this.droneSynth.isOpen()) {
                this.stopDrone(new PromiseImpl(null, null));
            }

            // The soundfont and MIDI names are resolved relative to the app's cache directory, so
            // the files must already be there.
            this.droneSF = new SF2Soundbank(new File(myContext.getCacheDir(), droneSoundfontUri));
            this.droneSynth.open();
            this.droneSynth.loadAllInstruments(this.droneSF);
            // The preset goes on channel 0 only, because the drone listener sends every note on
            // the channel field.
            this.droneSynth.getChannels()[0].programChange(preset);

            // + 1 semitone is +4096, +2 semitone is + 8192, +3 semitones is +12288, etc.
            this.droneSynth.getChannels()[0].setPitchBend(8192 + (4096 * pitchAdjustment));

            // Get a receiver (the receiver of the synthesizer) to send midi-messages into the synthesizer
            this.droneRecv = this.droneSynth.getReceiver(droneVolumeMultiplier); // with a volume multiplier

            // Open and parse a file to play.
            this.droneMidiFile = new MidiFile(new File(this.myContext.getCacheDir(), droneLocalUri));

            // Create a processor for the midi file
            this.droneProcessor = new MidiProcessor(this.droneMidiFile);

            // tanpura tempo scales from a 100 bpm base
            for (MidiEvent event : droneMidiFile.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo tempo = (Tempo) event;
                    // The tempo is scaled before the processor starts, so playback begins at the
                    // target speed: 0.75 gives 75 bpm.
                    tempo.setBpm(maxTanpuraTempo * droneTempoMultiplier);
                }
            }

            // Forward note events to the synthesizer
            this.droneProcessor.registerEventListener(new MidiEventListener() {
                @Override
                public void onStart(boolean fromBeginning) {
                }

                @Override
                public void onEvent(MidiEvent event, long ms) {
                    // An exact class match, so tempo, meta and other events reaching this listener
                    // are ignored here.
                    if (event.getClass() == NoteOn.class) {
                        NoteOn noteOnEvent = (NoteOn) event;
                        try {
                            ShortMessage message = new ShortMessage();
                            message.setMessage(ShortMessage.NOTE_ON, channel, noteOnEvent.getNoteValue(), noteOnEvent.getVelocity());
                            // The processor's millisecond position is passed as the message
                            // timestamp.
                            droneRecv.send(message, ms);
                        } catch (InvalidMidiDataException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getClass() == NoteOff.class) {
                        NoteOff noteOffEvent = (NoteOff) event;
                        try {
                            ShortMessage message = new ShortMessage();
                            message.setMessage(ShortMessage.NOTE_OFF, channel, noteOffEvent.getNoteValue(), noteOffEvent.getVelocity());
                            droneRecv.send(message, ms);
                        } catch (InvalidMidiDataException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStop(boolean finished) {
                    // loop it!
                    if (finished) {
                        // Only a natural finish loops: reset rewinds the processor to the start
                        // before it plays again.
                        droneProcessor.reset();
                        droneProcessor.start();
                    }
                }
            }, MidiEvent.class); // Pick all events

            // Start the droneProcessor if it's not running
            if (!this.droneProcessor.isRunning()) {
                // Rewinds before starting so playback begins from the first event.
                this.droneProcessor.reset();
                this.droneProcessor.start();
                // The analytics event is logged only when playback actually starts.
                logger.logEvent("fbTanpuraPlayed");
                promise.resolve("from Android module: midi droneProcessor started successfully");

            } else {
                promise.resolve("from Android module: midi droneProcessor already running");
            }
        } catch (Exception e) {
            promise.reject("from Android module: Failed to start midi droneProcessor: ", e);
        }
    }


    // Stop Midi Player
    @ReactMethod
    public void stopDrone(Promise promise) {
        try {
            // The processor stops before the receiver and synth close, so the listener no longer
            // sends into a closed receiver. Removing the listeners also stops onStop from looping
            // this processor again. If playDrone never ran, droneProcessor is null and the promise
            // is rejected. playDrone also calls this with a throwaway promise before reopening the
            // synth.
            this.droneProcessor.stop();
            this.droneProcessor.reset();

            this.droneProcessor.unregisterAllEventListeners();

            this.droneRecv.close();
            this.droneSynth.close();

            promise.resolve("from Android module: midi droneProcessor stopped successfully");
        } catch (Exception e) {
            promise.reject("Failed to stop the midi droneProcessor: ", e);
        }
    }

    // Start Midi Player
    @ReactMethod
    public void playBeats(String beatsLocalUri, String beatsSoundfontUri, Integer preset, Float beatsTempoMultiplier, Float beatsVolumeMultiplier, Integer pitchAdjustment, Integer beatsInCycle, Integer adjustedMeter, Promise promise) {
        try {
            Log.d("AndroidAudioHelper", "playBeats called with beatsLocalUri: " + beatsLocalUri + ", beatsSoundfontUri: " + beatsSoundfontUri + ", preset: " + preset + ", beatsTempoMultiplier: " + beatsTempoMultiplier + ", beatsVolumeMultiplier: " + beatsVolumeMultiplier + ", pitchAdjustment: " + pitchAdjustment + ", beatsInCycle: " + beatsInCycle + " and adjustedMeter: " + adjustedMeter);

            if (this.beatsSynth.isOpen()) {
                this.stopBeats(new PromiseImpl(null, null));
            }
            this.beatsSF = new SF2Soundbank(new File(this.myContext.getCacheDir(), beatsSoundfontUri));
            this.beatsSynth.open();
            this.beatsSynth.loadAllInstruments(beatsSF);
            this.beatsSynth.getChannels()[0].programChange(preset);
            // Channels 1 and 2 get fixed programs 1 and 2, while the caller's preset applies only
            // to channel 0.
            this.beatsSynth.getChannels()[1].programChange(1);
            this.beatsSynth.getChannels()[2].programChange(2);

            // + 1 semitone is +4096, +2 semitone is + 8192, +3 semitones is +12288, etc.
            this.beatsSynth.getChannels()[0].setPitchBend(8192 + (4096 * pitchAdjustment));
            this.beatsSynth.getChannels()[1].setPitchBend(8192 + (4096 * pitchAdjustment));
            this.beatsSynth.getChannels()[2].setPitchBend(8192 + (4096 * pitchAdjustment));

            // Get a receiver (the receiver of the synthesizer) to send midi-messages into the synthesizer
            this.beatsRecv = this.beatsSynth.getReceiver(beatsVolumeMultiplier); // with a volume multiplier

            // Open and parse a file to play.
            this.beatsMidiFile = new MidiFile(new File(this.myContext.getCacheDir(), beatsLocalUri));

            TimeSignature timeSignature = new TimeSignature();

            // The time signature becomes beatsInCycle over 8, with 8 thirty-second notes per
            // quarter.
            int noteValue = 8;
            int thirtySecondNotesPerQuarter = 8;
            // a non-zero adjusted meter overrides the default meter for the beat count
            int meter = adjustedMeter != 0 ? adjustedMeter : getMeterForBeats(beatsInCycle);

            // With 16 beats and adjustedMeter 0, the meter is 12 from the table; with
            // adjustedMeter 20 it is 20.
            timeSignature.setTimeSignature(beatsInCycle, noteValue, meter, thirtySecondNotesPerQuarter);

            MidiTrack track = beatsMidiFile.getTracks().get(0);
            // The time signature is added to track 0 before the processor is built, so the
            // processor sees it from the first playthrough.
            track.insertEvent(timeSignature);
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof Tempo) {
                    Tempo tempo = (Tempo) event;
                    // The unscaled bpm is stored before being overwritten, so changeTempo can
                    // later rescale from the file's own value.
                    defaultTaalTempo = tempo.getBpm();
                    Log.d("AndroidAudioHelper", "taal default tempo: " + defaultTaalTempo);

                    tempo.setBpm(defaultTaalTempo * beatsTempoMultiplier);
                    Log.d("AndroidAudioHelper", "taal tempo set to: " + defaultTaalTempo * beatsTempoMultiplier);
                }
            }

            // Create a processor for the midi file
            this.beatsProcessor = new MidiProcessor(this.beatsMidiFile);

            // Forward beat ticks to JavaScript and note events to the synthesizer
            this.beatsProcessor.registerEventListener(new MidiEventListener() {
                @Override
                public void onStart(boolean fromBeginning) {
                }

                @Override
                public void onEvent(MidiEvent event, long ms) {
                    // The tick at 0 ms is skipped, because playBeats emits beat 1 itself right
                    // after starting.
                    if (event.getClass() == MetronomeTick.class && ms > 0) {
                        sendBeatEvent(((MetronomeTick) event).getBeatNumber());
                    }

                    if (event.getClass() == NoteOn.class) {
                        NoteOn noteOnEvent = (NoteOn) event;
                        try {
                            ShortMessage message = new ShortMessage();
                            // Unlike the drone, each note keeps its own channel, so the three
                            // tabla channels set up above sound with their own programs.
                            message.setMessage(ShortMessage.NOTE_ON, noteOnEvent.getChannel(), noteOnEvent.getNoteValue(), noteOnEvent.getVelocity());
                            beatsRecv.send(message, ms);
                        } catch (InvalidMidiDataException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getClass() == NoteOff.class) {
                        NoteOff noteOffEvent = (NoteOff) event;
                        try {
                            ShortMessage message = new ShortMessage();
                            message.setMessage(ShortMessage.NOTE_OFF, noteOffEvent.getChannel(), noteOffEvent.getNoteValue(), noteOffEvent.getVelocity());
                            beatsRecv.send(message, ms);
                        } catch (InvalidMidiDataException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStop(boolean finished) {
                    // loop it!
                    if (finished) {
                        // Loops the cycle on a natural finish, as the drone does.
                        beatsProcessor.reset();
                        beatsProcessor.start();
                    }
                }
            }, MidiEvent.class); // Pick all events

            // Start the beatsProcessor if it's not running
            if (!this.beatsProcessor.isRunning()) {
                this.beatsProcessor.reset();
                this.beatsProcessor.start();
                // Beat 1 is reported at once, since the listener ignores the tick at 0 ms.
                currentTablaBeatNumber = 1;
                sendBeatEvent(1);
                logger.logEvent("fbTablaPlayed");
                promise.resolve("from Android module: midi beatsProcessor started successfully");
            } else {
                promise.resolve("from Android module: midi beatsProcessor already running");
            }
        } catch (Exception e) {
            promise.reject("from Android module: Failed to start midi beatsProcessor: ", e);
        }
    }


    // Stop Midi Player
    @ReactMethod
    public void stopBeats(Promise promise) {
        try {
            // Uses the same teardown order as stopDrone: processor first, then listeners, receiver
            // and synth; it rejects if playBeats never ran.
            this.beatsProcessor.stop();
            this.beatsProcessor.reset();

            this.beatsProcessor.unregisterAllEventListeners();

            this.beatsRecv.close();
            this.beatsSynth.close();
            // Reporting beat 0 tells JavaScript the cycle has stopped.
            currentTablaBeatNumber = 0;
            sendBeatEvent(0);
            promise.resolve("from Android module: midi beatsProcessor stopped successfully");
        } catch (Exception e) {
            promise.reject("Failed to stop the midi beatsProcessor: ", e);
        }
    }
}
