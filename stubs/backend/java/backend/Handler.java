// Stand-in for the app's backend (stubs/): answers one route; the result is sent as JSON.
package backend;

public interface Handler {
    Object handle(Call call) throws ApiError;
}
