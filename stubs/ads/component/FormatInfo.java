// Stand-in for media3's Format as the ads SDK reports it (container and sample MIME types, codecs).
package ads.component;

public final class FormatInfo {
    public String mimeType;
    public String sampleMimeType;
    public String codecs;
}
