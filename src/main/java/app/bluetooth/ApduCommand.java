/*
 * Builds one sealed Frame per command from class, instruction, type and payload, and stamps it
 * with a static sequence counter that all instances share and that advances after each build.
 */
package app.bluetooth;

public class ApduCommand {

	private static int sequence = 0;
	private Frame packet = null;

	public ApduCommand(int cla, int ins, int type) {
		init(0, cla, ins, type, new byte[0]);
	}

	public ApduCommand(int status, int cla, int ins, int type) {
		init(status, cla, ins, type, new byte[0]);
	}
	
	public ApduCommand(int cla, int ins, int type, byte[] payload) {
		init(0, cla, ins, type, payload);
	}
	
	public static void setSequence(int sequence) {
		ApduCommand.sequence = sequence;
	}
	
	private void init(int status, int cla, int ins, int type, byte[] payload) {
        this.packet = new Frame(payload.length);
		// Only the low byte of the shared counter is stored, so sequence 257 gives 0x01.
		this.packet.setCommand((byte)sequence);
		this.packet.setStatus((byte)cla);
		this.packet.setOption(((byte)ins));
		this.packet.setReserved((byte)type);
		this.packet.setPayload(payload);
        this.packet.seal();
        ApduCommand.sequence++;
    }
	
	public static int getSequence() {
		return sequence;
	}
	
	public byte[] toBytes() {
		return this.packet.getBytes();
    }
}
