package in.calteria.slp.network;

/**
 * CalteriaWidget.type() reports WIDGET for every widget.
 */
public enum ComponentType {
    WIDGET,

    TASK_DATA,

    TRACK_INFO,

    TRACK_ETA_CARD,

    PRE_PILLION_TASK_DATA;
}
