// Stand-in for the app's backend (stubs/): placeholder for the premium endpoints.
package backend;

public final class PremiumModule implements Module {
    public void register(Router router, Store store) {
    }
}
