/*
 * Holds every value needed to open the player: a required slug, plus format, highlight, type, the
 * userAgent, origin and referer strings, and a data type and link. equals, hashCode and toString
 * walk all nine fields in the same order, so instances built from equal inputs compare equal and
 * hash alike. The masked constructor mirrors a Kotlin call with default arguments. Callers pass
 * every value plus a bit mask, and each flagged position is replaced by its default before the
 * main constructor runs.
 */
package app.player;

import com.telsato.ghiklmn.models.Highlight;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerArgs {
    public final String dataLink;
    public final String dataType;
    public final int format;
    public final Highlight highlight;
    public final String origin;
    public final String referer;
    public final String slug;
    public final int type;
    public final String userAgent;

    // Each set bit of mask replaces the matching argument with its default value
    public PlayerArgs(String slug, int format, Highlight highlight, int type, String userAgent, String origin, String referer, String dataType, String dataLink, int mask) {
        // Bit 1 is never tested, so slug is always kept. Example: mask 6 is 2|4, so format becomes
        // -1 and highlight null, while type, the strings and the data pass through.
        // StreamStartClickListener passes format 0 this way, and the stored format is -1.
        this(slug, (mask & 2) != 0 ? -1 : format, (mask & 4) != 0 ? null : highlight, (mask & 8) != 0 ? 0 : type,
                (mask & 0x10) != 0 ? null : userAgent, (mask & 0x20) != 0 ? null : origin,
                (mask & 0x40) != 0 ? null : referer, (mask & 0x80) != 0 ? null : dataType,
                (mask & 0x100) != 0 ? null : dataLink);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerArgs)) {
            return false;
        }
        PlayerArgs playerArgs = (PlayerArgs) obj;
        // Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal; slug is
        // non-null after construction.
        if (!Intrinsics.areEqual(this.slug, playerArgs.slug)) {
            return false;
        }
        if (this.format != playerArgs.format) {
            return false;
        }
        if (!Intrinsics.areEqual(this.highlight, playerArgs.highlight)) {
            return false;
        }
        if (this.type != playerArgs.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userAgent, playerArgs.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origin, playerArgs.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referer, playerArgs.referer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataType, playerArgs.dataType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataLink, playerArgs.dataLink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; slug is hashed directly
        // because the constructor rejects a null slug.
        int hashCode = ((this.slug.hashCode() * 31) + this.format) * 31;
        Highlight highlight = this.highlight;
        int i = 0;
        // A null highlight or string adds 0, which keeps hashCode consistent with equals treating
        // two nulls as equal.
        int withType = (((hashCode + (highlight == null ? 0 : highlight.hashCode())) * 31) + this.type) * 31;
        String userAgent = this.userAgent;
        int withUserAgent = (withType + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String origin = this.origin;
        int withOrigin = (withUserAgent + (origin == null ? 0 : origin.hashCode())) * 31;
        String referer = this.referer;
        int withReferer = (withOrigin + (referer == null ? 0 : referer.hashCode())) * 31;
        String dataType = this.dataType;
        int withDataType = (withReferer + (dataType == null ? 0 : dataType.hashCode())) * 31;
        String dataLink = this.dataLink;
        if (dataLink != null) {
            i = dataLink.hashCode();
        }
        return withDataType + i;
    }

    @Override
    public final String toString() {
        // The output is labelled PlayerActivityArgs and uses short keys such as high, ua, or, ref,
        // dt and dl, so log searches must use these labels, not the field names.
        return new StringBuilder("PlayerActivityArgs(slug=").append(this.slug).append(", format=").append(this.format)
                .append(", high=").append(this.highlight).append(", type=").append(this.type).append(", ua=").append(this.userAgent).append(", or=")
                .append(this.origin).append(", ref=").append(this.referer).append(", dt=").append(this.dataType).append(", dl=").append(this.dataLink).append(')').toString();
    }

    // A channel by slug and format, every other argument at its default.
    public PlayerArgs(String slug, int format) {
        // Type 0 and the nulls match what the masked form would choose, but format is kept as
        // passed instead of becoming -1.
        this(slug, format, null, 0, null, null, null, null, null);
    }

    public PlayerArgs(String slug, int format, Highlight highlight, int type, String userAgent, String origin, String referer, String dataType, String dataLink) {
        // A null slug throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.slug = slug;
        this.format = format;
        this.highlight = highlight;
        this.type = type;
        this.userAgent = userAgent;
        this.origin = origin;
        this.referer = referer;
        this.dataType = dataType;
        this.dataLink = dataLink;
    }
}
