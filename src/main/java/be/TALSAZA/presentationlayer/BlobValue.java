/*
 * Wraps the bytes of an upload; getBytes hands back the same array it was given, not a copy.
 */
package be.TALSAZA.presentationlayer;

/**
 * Holds the bytes of an uploaded part, as they were read.
 */
public final class BlobValue implements PresentationValue {

	private byte[] bytes;

	public BlobValue(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return this.bytes;
	}

	@Override
	public String toASPLString(UserData userData) {
		// Gives the byte count, not the contents: a 3-byte upload reads "3".
		return Integer.toString(this.bytes.length);
	}
}
