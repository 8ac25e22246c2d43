// Stand-in for the MIDI file library (none is served): plays a file's events to its listeners in
// real time on a thread of its own, with a metronome tick on each beat.
package com.leffmidi.util;

import com.leffmidi.MidiFile;
import com.leffmidi.MidiTrack;
import com.leffmidi.event.MidiEvent;
import com.leffmidi.event.meta.Tempo;
import com.leffmidi.event.meta.TimeSignature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MidiProcessor {
    private static final MidiEvent END = new MidiEvent(0) {
    };
    private final int resolution;
    private final long endTick;
    private final List<MidiEvent> events = new ArrayList<>();
    private final Map<MidiEventListener, Class<? extends MidiEvent>> listeners = new ConcurrentHashMap<>();
    private Thread thread; // the run that plays, null once stopped
    private Thread runner; // the last run started
    private long startNanos;
    // where playing stands: the tick of the last event handled, at this many ms from the run's start
    private double anchorTick;
    private double anchorMs;
    private int index;
    private float bpm;
    private int numerator;
    private int meter;
    private int beatNumber;
    private double beatTick;

    public MidiProcessor(MidiFile midiFile) {
        this.resolution = midiFile.getResolution();
        long end = 0;
        for (MidiTrack track : midiFile.getTracks()) {
            this.events.addAll(track.getEvents());
            end = Math.max(end, track.getEndTick());
        }
        // the sort is stable, so events at one tick keep their order
        this.events.sort(Comparator.comparingLong(MidiEvent::getTick));
        this.endTick = end;
        reset();
    }

    public void registerEventListener(MidiEventListener listener, Class<? extends MidiEvent> eventClass) {
        this.listeners.put(listener, eventClass);
    }

    public void unregisterAllEventListeners() {
        this.listeners.clear();
    }

    public synchronized boolean isRunning() {
        return this.thread != null;
    }

    // Plays from where it stands.
    public synchronized void start() {
        if (this.thread == null) {
            this.thread = new Thread(this::run, "MidiProcessor");
            this.runner = this.thread;
            this.startNanos = System.nanoTime();
            this.anchorMs = 0;
            this.thread.start();
        }
    }

    // Returns once the run delivers no more events, unless it is called on the run's own thread. A
    // run restarted from its own onStop(true) meanwhile is stopped too.
    public void stop() {
        Thread run = null;
        while (true) {
            synchronized (this) {
                this.thread = null;
                notifyAll();
                if (this.runner == run || this.runner == Thread.currentThread()) {
                    return;
                }
                run = this.runner;
            }
            try {
                run.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void reset() {
        stop();
        synchronized (this) {
            this.index = 0;
            this.anchorTick = 0;
            this.bpm = 120;
            this.numerator = 4;
            this.meter = 24;
            this.beatNumber = 0;
            this.beatTick = 0;
        }
    }

    // A Tempo or TimeSignature handed on here takes effect from now on.
    public void dispatch(MidiEvent event) {
        long ms = 0;
        synchronized (this) {
            if (this.thread != null) {
                double now = elapsedMs();
                this.anchorTick += (now - this.anchorMs) / msPerTick();
                this.anchorMs = now;
                ms = (long) now;
            }
            apply(event);
            notifyAll();
        }
        deliver(event, ms);
    }

    private void run() {
        Thread run = Thread.currentThread();
        boolean fromBeginning;
        synchronized (this) {
            fromBeginning = this.index == 0 && this.beatNumber == 0;
        }
        for (MidiEventListener listener : this.listeners.keySet()) {
            listener.onStart(fromBeginning);
        }
        while (true) {
            MidiEvent event;
            long ms;
            synchronized (this) {
                event = next(run);
                ms = (long) this.anchorMs;
            }
            if (event == null || event == END) {
                for (MidiEventListener listener : this.listeners.keySet()) {
                    listener.onStop(event == END);
                }
                synchronized (this) {
                    // unless a listener restarted it
                    if (this.thread == run) {
                        this.thread = null;
                    }
                }
                return;
            }
            deliver(event, ms);
        }
    }

    // Waits until something falls due and takes it: a metronome tick first, then the file's next
    // event, then the end of the file (END). Gives null once the run is stopped.
    private MidiEvent next(Thread run) {
        while (this.thread == run) {
            double eventTick = this.index < this.events.size() ? this.events.get(this.index).getTick() : this.endTick;
            double nextBeatTick = this.beatNumber == 0 ? this.beatTick : this.beatTick + this.meter * this.resolution / 24.0;
            boolean beat = nextBeatTick <= eventTick;
            double tick = beat ? nextBeatTick : eventTick;
            double due = this.anchorMs + (tick - this.anchorTick) * msPerTick();
            double now = elapsedMs();
            if (now < due) {
                try {
                    wait(Math.max(1, (long) (due - now)));
                } catch (InterruptedException e) {
                    this.thread = null;
                }
                continue;
            }
            this.anchorTick = tick;
            this.anchorMs = due;
            if (beat) {
                this.beatTick = tick;
                this.beatNumber = this.beatNumber % this.numerator + 1;
                return new MetronomeTick((long) tick, this.beatNumber);
            }
            if (this.index == this.events.size()) {
                return END;
            }
            MidiEvent event = this.events.get(this.index++);
            apply(event);
            return event;
        }
        return null;
    }

    private void apply(MidiEvent event) {
        if (event instanceof Tempo) {
            this.bpm = ((Tempo) event).getBpm();
        } else if (event instanceof TimeSignature) {
            this.numerator = ((TimeSignature) event).getNumerator();
            this.meter = ((TimeSignature) event).getMeter();
        }
    }

    private void deliver(MidiEvent event, long ms) {
        for (Map.Entry<MidiEventListener, Class<? extends MidiEvent>> entry : this.listeners.entrySet()) {
            if (entry.getValue().isInstance(event)) {
                entry.getKey().onEvent(event, ms);
            }
        }
    }

    private double msPerTick() {
        return 60000.0 / (this.bpm * this.resolution);
    }

    private double elapsedMs() {
        return (System.nanoTime() - this.startNanos) / 1e6;
    }
}
