/*
 * Holds one file field of a multipart body. The header bytes are built once in the constructor
 * from the owning MultipartFormEntity's boundary line and header helpers, and the File is kept
 * beside them.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

// A file part of a multipart form: the part header and the file itself
final class FormPart {
      final MultipartFormEntity owner;
      public byte[] header;
      public File file;
      
      public FormPart(MultipartFormEntity owner, String key, File file, String contentType) {
         this.owner = owner;
         // owner is assigned on the line above because buildHeader reads it. file.getName() passes
         // only the last path segment as the file name.
         this.header = buildHeader(key, file.getName(), contentType);
         this.file = file;
      }
      
      private byte[] buildHeader(String key, String fileName, String contentType) {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // write(byte[]) on a ByteArrayOutputStream declares IOException. If one is caught, the
        // bytes written so far are still returned.
        try {
            baos.write(owner.boundaryLine);
            baos.write(owner.createContentDisposition(key, fileName));
            baos.write(owner.createContentType(contentType));
            baos.write(MultipartFormEntity.HEADER_TAIL);
            baos.write(MultipartFormEntity.LINE_END);
        } catch (IOException e) {
            Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
        }
        return baos.toByteArray();
      }
   }
