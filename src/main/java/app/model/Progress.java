/*
 * Serializable pair of byte counts, bytes done so far and the total, whose toString prints both.
 */
package app.model;

import java.io.Serializable;

public final class Progress implements Serializable {

    public long currentBytes;
    public long totalBytes;

    @Override
    public final String toString(){
        return "Progress{" +
                "currentBytes=" + currentBytes +
                ", totalBytes=" + totalBytes +
                '}';
    }
}
