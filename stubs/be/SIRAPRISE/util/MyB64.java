/* Stand-in for be.SIRAPRISE.util.MyB64, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.nio.ByteBuffer;

public final class MyB64 {

	private MyB64() {
	}

	/**
	 * Uuencode-style text of the buffer's remaining bytes, on one line with no length or line headers:
	 * every 3 bytes give 4 characters, each a 6-bit value plus 32, with '`' standing for 0.
	 * A last group of 1 or 2 bytes gives 2 or 3 characters, so the byte count can be told from the text.
	 * The buffer's position is left as it was.
	 */
	public static String getUUEncodedString(ByteBuffer buffer) {
		ByteBuffer in = buffer.duplicate();
		StringBuilder builder = new StringBuilder((in.remaining() + 2) / 3 * 4);
		while (in.hasRemaining()) {
			int count = Math.min(3, in.remaining());
			int group = 0;
			for (int i = 0; i < 3; i++) {
				group = (group << 8) | (i < count ? in.get() & 0xFF : 0);
			}
			for (int i = 0; i <= count; i++) {
				builder.append(encode((group >> (18 - 6 * i)) & 0x3F));
			}
		}
		return builder.toString();
	}

	private static char encode(int sixBits) {
		return sixBits == 0 ? '`' : (char) (sixBits + 32);
	}

}
