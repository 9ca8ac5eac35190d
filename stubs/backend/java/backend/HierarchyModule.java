// Stand-in for the app's backend (stubs/): placeholder for the hierarchy endpoints.
package backend;

public final class HierarchyModule implements Module {
    public void register(Router router, Store store) {
    }
}
