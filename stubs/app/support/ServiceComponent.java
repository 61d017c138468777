// Stand-in for a Firebase Analytics measurement component (service = the measurement service it belongs to).
package app.support;

public class ServiceComponent {
    public Object service;
}
