// Stand-in for the Android port of the JDK's SoundFont synthesizer (none is served): plays each
// message at once on the JDK's synthesizer, a note-on's velocity scaled by the player's multiplier.
package cn.sherlock.com.sun.media.sound;

import javax.sound.midi.Receiver;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.ShortMessage;

public class SoftReceiver {
    private final Receiver receiver;
    private final float volumeMultiplier;

    SoftReceiver(Receiver receiver, float volumeMultiplier) {
        this.receiver = receiver;
        this.volumeMultiplier = volumeMultiplier;
    }

    public void send(ShortMessage message, long timeStamp) throws InvalidMidiDataException {
        int data2 = message.getData2();
        if (message.getCommand() == ShortMessage.NOTE_ON) {
            data2 = Math.min(127, (int) (data2 * this.volumeMultiplier));
        }
        try {
            this.receiver.send(new javax.sound.midi.ShortMessage(message.getCommand(), message.getChannel(), message.getData1(), data2), -1);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
    }

    public void close() {
        this.receiver.close();
    }
}
