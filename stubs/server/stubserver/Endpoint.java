// Part of the server stand-in: one endpoint; its result is sent as JSON (or as HTML when a String starting with "<").
package stubserver;

public interface Endpoint {
    Object handle(Req req) throws Exception;
}
