// Stand-in for the ads SDK's flag definitions read here, each with the SDK's default.
package ads.component;

public final class AdFlags {
    public static final StringFlagKey metadataEvents = new StringFlagKey("gads:video:metadata_events", Boolean.FALSE);
    public static final StringFlagKey contentTagIdName = new StringFlagKey("gads:content_fetch_exclude_view_tag", "google_ads_content_fetch_exclude");
    public static final StringFlagKey PRIMARY_MODE_ENABLED = new StringFlagKey("gads:analytics:primary_mode", Boolean.FALSE);
    public static final StringFlagKey SECONDARY_MODE_ENABLED = new StringFlagKey("gads:analytics:secondary_mode", Boolean.FALSE);
    public static final StringFlagKey CASE_INSENSITIVE_REGEX = new StringFlagKey("gads:rtb_adapter_map:case_insensitive_regex", Boolean.FALSE);
}
