package widgets

import json.adapters.WidgetModel

/**
 * A widget model whose visibility analytics the home page reports through its shared analytics
 * subject rather than a per-model observable.
 */
interface AnalyticsWidgetUiModel : WidgetModel
