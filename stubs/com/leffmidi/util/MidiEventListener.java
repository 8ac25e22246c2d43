// Stand-in for the MIDI file library (none is served): what a MidiProcessor tells as it plays.
package com.leffmidi.util;

import com.leffmidi.event.MidiEvent;

public interface MidiEventListener {
    void onStart(boolean fromBeginning);

    // ms counts from the start of the run
    void onEvent(MidiEvent event, long ms);

    void onStop(boolean finished);
}
