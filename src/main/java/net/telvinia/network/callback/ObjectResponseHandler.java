/*
 * Handler base for callbacks that receive a JSONObject response. It adds no members of its own.
 */
package net.telvinia.network.callback;

import org.json.JSONObject;

public abstract class ObjectResponseHandler implements ResponseHandler<JSONObject> {}
