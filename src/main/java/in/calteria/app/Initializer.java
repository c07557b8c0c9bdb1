package in.calteria.app;

/**
 * Startup step; CalteriaApplication.onCreate calls init() once per listed instance, in order.
 */
public interface Initializer {
    public void init();
}
