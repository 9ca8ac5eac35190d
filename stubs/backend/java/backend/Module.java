// Stand-in for the app's backend (stubs/): a group of endpoints registered on the router.
package backend;

public interface Module {
    void register(Router router, Store store);
}
