package app.net.request.base;

import app.network.handler.ApiRequestImpl;
import app.network.request.ApiRequest;

/**
 * Base network request class that holds the loader used to execute requests.
 * @param <T> The type of data this request will return
 */
public abstract class BaseRequest<T> extends ApiRequest<T> {
    /** The actual request implementation that executes the HTTP requests */
    public app.network.request.BaseRequest loader;

    /**
     * Each instance gets its own loader, and executeWith points loader.request at this request
     * before every call.
     */
    public BaseRequest() {
        // Initialize the request loader immediately
        loader = new ApiRequestImpl();
    }
}
