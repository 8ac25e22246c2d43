// Stand-in for the Android port of the JDK's javax.sound.midi (none is served): hands the message
// on to the JDK's own ShortMessage.
package jp.kshoji.javax.sound.midi;

public class ShortMessage {
    public static final int NOTE_OFF = javax.sound.midi.ShortMessage.NOTE_OFF;
    public static final int NOTE_ON = javax.sound.midi.ShortMessage.NOTE_ON;
    private final javax.sound.midi.ShortMessage message = new javax.sound.midi.ShortMessage();

    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        try {
            this.message.setMessage(command, channel, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
    }

    public int getCommand() {
        return this.message.getCommand();
    }

    public int getChannel() {
        return this.message.getChannel();
    }

    public int getData1() {
        return this.message.getData1();
    }

    public int getData2() {
        return this.message.getData2();
    }
}
