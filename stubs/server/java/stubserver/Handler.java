// Stand-in for the app's backend (stub server): the handler of one route.
package stubserver;

/** Handles one route; returns a Reply (see Request.ok/fail) or throws Reply.Failure. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
