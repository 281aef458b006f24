// Part of the server stand-in: a file sent in a multipart request.
package stubserver;

public final class Upload {
    public String fileName;
    public byte[] data;
}
