/*
 * Holds private integer constants, one per widget type that the cash page widget list can show,
 * plus a fallback for unknown types. Being private and static, they can only be read from inside
 * this class.
 */
package in.calteria.dunzocashpage.widgets;

public final class CalteriaCashWidgetsAdapterKt {

    private static final int WIDGET_TYPE_CALTERIA_CASH_HEADERV2 = 2131558740;

    private static final int WIDGET_TYPE_CALTERIA_CASH_SEPARATOR = 2131558744;

    private static final int WIDGET_TYPE_NO_CALTERIA_CASH_HEADERV2 = 2131559040;

    private static final int WIDGET_TYPE_CALTERIA_CASH_REFERRALV2 = 2131558743;

    private static final int WIDGET_TYPE_CALTERIA_CASH_OFFERS = 2131558742;

    private static final int WIDGET_TYPE_BULLET_POINTS = 2131558739;

    private static final int WIDGET_TYPE_UNKNOWN = 2131558763;
}
