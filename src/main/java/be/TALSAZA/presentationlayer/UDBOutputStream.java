/*
 * Writes each incoming byte to a file as 6-bit groups, one output byte per group, with each output
 * byte equal to 95 minus the group. Bits that do not fill a group wait in buffer until the next
 * write. close flushes them, padded, before closing the file.
 */
package be.TALSAZA.presentationlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

class UDBOutputStream extends FilterOutputStream {

   /**
    * Indexed by pending bits divided by two; the masks keep the low 0, 2, 4 or 6 bits of buffer.
    */
   private static final int[] mask = new int[] { 0, 3, 15, 63 };

   /**
    * bits counts the pending bits in the low end of buffer; between calls it is 0, 2 or 4.
    */
   private int bits = 0, buffer = 0;

   UDBOutputStream(File f) throws FileNotFoundException {
      super(new FileOutputStream(f));
   }

   @Override
   public void close() throws IOException {
      // Leftover bits are shifted left to fill six, and bits>>1 (1 or 2) goes in the low bits.
      // Example: two bits 0b10 become 32, then 33, and 62 is written.
      if (bits > 0) {
         buffer <<= (6 - bits);
         buffer |= (bits >> 1);
         buffer = 95 - buffer;
         super.write(buffer);
      }
      super.close();
   };

   @Override
   public void write(int b) throws IOException {
      // Example: writing 0xFF gives buffer 255 and bits 8. The loop drops bits to 2 and writes 95
      // - 63 = 32, then masks buffer to 3.
      buffer = (buffer << 8) | (b & 0xFF);
      bits += 8;
      while (bits >= 6) {
         bits -= 6;
         final int writeb = buffer >> bits;
         super.write(95 - writeb);
         buffer &= mask[bits >> 1];
      }
   }

}
