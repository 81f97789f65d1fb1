/*
 * Rebuilds one of seventeen parcelable types from a Parcel, with the type fixed by the integer
 * given at construction. createFromParcel and newArray both switch on that same index: indexes 0
 * to 15 each map to one concrete type, and every other value falls to a string-map bundle. Several
 * branches hand the parcel to the type's own Parcel constructor. The rest read fields one at a
 * time, so their read order must match the order in which the writer wrote them.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import bundles.ParcelBundle;

import checks.NullChecks;

import java.util.LinkedHashMap;

import widget.ProgressState;
import widget.FlagState;

import savedstate.CounterState;

import layout.IndexedState;
import layout.ListState;
import layout.TripleState;

/** Shared creator for several parcelable types; the type index selects which one is built. */
public final class a_2 implements Parcelable.Creator {
    /**
     * Type index chosen once per creator instance. Both switches read it, so one creator always
     * builds, and sizes arrays for, a single type.
     */
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.a;
        // Stays true in every branch. The int-to-boolean reads below use it only as the result
        // when the stored value equals 1.
        boolean flag = true;
        switch (type) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // Lets the framework MediaDescription creator consume the parcel, then converts
                // its result through MediaDescriptionCompat.b.
                return MediaDescriptionCompat.b(MediaDescription.CREATOR.createFromParcel(parcel));
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The rating style comes first as an int, then the rating value as a float.
                int readInt = parcel.readInt();
                float readFloat = parcel.readFloat();
                return new RatingCompat(readInt, readFloat);
            case 4:
                return new records.ParcelRecord(parcel);
            case 5:
                return new ActivityResult(parcel);
            case 6:
                NullChecks.checkParameter(parcel, "inParcel");
                // The IntentSender is required and checked for null, while the Intent read next
                // may be null. Arguments are evaluated left to right, so the first readInt fills
                // the third constructor parameter and the second fills the fourth.
                IntentSender intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
                NullChecks.checkNotNull(intentSender);
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                ProgressState progressState = new ProgressState();
                progressState.progress = parcel.readInt();
                return progressState;
            case 8:
                FlagState flagState = new FlagState(parcel);
                // Any nonzero byte means true; only 0 clears the flag.
                if (parcel.readByte() == 0) {
                    flag = false;
                }
                flagState.flag = flag;
                return flagState;
            case 9:
                CounterState counterState = new CounterState(parcel);
                counterState.count = parcel.readInt();
                return counterState;
            case 10:
                NullChecks.checkParameter(parcel, "inParcel");
                return new navigation.ParcelStream(parcel);
            case 11:
                TripleState tripleState = new TripleState();
                tripleState.first = parcel.readInt();
                tripleState.second = parcel.readInt();
                // Only a stored 1 gives true; 0, 2 or any other value gives false.
                tripleState.third = parcel.readInt() != 1 ? false : flag;
                return tripleState;
            case 12:
                IndexedState indexedState = new IndexedState();
                indexedState.index = parcel.readInt();
                indexedState.value = parcel.readInt();
                indexedState.flag = parcel.readInt() != 1 ? false : flag;
                // A count of zero or less skips the array read and leaves values unassigned.
                // Parcel.readIntArray reads its own length prefix and throws if that differs from
                // the array length, so a positive count must be followed by an array of exactly
                // that length.
                int indexedValuesSize = parcel.readInt();
                if (indexedValuesSize > 0) {
                    int[] indexedValues = new int[indexedValuesSize];
                    indexedState.values = indexedValues;
                    parcel.readIntArray(indexedValues);
                }
                return indexedState;
            case 13:
                ListState listState = new ListState();
                listState.first = parcel.readInt();
                listState.second = parcel.readInt();
                int valuesSize = parcel.readInt();
                // The raw count is kept even when it is zero or negative and no array is read.
                listState.valuesSize = valuesSize;
                if (valuesSize > 0) {
                    int[] values = new int[valuesSize];
                    listState.values = values;
                    parcel.readIntArray(values);
                }
                int extraValuesSize = parcel.readInt();
                listState.extraValuesSize = extraValuesSize;
                if (extraValuesSize > 0) {
                    int[] extraValues = new int[extraValuesSize];
                    listState.extraValues = extraValues;
                    parcel.readIntArray(extraValues);
                }
                // Each of the three flags is true only when the stored int is exactly 1. The third
                // uses the same idiom as the earlier cases.
                listState.firstFlag = parcel.readInt() == 1;
                listState.secondFlag = parcel.readInt() == 1;
                listState.thirdFlag = parcel.readInt() != 1 ? false : flag;
                // The IndexedState class loader is passed so that parcelable list elements of that
                // type can be resolved.
                listState.items = parcel.readArrayList(IndexedState.class.getClassLoader());
                return listState;
            case 14:
                return new ParcelBundle(parcel);
            case 15:
                return new ParcelImpl(parcel);
            // Every index outside 0 to 15, negative ones included, builds a MapBundle. It reads a
            // non-null name, an entry count, then that many pairs of non-null key and value
            // strings.
            default:
                String name = parcel.readString();
                NullChecks.checkNotNull(name);
                int entryCount = parcel.readInt();
                // A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException. A zero count gives an empty map.
                LinkedHashMap entries = new LinkedHashMap(entryCount);
                for (int i = 0; i < entryCount; i++) {
                    String key = parcel.readString();
                    NullChecks.checkNotNull(key);
                    String value = parcel.readString();
                    NullChecks.checkNotNull(value);
                    // Insertion order is kept, and a repeated key replaces its earlier value
                    // without moving. Keys a, b, a with values 1, 2, 3 yield a=3, b=2.
                    entries.put(key, value);
                }
                return new metadata.MapBundle(name, entries);
        }
    }

    /**
     * Array component types mirror the createFromParcel branches index for index, so the default
     * branch again covers every unmatched index.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new records.ParcelRecord[size];
            case 5:
                return new ActivityResult[size];
            case 6:
                return new IntentSenderRequest[size];
            case 7:
                return new ProgressState[size];
            case 8:
                return new FlagState[size];
            case 9:
                return new CounterState[size];
            case 10:
                return new navigation.ParcelStream[size];
            case 11:
                return new TripleState[size];
            case 12:
                return new IndexedState[size];
            case 13:
                return new ListState[size];
            case 14:
                return new ParcelBundle[size];
            case 15:
                return new ParcelImpl[size];
            default:
                return new metadata.MapBundle[size];
        }
    }
}
