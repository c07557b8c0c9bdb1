package in.calteria.dunzomall.mobius;

/**
 * Declares no members, so it serves only as a shared type.
 */
public interface MallEvent {

}
