package ElriZa;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {
  /** Returns the original request that initiated this call. */
  Request request();

  /**
   * Invokes the request immediately, and blocks until the response can be processed or is in
   * error.
   *
   * @throws IOException if the request could not be executed.
   */
  Response execute() throws IOException;

  /** Schedules the request to be executed, reporting the outcome to {@code responseCallback}. */
  void enqueue(Callback responseCallback);

  /** Cancels the request, if possible. */
  void cancel();

  /** Returns true if this call has been either executed or enqueued. */
  boolean isExecuted();

  boolean isCanceled();

  /** Create a new, identical call to this one. */
  Call clone();

  interface Factory {
    Call newCall(Request request);
  }
}
