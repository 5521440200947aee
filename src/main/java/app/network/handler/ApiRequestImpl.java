/*
 * Concrete request base that gives each request its own NetworkErrorHandler instance.
 */
package app.network.handler;

import app.network.request.BaseRequest;

public class ApiRequestImpl extends BaseRequest {
    public NetworkErrorHandler networkHandler = new NetworkErrorHandler();
}
