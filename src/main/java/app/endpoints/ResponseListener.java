/*
 * Callback through which background requests hand over their parsed JSON.
 */
package app.endpoints;

/**
 * Receives a request's parsed answer on the main thread.
 */
public interface ResponseListener {

    void onResponse(Object json);
}
