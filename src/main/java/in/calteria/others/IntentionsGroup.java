package in.calteria.others;

import org.jetbrains.annotations.NotNull;

import pf.EventStream;

/**
 * The type parameter is the intention type, and intentions() never returns null.
 */
public interface IntentionsGroup<I> {    @NotNull    EventStream<I> intentions();}
