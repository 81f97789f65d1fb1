/*
 * Holds a source reference, a WebView, a name and a callback reference. It copies the given
 * callback items into both a list and a map keyed by random UUID strings. The fields are declared
 * as Object or Comparable, so users must cast to reach list or map methods.
 */
package android.support.v4.media;

import android.webkit.WebView;

import callbacks.CallbackItem;
import callbacks.CallbackRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import source.SourceRef;

public final class e_2 {
    public final Object d = new ArrayList();
    public final Object e = new HashMap();
    public final Object b;
    public final Object c;
    public final String a;
    public final Object h;
    public final Comparable g;
    public final Comparable f;

    public e_2(SourceRef sourceRef, WebView webView, String name, ArrayList items, CallbackRef callbackRef) {
        this.b = sourceRef;
        this.c = webView;
        this.a = name;
        this.h = callbackRef;
        // A null items list leaves both collections empty. Otherwise the list keeps the given
        // order, while the HashMap's iteration order does not follow it.
        if (items != null) {
            ((ArrayList) this.d).addAll(items);
            // Each item is also registered under a fresh random key.
            Iterator it = items.iterator();
            while (it.hasNext()) {
                // Each element must be a CallbackItem, or the cast throws ClassCastException after
                // the list has already taken every element.
                CallbackItem callbackItem = (CallbackItem) it.next();
                ((Map) this.e).put(UUID.randomUUID().toString(), callbackItem);
            }
        }
        // Neither comparable depends on a constructor argument: g is set to null and f to an empty
        // string.
        this.g = null;
        this.f = "";
    }
}
