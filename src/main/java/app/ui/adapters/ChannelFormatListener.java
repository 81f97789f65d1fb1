/*
 * Handles a tap in the link-choice dialog that ChannelsAdapter builds for a channel. It turns the
 * tapped row into a call to the adapter's onChannelClick with the channel slug, an index and an
 * optional string, then dismisses the dialog. mode selects how formats is read: 0 means plain
 * strings split from the channel's formats text, and any other value means Format objects.
 */
package app.ui.adapters;

import android.content.DialogInterface;

import com.telsato.ghiklmn.models.Channel;
import com.telsato.ghiklmn.models.Format;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class ChannelFormatListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final List formats;
    public final ChannelsAdapter adapter;
    public final Channel channel;

    public ChannelFormatListener(List formats, ChannelsAdapter adapter, Channel channel, int mode) {
        this.mode = mode;
        this.formats = formats;
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int itemIndex = 0;
        List formats = this.formats;
        ChannelsAdapter adapter = this.adapter;
        Channel channel = this.channel;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(formats, "$formats");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channel");
                String link = (String) formats.get(i);
                // An entry such as "hd*720" yields resolution "720", the text after the first '*',
                // and the tapped index is passed on unchanged.
                String resolution = StringsKt.contains(link, "*", false) ? StringsKt.substringAfter(link, "*", link) : null;
                // Without a '*', the index is recomputed as the position among only those entries
                // that have no '*'.
                if (resolution == null) {
                    // Each entry is prefixed with its own index, so equal entries stay distinct
                    // and indexOf finds the tapped one. Digits add no '*', so the filter below
                    // still selects the same entries.
                    ArrayList indexedLinks = new ArrayList(CollectionsKt.collectionSizeOrDefault(formats, 10));
                    int index = 0;
                    Iterator iterator = formats.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow, which is the guard
                        // Kotlin's indexed mapping uses.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        indexedLinks.add(index + ((String) item));
                        index = nextIndex;
                    }
                    ArrayList plainLinks = new ArrayList();
                    for (Object element : indexedLinks) {
                        Object obj = element;
                        if (!StringsKt.contains((String) obj, "*", false)) {
                            plainLinks.add(obj);
                        }
                    }
                    Object obj2 = formats.get(i);
                    String link2 = i + ((String) obj2);
                    // Example: for ["a*720", "b", "c"] and a tap on 2, the plain list is ["1b",
                    // "2c"], the key is "2c" and the new index is 1.
                    i = plainLinks.indexOf(link2);
                }
                String slug = channel.getSlug();
                Object valueOf = Integer.valueOf(i);
                adapter.onChannelClick.invoke(slug, valueOf, resolution);
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(formats, "$formats");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channel");
                Format format = (Format) formats.get(i);
                // A Format whose web link starts with "http" passes its own list index together
                // with that link.
                if (StringsKt.startsWith(format.getWebLink(), "http", false)) {
                    adapter.onChannelClick.invoke(channel.getSlug(), Integer.valueOf(i), format.getWebLink());
                } else {
                    // Other entries are counted among the non-http formats only and matched by
                    // title. Equal titles resolve to the first match, and no match gives -1.
                    Format format2 = (Format) formats.get(i);
                    ArrayList localFormats = new ArrayList();
                    for (Object element2 : formats) {
                        Object obj3 = element2;
                        if (!StringsKt.startsWith(((Format) obj3).getWebLink(), "http", false)) {
                            localFormats.add(obj3);
                        }
                    }
                    Iterator iterator2 = localFormats.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            itemIndex = -1;
                            break;
                        }
                        Object item2 = iterator2.next();
                        Format candidate = (Format) item2;
                        if (Intrinsics.areEqual(candidate.getTitle(), format2.getTitle())) {
                            break;
                        } else {
                            itemIndex++;
                        }
                    }
                    // Example: for [A http, B local, C local] and a tap on 2, the local list is
                    // [B, C], so the index is 1 and the string is null.
                    adapter.onChannelClick.invoke(channel.getSlug(), Integer.valueOf(itemIndex), null);
                }
                dialog.dismiss();
                return;
        }
    }
}
