// Stand-in for the Android port of the JDK's javax.sound.midi (none is served): a message's data
// is out of range.
package jp.kshoji.javax.sound.midi;

public class InvalidMidiDataException extends Exception {
    public InvalidMidiDataException(String message) {
        super(message);
    }
}
