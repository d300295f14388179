// Stand-in for the app's backend (stub server): one file part of a multipart request / one stored upload.
package stubserver;

/** A file received in a multipart body; once stored, {@link #url} is where GET /upload/<name> serves it. */
public final class Upload {
    public final String field;
    public final String filename;
    public final String contentType;
    public final byte[] data;
    /** Set by Store.saveUpload: the stored name and its absolute URL. */
    public String name;
    public String url;

    public Upload(String field, String filename, String contentType, byte[] data) {
        this.field = field;
        this.filename = filename;
        this.contentType = contentType;
        this.data = data;
    }
}
