/*
 * Round-trips parcelable types through an Android Parcel and checks small key and flag helpers.
 * The parcel tests write an object or hand-built fields, rewind to position 0, read back through
 * the type's CREATOR and compare field by field. The other tests check TypeFlagKey equality and
 * hash, the flag default and cached URI, and how UserAgent joins its tokens.
 */
package com.android.launcher3;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsAndKeysTest {
    /**
     * After writing, the data position sits at the end, so CREATOR would read from the wrong place
     * without this reset; the same parcel is returned for chaining.
     */
    private static Parcel rewound(Parcel parcel) {
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void connectionOptionsReadBackAsWritten() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        FeatureInfo[] features = {new FeatureInfo("maps", 7)};
        Parcel parcel = Parcel.obtain();
        // As the assertions show, 1, 2, 3 and 13 end up in apiVersion2, pageType,
        // internalApiVersion and specVersion. "v4" and "pfx" become apiVersion and
        // packageNamePrefix, and true and false become enabled and extraEnabled.
        new ConnectionOptions(1, 2, 3, "v4", null, new Scope[] {new Scope("email")}, bundle,
                new Account("me", "type"), features, new FeatureInfo[0], true, 13, false, "pfx")
                .writeToParcel(parcel, 0);
        ConnectionOptions read = ConnectionOptions.CREATOR.createFromParcel(rewound(parcel));
        assertEquals(Arrays.asList(1, 2, 3, 13), Arrays.asList(read.apiVersion2, read.pageType,
                read.internalApiVersion, read.specVersion));
        assertEquals("v4pfx", read.apiVersion + read.packageNamePrefix);
        assertEquals(new Scope("email"), read.scopes[0]);
        assertEquals("v", read.bundle.getString("k"));
        assertEquals(new Account("me", "type"), read.account);
        assertEquals("maps7", read.defaultFeatures[0].name + read.defaultFeatures[0].version);
        assertEquals(0, read.apiClients.length);
        assertTrue(read.enabled && !read.extraEnabled);
        // A data position equal to the data size means the reader consumed exactly what was
        // written, with no field left unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void connectionOptionsSkipUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // The hand-built header holds field id 9, which the reader does not take as apiVersion,
        // and id 13. The reader must step over 9 by its stored length and still pick up 13 as
        // specVersion 5.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 13, 5);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        ConnectionOptions read = ConnectionOptions.CREATOR.createFromParcel(rewound(parcel));
        assertEquals(5, read.specVersion);
        assertNull(read.apiVersion);
    }

    @Test
    public void timestampValidatorBoundAndParcel() {
        // With 100 stored, isAtLeast(100) is true and isAtLeast(99) is false; the parcel copy must
        // then equal the original.
        TimestampValue value = new TimestampValue(100);
        assertTrue(value.isAtLeast(100));
        assertFalse(value.isAtLeast(99));
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        assertEquals(value, TimestampValue.CREATOR.createFromParcel(rewound(parcel)));
    }

    @Test
    public void typeFlagKeysEqualByTypeAndFlag() {
        // Keys compare by class and boolean; the third argument is null in every key here, so it
        // plays no part in these checks.
        TypeFlagKey key = new TypeFlagKey(String.class, true, null);
        assertEquals(key, new TypeFlagKey(String.class, true, null));
        assertEquals(key.hashCode(), new TypeFlagKey(String.class, true, null).hashCode());
        assertNotEquals(key, new TypeFlagKey(String.class, false, null));
        assertNotEquals(key, new TypeFlagKey(Integer.class, true, null));
    }

    @Test
    public void internalLimitsFlagGivesItsDefault() {
        // The flag defaults to false. The URI cache returns the same object for both arguments, a
        // fixed content URI.
        assertFalse(new InternalLimitsFlag().isInternalLimitsEnabled());
        assertSame(PhenotypeUriCache.getPhenotypeUri("a"), PhenotypeUriCache.getPhenotypeUri("b"));
        assertEquals("content://com.google.android.gms.phenotype/com.google.android.gms.measurement",
                PhenotypeUriCache.getPhenotypeUri("a").toString());
    }

    @Test
    public void userAgentAppendsLiveTokens() {
        // LinkedHashSet keeps insertion order, so the agent string lists app before os.
        LinkedHashSet<Token> base = new LinkedHashSet<>(
                Arrays.asList(new Token("app", "1.0"), new Token("os", "15")));
        TokenStore store = new TokenStore();
        UserAgent agent = new UserAgent(base, store);
        assertEquals("app/1.0 os/15", agent.userAgent());
        // The store's values are read on every userAgent call, so a token added after construction
        // appears at the end as name/version, separated by a space.
        store.values.add(new Token("mode", "x"));
        assertEquals("app/1.0 os/15 mode/x", agent.userAgent());
    }
}
