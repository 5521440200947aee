/*
 * Handler base for callbacks that receive a JSONArray response. It adds nothing to
 * ResponseHandler.
 */
package net.telvinia.network.callback;

import org.json.JSONArray;

public abstract class ArrayResponseHandler implements ResponseHandler<JSONArray> {}
