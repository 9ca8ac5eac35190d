// Stand-in for the app's backend (stubs/): an error answered as {"error_short_name","message"}.
package backend;

public final class ApiError extends Exception {
    public final int status;
    public final String shortName;

    public ApiError(int status, String shortName, String message) {
        super(message);
        this.status = status;
        this.shortName = shortName;
    }

    public static ApiError bad(String shortName, String message) {
        return new ApiError(400, shortName, message);
    }

    public static ApiError notFound(String what) {
        return new ApiError(400, "NotFound", what + " not found");
    }
}
