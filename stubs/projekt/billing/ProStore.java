/*
 * Stand-in for the app store's purchase check. The store's billing client is not part of this
 * project, so this answers that Pro has not been bought. Only a test may change the answer.
 */
package projekt.billing;

public final class ProStore {
    private static boolean proPurchased;

    private ProStore() {}

    public static boolean isProPurchased() {
        return proPurchased;
    }

    /** For tests only: sets the answer that isProPurchased gives. */
    public static void setProPurchasedForTest(boolean purchased) {
        proPurchased = purchased;
    }
}
