/*
 * Decodes a file written by UDBOutputStream back into bytes, keeping leftover bits in the stream's
 * state between reads, so all reads of one file must go through the same instance in order.
 */
package be.TALSAZA.presentationlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads back what {@link UDBOutputStream} writes: each byte read is 95 minus a 6-bit group, and the
 * groups, joined, give the bytes written. The fewer than 8 bits left at the end are padding.
 */
class UDBInputStream extends FilterInputStream {

   /**
    * bits counts the undelivered bits held at the low end of buffer; between calls it is always
    * under 8.
    */
   private int bits = 0, buffer = 0;

   UDBInputStream(File f) throws FileNotFoundException {
      super(new FileInputStream(f));
   }

   @Override
   public int read() throws IOException {
      while (bits < 8) {
         int b = super.read();
         // The end of the file stops the read even while bits are pending; those bits are the
         // padding.
         if (b < 0) return -1;
         // Reading bytes 94 and 79 gives groups 1 and 16, so buffer becomes 80 with 12 bits; the
         // steps below return 5 and keep the low 4 bits.
         buffer = (buffer << 6) | ((95 - b) & 63);
         bits += 6;
      }
      bits -= 8;
      int readb = buffer >> bits;
      // Clears the delivered bits, so buffer never holds more than 13 bits.
      buffer &= (1 << bits) - 1;
      return readb;
   }

   @Override
   public int read(byte[] b, int off, int len) throws IOException {
      int count = 0;
      int readb;
      while (count < len && (readb = read()) >= 0) {
         b[off + count++] = (byte) readb;
      }
      // -1 comes only when nothing could be read for a non-empty request; a short count means the
      // end was reached.
      return count == 0 && len > 0 ? -1 : count;
   }

}
