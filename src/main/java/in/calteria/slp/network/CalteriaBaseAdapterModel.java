package in.calteria.slp.network;

public interface CalteriaBaseAdapterModel {
    void equals();

    String getViewTypeForBaseAdapter();

    /**
     * This equals is a no-argument hook, not Object.equals; the default does nothing.
     */
    public static final class DefaultImpls {
        public static void equals(CalteriaBaseAdapterModel model) {
        }
    }

}
