// Stand-in for Play services' ApiKey under R8's name a_2 (which API a client is for).
package app.api.internal;

public final class a_2 {
}
