package widgets

import json.adapters.WidgetModel

/**
 * A card model inside a widget whose analytics the home page reports through its shared analytics
 * subject, like AnalyticsWidgetUiModel.
 */
interface AnalyticsCardUiModel : WidgetModel
