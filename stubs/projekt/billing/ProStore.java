/*
 * Stand-in for the app store's purchase check. The store's billing client is not part of this
 * project, so this answers that Pro has not been bought.
 */
package projekt.billing;

public final class ProStore {
    private ProStore() {}

    public static boolean isProPurchased() {
        return false;
    }
}
