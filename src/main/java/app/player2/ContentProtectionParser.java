/*
 * Parses a DASH ContentProtection element into a pair of scheme type and DRM scheme data. The
 * schemeIdUri attribute first selects a scheme UUID. For the mp4protection scheme, the default KID
 * becomes a common pssh box; that KID comes from the element or, failing that, from the
 * constructor fallback. The child loop then collects a license URL and, while no box exists yet, a
 * pssh or PlayReady pro element, either of which can set the UUID. Scheme data is created only
 * when a UUID was found.
 */
package app.player2;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.util.XmlPullParserUtil;
import com.google.common.base.Ascii;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ContentProtectionParser extends DashManifestParser {
	/**
	 * Fallback key ID string, used only when the element has no default_KID attribute; it may hold
	 * several whitespace-separated UUIDs.
	 */
	public final String defaultKid;

	public ContentProtectionParser(String defaultKid) {
		this.defaultKid = defaultKid;
	}

    @Override
    public final Pair parseContentProtection(XmlPullParser xpp) throws IOException, XmlPullParserException {
        String schemeType = null;
        UUID schemeUuid = null;
        String licenseServerUrl = null;
        byte[] psshAtom = null;
        
        final String attributeValue0 = xpp.getAttributeValue(null, "schemeIdUri");
        
        if (attributeValue0 != null) {
			final String schemeIdUri = Ascii.toLowerCase(attributeValue0);
			switch(schemeIdUri) {
				case "urn:mpeg:dash:mp4protection:2011":
					schemeType = xpp.getAttributeValue(null, "value");
					String keyIds = findDefaultKid(xpp);
					if (TextUtils.isEmpty(keyIds) && ! TextUtils.isEmpty(defaultKid))
						keyIds = defaultKid;
					
					// Without a usable default KID no scheme data is produced
					if (!TextUtils.isEmpty(keyIds) && !"00000000-0000-0000-0000-000000000000".equals(keyIds)) {
						// Splits on runs of whitespace, so "a b" gives two key IDs; leading
						// whitespace yields an empty first element, and UUID.fromString throws
						// IllegalArgumentException on that or on any malformed ID.
						String[] uuidStrings = keyIds.split("\\s+");
						UUID[] uuids = new UUID[uuidStrings.length];
						for (int index = 0; index < uuidStrings.length; ++index)
							uuids[index] = UUID.fromString(uuidStrings[index]);

						schemeUuid = C.COMMON_PSSH_UUID;
						psshAtom = PsshAtomUtil.buildPsshAtom(schemeUuid, uuids, null);
					}
				break;
				case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
					schemeUuid = C.CLEARKEY_UUID;

					break;
				case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
					schemeUuid = C.PLAYREADY_UUID;

					break;
				case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
					schemeUuid = C.WIDEVINE_UUID;

					break;
			}
			
		}

        // Walks child events until the closing ContentProtection tag. The license URL, pssh and
        // pro values are read only when text follows the start tag.
        do {
            xpp.next();
            // When the start tag is not followed by text, next() has already advanced, so the
            // remaining branches test that following event instead.
            if (XmlPullParserUtil.isStartTag(xpp, "clearkey:Laurl") && xpp.next() == XmlPullParser.TEXT) {
                licenseServerUrl = xpp.getText();
            } else if (XmlPullParserUtil.isStartTag(xpp, "ms:laurl")) {
                licenseServerUrl = xpp.getAttributeValue(null, "licenseUrl");
            } else {
                if (psshAtom == null && XmlPullParserUtil.isStartTag(xpp)) {
                    final String name = xpp.getName();
					int indexOfColon = name.indexOf(':');					
					// Drops any namespace prefix, so both cenc:pssh and an unprefixed pssh match.
					String localName = indexOfColon == -1 ? name : name.substring(indexOfColon + 1);					
					if (localName.equals("pssh") && xpp.next() == XmlPullParser.TEXT) {
						final byte[] decode = Base64.decode(xpp.getText(), 0);
						psshAtom = decode;
						// The box's own system UUID overrides the one from schemeIdUri; a box that
						// fails to parse clears both the UUID and the data.
						UUID psshUuid = PsshAtomUtil.parseUuid(decode);
						schemeUuid = psshUuid;
						if (psshUuid == null) {
							Log.w("shedaPlayer", "Skipping malformed cenc:pssh data");
							psshAtom = null;
						}
						continue;
					}
                }
                // Used only when no pssh box was found and the scheme is PlayReady; the base64 PRO
                // bytes are wrapped in a PlayReady pssh box.
                if (psshAtom == null && C.PLAYREADY_UUID.equals(schemeUuid) && XmlPullParserUtil.isStartTag(xpp, "mspr:pro") &&
                    xpp.next() == XmlPullParser.TEXT) 
				{
                    final byte[] proData = Base64.decode(xpp.getText(), 0);
                    psshAtom = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, null, proData);
                    continue;
                }
                // Skips any other element together with its subtree, so nested tags cannot end the
                // loop early.
                DashManifestParser.maybeSkipTag(xpp);
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        DrmInitData.SchemeData schemeData;
        if (schemeUuid != null) {
            schemeData = new DrmInitData.SchemeData(schemeUuid, licenseServerUrl, "video/mp4", psshAtom);
        } else {
            schemeData = null;
        }
        return Pair.create(schemeType, schemeData);
    }

	/**
	 * Returns the value of the first attribute whose local name is default_KID, e.g.
	 * cenc:default_KID, or null when none exists; 58 is the code of ':' so the prefix is cut.
	 */
	private final String findDefaultKid(XmlPullParser parser)
    {
        for (int i = 0; i < parser.getAttributeCount(); ++i)
        {
            String name = parser.getAttributeName(i);
			final int indexOf = name.indexOf(58);
				
            if (indexOf != -1)
            {
				name = name.substring(indexOf + 1);
            }
            if (name.equals("default_KID"))
            {
                return parser.getAttributeValue(i);
            }
        }
		
        return null;
    }
}
