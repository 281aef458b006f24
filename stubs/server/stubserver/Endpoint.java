// Part of the server stand-in: one endpoint; its result is sent as JSON.
package stubserver;

public interface Endpoint {
    Object handle(Req req) throws Exception;
}
